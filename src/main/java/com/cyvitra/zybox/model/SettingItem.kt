/*
 * Groups nine optional string fields, each null by default, so callers can set any subset by name
 * and leave the rest unset.
 */
package com.cyvitra.zybox.model

data class SettingItem(
    val cpu: String? = null,
    val system: String? = null,
    val memory: String? = null,
    val storage: String? = null,
    val more: String? = null,
    val share: String? = null,
    val screen: String? = null,
    val refresh: String? = null,
    val tip: String? = null
)
