/*
 * Holds an Int number and a mobile string that may be null.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudTransferNumModel(
    val number: Int,
    val mobile: String?,
)
