/*
 * Pairs a name with an integer screen value; checked is mutable and starts false.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudScaleModel(
    val name: String,
    val screen: Int,
    var checked: Boolean = false
)
