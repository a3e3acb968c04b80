package com.cyvitra.zybox.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import java.util.UUID

/**
 * Device and install identifiers sent with every request. Works before init (after the privacy
 * consent init only fixes the values early).
 */
object PhoneUtil {
    private const val KEY_APP_UUID = "PhoneUtil_app_uuid"
    private var deviceId: String? = null

    @JvmStatic
    fun init(context: Context) {
        getDeviceId(context)
        getAppUuid()
    }

    /**
     * The Android id of the device, "" when the system gives none.
     */
    @JvmStatic
    fun getDeviceId(): String = getDeviceId(Utils.getApp())

    @SuppressLint("HardwareIds")
    private fun getDeviceId(context: Context): String {
        return deviceId ?: (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "").also { deviceId = it }
    }

    /**
     * A new random UUID on every call (one per request).
     */
    @JvmStatic
    fun makeUUID(): String = UUID.randomUUID().toString()

    /**
     * A UUID made once per install and kept in the preferences.
     */
    @JvmStatic
    fun getAppUuid(): String {
        return SPStaticUtils.getString(KEY_APP_UUID, "").ifEmpty { makeUUID().also { SPStaticUtils.put(KEY_APP_UUID, it) } }
    }
}
