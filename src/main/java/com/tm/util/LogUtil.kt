/*
 * Logs a throwable at warning level under the caller's tag, with no message text.
 */
package com.tm.util

import android.util.Log

object LogUtil {
    @JvmStatic
    fun logException(tag: String, e: Throwable) {
        Log.w(tag, e)
    }
}
