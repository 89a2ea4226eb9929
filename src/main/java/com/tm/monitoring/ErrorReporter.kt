package com.tm.monitoring

import android.util.Log

/**
 * Reports an error of the library. There is no report server: the error is logged.
 */
object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable) {
        // Logged at error level under the tag ErrorReporter, with the stack trace.
        Log.e("ErrorReporter", "reported", e)
    }
}
