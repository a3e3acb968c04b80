/*
 * Pairs a name with an integer screen value; only checked is mutable and starts false.
 */
package com.cyvitra.zybox.model

data class CloudScaleModel(
    val name: String,
    val screen: Int,
    var checked: Boolean = false
)
