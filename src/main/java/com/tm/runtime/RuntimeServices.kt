package com.tm.runtime

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context

/**
 * Platform services of the library, over the application context its caller hands in.
 */
object RuntimeServices {
    /**
     * Volatile, so a context set by init on one thread is seen on the others.
     */
    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        // Only the application context is kept, so no Activity is held.
        this.context = context.applicationContext
    }

    @JvmStatic
    fun networkStatsWrapper(): NetworkStatsWrapper {
        // Before init this throws IllegalStateException.
        val context = checkNotNull(context) { "RuntimeServices is not initialised" }
        // The cast is to a nullable type, so a null service gives a wrapper whose queries return
        // null.
        return NetworkStatsWrapper(context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager?)
    }

    /**
     * Asks the platform's NetworkStatsManager; without one there are no stats (null).
     */
    class NetworkStatsWrapper(private val manager: NetworkStatsManager?) {
        fun queryDetails(networkType: Int, subscriberId: String, startTime: Long, endTime: Long): NetworkStats? =
            manager?.queryDetails(networkType, subscriberId, startTime, endTime)

        fun querySummary(networkType: Int, subscriberId: String, startTime: Long, endTime: Long): NetworkStats? =
            manager?.querySummary(networkType, subscriberId, startTime, endTime)
    }
}
