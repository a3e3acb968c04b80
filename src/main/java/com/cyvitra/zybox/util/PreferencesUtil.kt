/*
 * Stores string values in one private SharedPreferences file, zybox_preferences, fetched from the
 * given context on each call.
 */
package com.cyvitra.zybox.util

import android.content.Context

/**
 * 简单的 SharedPreferences 读写，所有值存在同一个文件中
 */
object PreferencesUtil {
    private const val SP_NAME = "zybox_preferences"

    private fun sp(context: Context) = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String, defValue: String?): String? =
        sp(context).getString(key, defValue)

    @JvmStatic
    fun put(context: Context, key: String, value: String?) {
        // apply() updates memory at once and writes to disk in the background.
        sp(context).edit().putString(key, value).apply()
    }
}
