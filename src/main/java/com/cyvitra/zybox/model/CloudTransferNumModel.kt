/*
 * Pairs an integer number with a mobile string that may be null.
 */
package com.cyvitra.zybox.model

data class CloudTransferNumModel(
    val number: Int,
    val mobile: String?,
)
