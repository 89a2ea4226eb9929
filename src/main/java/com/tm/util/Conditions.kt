package com.tm.util

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import com.tm.runtime.RuntimeServices

/**
 * Runs [block] on a non-null receiver when [condition] holds, else gives [default].
 */
inline fun <T, R> T?.callIf(condition: Boolean, default: R, block: T.() -> R): R =
    if (this != null && condition) block() else default

/**
 * Runs [block] on a non-null receiver when [condition] holds.
 */
inline fun <T> T?.runIf(condition: Boolean, block: T.() -> Unit) {
    // A null receiver or a false condition skips the block.
    if (this != null && condition) block()
}

/**
 * True on the given API level and every later one.
 */
fun isMinSdk(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

/**
 * The block runs only from sdk up, so calls to newer APIs can sit inside it.
 */
inline fun <R> callIfMinSdk(sdk: Int, default: R, block: () -> R): R = if (isMinSdk(sdk)) block() else default

/**
 * Whether the app holds the phone-state permission the IMS queries need; false before
 * RuntimeServices has a context.
 */
fun isAccessAllowed(): Boolean {
    val context = RuntimeServices.context ?: return false
    // Context.checkSelfPermission exists from API 23 on.
    return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
}
