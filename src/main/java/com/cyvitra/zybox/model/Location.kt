/*
 * Holds a single city name as a plain string and nothing else.
 */
package com.cyvitra.zybox.model

data class Location(
    val city: String // 北京市
)
