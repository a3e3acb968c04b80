/*
 * Pairs a name with an integer level; only checked is mutable and starts false.
 */
package com.cyvitra.zybox.model

data class CloudQualityModel(
    val name: String,
    val level: Int,
    var checked: Boolean = false,
)
