package com.crash.report

import android.util.Log

/**
 * Reports a crash-worthy error. There is no report server: the error is logged.
 */
object CrashReporter {
    @JvmStatic
    fun report(e: Throwable) {
        // Logged at error level with the stack trace; nothing is rethrown, so the caller carries
        // on.
        Log.e("CrashReporter", "reported", e)
    }
}
