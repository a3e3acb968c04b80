/*
 * Pairs an integer type with a code string as one immutable value.
 */
package com.cyvitra.zybox.model

data class ReceiveGiftModel(
    val type: Int,
    val code: String
)
