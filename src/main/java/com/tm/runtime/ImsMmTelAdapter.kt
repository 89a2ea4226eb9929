/*
 * Exposes IMS MMTEL settings and callback registration for one subscription through the
 * MmTelWrapper interface. A lazily created ImsMmTelManager is cached in mmTelManager and reached
 * only through mmTelMgr. Every query and every register or unregister call passes through callIf
 * or runIf, with a condition made of a minimum SDK level and isAccessAllowed(); the queries also
 * pass a fallback value. Switching subscription builds a fresh adapter instead of changing this
 * one.
 */
package com.tm.runtime

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.ims.ImsManager
import android.telephony.ims.ImsMmTelManager
import android.telephony.ims.RegistrationManager
import com.tm.monitoring.ErrorReporter
import com.tm.runtime.wrapper.MmTelWrapper
import com.tm.util.callIf
import com.tm.util.isAccessAllowed
import com.tm.util.isMinSdk
import com.tm.util.runIf
import java.util.concurrent.Executor

class ImsMmTelAdapter(private val context: Context, private val subscriptionId: Int = -1) : MmTelWrapper {

    /**
     * Returns a new instance with its own empty manager cache; the receiver keeps its original
     * context and subscription id.
     */
    override fun withSubscription(context: Context, subscriptionId: Int): ImsMmTelAdapter {
        return ImsMmTelAdapter(context, subscriptionId)
    }

    /**
     * Cache behind mmTelMgr. It stays null until a manager is actually obtained, so a skipped or
     * failed lookup is tried again on the next access.
     */
    private var mmTelManager: ImsMmTelManager? = null

    private val mmTelMgr: ImsMmTelManager?
        get() {
            // With the default subscriptionId of -1 the validity check fails, so no manager is
            // ever requested and every caller sees null. Below Android R (API 30) the IMS service
            // is not queried either.
            if (mmTelManager == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SubscriptionManager.isValidSubscriptionId(subscriptionId)) {
                mmTelManager = try {
                    (context.getSystemService(Context.TELEPHONY_IMS_SERVICE) as ImsManager).getImsMmTelManager(subscriptionId)
                } catch (e: Exception) {
                    // A failed lookup is reported and turned into null instead of propagating to
                    // the caller.
                    ErrorReporter.report(e)
                    null
                }
            }
            return mmTelManager
        }

    override fun getMmTelVersion(): Int = mmTelMgr.callIf(isMinSdk(Build.VERSION_CODES.R) && isAccessAllowed(), -1) { voWiFiModeSetting }

    override fun isVolteAvailable(): Boolean = mmTelMgr.callIf(isMinSdk(Build.VERSION_CODES.R) && isAccessAllowed(), false) { isAdvancedCallingSettingEnabled }

    override fun isVowifiAvailable(): Boolean = mmTelMgr.callIf(isMinSdk(Build.VERSION_CODES.R) && isAccessAllowed(), false) { isVoWiFiSettingEnabled }

    /**
     * Cross-SIM calling is gated on Android S (API 31), one level above the R gate that the other
     * members use.
     */
    override fun isCrossSimCallingAvailable(): Boolean = mmTelMgr.callIf(isMinSdk(Build.VERSION_CODES.S) && isAccessAllowed(), false) { isCrossSimCallingEnabled }

    override fun isUtAvailable(): Boolean = mmTelMgr.callIf(isMinSdk(Build.VERSION_CODES.R) && isAccessAllowed(), false) { isVtSettingEnabled }

    override fun isSmsAvailable(): Boolean = mmTelMgr.callIf(isMinSdk(Build.VERSION_CODES.R) && isAccessAllowed(), false) { isTtyOverVolteEnabled }

    override fun registerRegistrationCallback(executor: Executor, callback: RegistrationManager.RegistrationCallback) {
        mmTelMgr.runIf(isMinSdk(Build.VERSION_CODES.R) && isAccessAllowed()) { registerImsRegistrationCallback(executor, callback) }
    }

    override fun unregisterRegistrationCallback(callback: RegistrationManager.RegistrationCallback) {
        mmTelMgr.runIf(isMinSdk(Build.VERSION_CODES.R) && isAccessAllowed()) { unregisterImsRegistrationCallback(callback) }
    }

    override fun registerCapabilityCallback(executor: Executor, callback: ImsMmTelManager.CapabilityCallback) {
        mmTelMgr.runIf(isMinSdk(Build.VERSION_CODES.R) && isAccessAllowed()) { registerMmTelCapabilityCallback(executor, callback) }
    }

    override fun unregisterCapabilityCallback(callback: ImsMmTelManager.CapabilityCallback) {
        mmTelMgr.runIf(isMinSdk(Build.VERSION_CODES.R) && isAccessAllowed()) { unregisterMmTelCapabilityCallback(callback) }
    }

    override fun isVideoCallingAvailable(): Boolean = mmTelMgr.callIf(isMinSdk(Build.VERSION_CODES.R) && isAccessAllowed(), false) { isVtSettingEnabled }
}
