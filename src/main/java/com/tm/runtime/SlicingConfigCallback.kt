package com.tm.runtime

import android.telephony.TelephonyManager
import android.telephony.data.NetworkSlicingConfig
import com.tm.concurrent.ExecutorProvider
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Requests the network slicing configuration from the telephony manager.
 * The received configuration is stored and the latch is counted down.
 */
internal class SlicingConfigCallback(
    private val config: Ref.ObjectRef<NetworkSlicingConfig>,
    private val latch: CountDownLatch,
) : (TelephonyManager) -> Unit {

    /**
     * The configuration arrives asynchronously on the callback executor. Callers must wait on the
     * latch before reading config.element.
     */
    override fun invoke(telephonyManager: TelephonyManager) {
        telephonyManager.getNetworkSlicingConfiguration(ExecutorProvider.callbackExecutor()) { networkConfig ->
            config.element = networkConfig
            // Counted down only after the result is stored, so a thread released by the latch sees
            // the configuration.
            latch.countDown()
        }
    }
}
