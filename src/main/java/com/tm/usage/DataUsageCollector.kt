/*
 * Reads per-uid network traffic from the statistics wrapper returned by RuntimeServices and turns
 * it into NetworkUsageRecord objects that can be written into a Message. The public methods of
 * DataUsageCollector call private helpers in the companion object. Each helper picks Wi-Fi (empty
 * subscriber) or mobile (given subscriber) traffic, and a details or a summary query. The
 * resulting NetworkStats is closed by use after toRecords walks its buckets. Summary results are
 * flagged synthetic and can be collapsed to one record per uid by mergeByUid. All helpers share
 * the accessDenied flag, so one SecurityException switches every later query off.
 */
package com.tm.usage

import android.app.usage.NetworkStats
import android.net.ConnectivityManager
import android.os.Build
import com.crash.report.CrashReporter
import com.tm.message.Message
import com.tm.message.MessageWritable
import com.tm.runtime.RuntimeServices
import com.tm.util.LogUtil
import com.tm.util.callIfMinSdk
import java.util.Objects

/**
 * Collects network usage.
 */
class DataUsageCollector {
    /**
     * holds the data usage information for a uid
     */
    open class NetworkUsageRecord(
        val uid: Int = -1,
        val startTimeStamp: Long = -1,
        val endTimeStamp: Long = -1,
        private val rxBytes: Long = 0,
        private val txBytes: Long = 0,
        private val roaming: Int = 0,
        private val state: Int = 0,
        val isSynthetic: Boolean = false
    ) : MessageWritable {

        /**
         * Writes traffic, time span, roaming, state and the synthetic flag as chained key/value
         * pairs. Roaming and state are 0 unless the factories set them, and mergeByUid stores -1
         * in both.
         */
        override fun write(message: Message) {
            message.putLong("rx", rxBytes)
                .putLong("tx", txBytes)
                .putTimestamp("startTs", startTimeStamp)
                .putTimestamp("endTs", endTimeStamp)
                .putInt("roaming", roaming)
                .putInt("state", state)
                .putBoolean("synthetic", isSynthetic)
        }

        val recDownloadByte: Long
            get() = rxBytes

        val recUploadByte: Long
            get() = txBytes

        val recRoaming: Int
            get() = roaming

        val recState: Int
            get() = state

        /**
         * Equality compares traffic, uid, time span, roaming and state but not isSynthetic, so a
         * synthetic and a non-synthetic record with the same values are equal; hashCode uses the
         * same seven fields. The javaClass check keeps a DisplayAwareUsageRecord from ever
         * equalling a plain NetworkUsageRecord, and its isDisplayOn is not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }
            val c = other as NetworkUsageRecord
            return rxBytes == c.rxBytes &&
                txBytes == c.txBytes &&
                uid == c.uid &&
                startTimeStamp == c.startTimeStamp &&
                endTimeStamp == c.endTimeStamp &&
                roaming == c.roaming &&
                state == c.state
        }

        override fun hashCode(): Int = Objects.hash(rxBytes, txBytes, uid, startTimeStamp, endTimeStamp, roaming, state)

        companion object UsageRecordFactory {
            // Copies the bucket's values into a new record. Roaming and state are read only from
            // Android N (API 24) up, with 0 given as the fallback. Because the values are copied,
            // toRecords can refill the same Bucket object for the next row.
            fun fromBucket(bucket: NetworkStats.Bucket): NetworkUsageRecord = NetworkUsageRecord(
                bucket.uid,
                bucket.startTimeStamp,
                bucket.endTimeStamp,
                bucket.rxBytes,
                bucket.txBytes,
                callIfMinSdk(Build.VERSION_CODES.N, 0) { bucket.roaming },
                callIfMinSdk(Build.VERSION_CODES.N, 0) { bucket.state }
            )

            // Performs the same copy as fromBucket but flags the record as synthetic.
            // toUsageRecords uses it for summary-query results.
            fun fromSyntheticBucket(bucket: NetworkStats.Bucket): NetworkUsageRecord = NetworkUsageRecord(
                bucket.uid,
                bucket.startTimeStamp,
                bucket.endTimeStamp,
                bucket.rxBytes,
                bucket.txBytes,
                callIfMinSdk(Build.VERSION_CODES.N, 0) { bucket.roaming },
                callIfMinSdk(Build.VERSION_CODES.N, 0) { bucket.state },
                true
            )
        }
    }

    /**
     * Encapsulates network usage information with display state
     */
    class DisplayAwareUsageRecord(
        uid: Int,
        startTimeStamp: Long,
        endTimeStamp: Long,
        rxBytes: Long,
        txBytes: Long,
        private val isDisplayOn: Boolean
    ) : NetworkUsageRecord(uid, startTimeStamp, endTimeStamp, rxBytes, txBytes) {
        /**
         * Writes only traffic, timestamps and the display flag. Roaming, state and synthetic are
         * left out, and the base record holds 0, 0 and false for them.
         */
        override fun write(message: Message) {
            message.putLong("rx", recDownloadByte)
                .putLong("tx", recUploadByte)
                .putTimestamp("startTs", startTimeStamp)
                .putTimestamp("endTs", endTimeStamp)
                .putBoolean("displayOn", isDisplayOn)
        }
    }

    companion object UsageQuery {
        /**
         * Process-wide flag in the companion. Any query helper that catches a SecurityException
         * sets it, and nothing here resets it. From then on all four helpers return null, and
         * callers get empty lists without another service call.
         */
        private var accessDenied = false

        private fun queryDeviceStatsInternal(startMillis: Long, endMillis: Long): NetworkStats? {
            if (accessDenied) {
                return null
            }

            val networkStatsManager = RuntimeServices.networkStatsWrapper()

            var networkStats: NetworkStats? = null

            try {
                // Wi-Fi traffic is queried with an empty subscriber string; the mobile variants
                // pass the caller's subscriber id instead.
                networkStats = networkStatsManager.queryDetails(
                    ConnectivityManager.TYPE_WIFI,
                    "",
                    startMillis,
                    endMillis
                )
            } catch (e: SecurityException) {
                accessDenied = true
            } catch (e: Exception) {
                // Other failures are only logged and null is returned. The summary helpers below
                // also send the exception to CrashReporter.
                LogUtil.logException("DataUsageAndroid", e)
            }

            return networkStats
        }

        private fun querySubscriberStatsInternal(startMillis: Long, endMillis: Long, networkName: String): NetworkStats? {
            if (accessDenied) {
                return null
            }

            val networkStatsManager = RuntimeServices.networkStatsWrapper()

            var networkStats: NetworkStats? = null

            try {
                networkStats = networkStatsManager.queryDetails(
                    ConnectivityManager.TYPE_MOBILE,
                    networkName,
                    startMillis,
                    endMillis
                )
            } catch (e: SecurityException) {
                accessDenied = true
            } catch (e: Exception) {
                LogUtil.logException("DataUsageAndroid", e)
            }

            return networkStats
        }

        private fun queryCachedSubscriberBuckets(startMillis: Long, endMillis: Long, networkName: String): NetworkStats? {
            if (accessDenied) {
                return null
            }

            val networkStatsManager = RuntimeServices.networkStatsWrapper()

            var networkStats: NetworkStats? = null

            try {
                networkStats = networkStatsManager.querySummary(
                    ConnectivityManager.TYPE_MOBILE,
                    networkName,
                    startMillis,
                    endMillis
                )
            } catch (e: SecurityException) {
                accessDenied = true
            } catch (e: Exception) {
                LogUtil.logException("DataUsageAndroid", e)
                CrashReporter.report(e)
            }

            return networkStats
        }

        private fun queryCachedDeviceBuckets(startMillis: Long, endMillis: Long): NetworkStats? {
            if (accessDenied) {
                return null
            }

            val networkStatsManager = RuntimeServices.networkStatsWrapper()

            var networkStats: NetworkStats? = null

            try {
                networkStats = networkStatsManager.querySummary(ConnectivityManager.TYPE_WIFI, "", startMillis, endMillis)
            } catch (e: SecurityException) {
                accessDenied = true
            } catch (e: Exception) {
                LogUtil.logException("DataUsageAndroid", e)
                CrashReporter.report(e)
            }

            return networkStats
        }

        /**
         * Combines the records of each uid into a single record with summed traffic.
         */
        @JvmStatic
        fun mergeByUid(buckets: List<NetworkUsageRecord>): List<NetworkUsageRecord> {
            // Example: records for uid 10 with rx 100/tx 5 (not synthetic) and rx 50/tx 7
            // (synthetic) become one record with rx 150, tx 12, roaming and state -1, and
            // synthetic true because the fold ORs the flags. Start and end timestamps come from
            // the first record of each group in input order, not from the earliest or latest one.
            // Groups keep the order in which their uid first appears.
            return buckets.groupBy { it.uid }
                .filter { it.value.isNotEmpty() }
                .map { (uid, records) ->
                    NetworkUsageRecord(
                        uid,
                        records.first().startTimeStamp,
                        records.first().endTimeStamp,
                        records.sumOf { it.recDownloadByte },
                        records.sumOf { it.recUploadByte },
                        -1,
                        -1,
                        records.fold(false) { synthetic, record -> synthetic or record.isSynthetic }
                    )
                }
        }

        private fun toUsageRecords(networkStats: NetworkStats?): List<NetworkUsageRecord> {
            return toRecords(networkStats, NetworkUsageRecord.UsageRecordFactory::fromSyntheticBucket)
        }

        private fun toRecords(
            networkStats: NetworkStats?,
            bucketToRecord: (NetworkStats.Bucket) -> NetworkUsageRecord = NetworkUsageRecord.UsageRecordFactory::fromBucket
        ): List<NetworkUsageRecord> {
            // A null NetworkStats, which the helpers return after access denial or an error,
            // yields an empty list.
            if (networkStats == null) {
                return emptyList()
            }
            // A single Bucket is reused for every row. This only works because bucketToRecord
            // copies its fields into a new record before getNextBucket overwrites them. 64 is only
            // the initial capacity.
            val parsedBuckets = ArrayList<NetworkUsageRecord>(64)
            val bucket = NetworkStats.Bucket()
            while (networkStats.hasNextBucket()) {
                networkStats.getNextBucket(bucket)
                parsedBuckets.add(bucketToRecord(bucket))
            }
            return parsedBuckets
        }
    }

    fun queryDeviceUsage(startTimestamp: Long, endTimestamp: Long): List<NetworkUsageRecord> {
        val stats = queryDeviceStatsInternal(startTimestamp, endTimestamp)
        // use closes the NetworkStats after conversion and passes null straight through, and
        // toRecords turns null into an empty list.
        return stats.use { toRecords(it) }
    }

    fun queryUsageForSubscriber(startTimestamp: Long, endTimestamp: Long, subscriberId: String): List<NetworkUsageRecord> {
        val stats = querySubscriberStatsInternal(startTimestamp, endTimestamp, subscriberId)
        return stats.use { toRecords(it) }
    }

    fun readUsageBucketsForSubscriber(startTimestamp: Long, endTimestamp: Long, subscriberId: String): List<NetworkUsageRecord> {
        var usageList: List<NetworkUsageRecord> = ArrayList()

        try {
            // If conversion or closing throws, the exception is logged and the list assigned so
            // far is returned. That list is empty if toUsageRecords failed, and holds the
            // converted records if only close failed.
            queryCachedSubscriberBuckets(startTimestamp, endTimestamp, subscriberId).use { usageStats ->
                if (usageStats == null) {
                    // Returning from inside use still closes the stats; here the empty initial
                    // list is returned when the query gave null.
                    return usageList
                }
                usageList = toUsageRecords(usageStats)
            }
        } catch (ex: Exception) {
            LogUtil.logException("DataUsageAndroid", ex)
        }
        return usageList
    }

    fun queryUsageRecordsForSubscriber(startTimestamp: Long, endTimestamp: Long, subscriberId: String): List<NetworkUsageRecord> {
        // Collapses the synthetic summary buckets to one record per uid; mergeByUid decides how
        // timestamps and the synthetic flag are chosen.
        return UsageQuery.mergeByUid(readUsageBucketsForSubscriber(startTimestamp, endTimestamp, subscriberId))
    }

    fun readUsageBuckets(startTimestamp: Long, endTimestamp: Long): List<NetworkUsageRecord> {
        var usageList: List<NetworkUsageRecord> = ArrayList()
        try {
            // Follows the same flow and error handling as readUsageBucketsForSubscriber, but reads
            // Wi-Fi summary buckets with no subscriber.
            queryCachedDeviceBuckets(startTimestamp, endTimestamp).use { usageStats ->
                if (usageStats == null) {
                    return usageList
                }
                usageList = toUsageRecords(usageStats)
            }
        } catch (ex: Exception) {
            LogUtil.logException("DataUsageAndroid", ex)
        }
        return usageList
    }

    fun queryDeviceUsageRecords(startTimestamp: Long, endTimestamp: Long): List<NetworkUsageRecord> {
        // Each uid appears once in the result, with summed traffic and roaming and state set to
        // -1.
        return UsageQuery.mergeByUid(readUsageBuckets(startTimestamp, endTimestamp))
    }
}
