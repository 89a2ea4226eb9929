package com.tm.concurrent

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ExecutorProvider {
    /**
     * Created on first use. With its single thread, callbacks run in order and never at the same
     * time.
     */
    private val callbackExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * The executor platform callbacks are delivered on, one thread for all of them.
     */
    @JvmStatic
    fun callbackExecutor(): Executor = callbackExecutor
}
