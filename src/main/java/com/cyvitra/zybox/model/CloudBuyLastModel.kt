/*
 * Holds a type code, an is_high flag and a day string.
 */
package com.cyvitra.zybox.model

data class CloudBuyLastModel(
    val type: Int,
    val is_high: Int,
    val day: String
)
