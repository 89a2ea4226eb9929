/*
 * Declares the queries for IMS MmTel state of a subscription: a version number, one availability
 * flag per service, and paired register and unregister calls for registration and capability
 * callbacks. The register calls take the executor the callbacks are delivered on, and
 * withSubscription returns another MmTelWrapper.
 */
package com.tm.runtime.wrapper

import android.content.Context
import android.telephony.ims.ImsMmTelManager
import android.telephony.ims.RegistrationManager
import java.util.concurrent.Executor

/**
 * IMS MmTel state of one subscription.
 */
interface MmTelWrapper {
    fun withSubscription(context: Context, subscriptionId: Int): MmTelWrapper

    fun getMmTelVersion(): Int

    fun isVolteAvailable(): Boolean

    fun isVowifiAvailable(): Boolean

    fun isCrossSimCallingAvailable(): Boolean

    fun isUtAvailable(): Boolean

    fun isSmsAvailable(): Boolean

    fun isVideoCallingAvailable(): Boolean

    fun registerRegistrationCallback(executor: Executor, callback: RegistrationManager.RegistrationCallback)

    fun unregisterRegistrationCallback(callback: RegistrationManager.RegistrationCallback)

    fun registerCapabilityCallback(executor: Executor, callback: ImsMmTelManager.CapabilityCallback)

    fun unregisterCapabilityCallback(callback: ImsMmTelManager.CapabilityCallback)
}
