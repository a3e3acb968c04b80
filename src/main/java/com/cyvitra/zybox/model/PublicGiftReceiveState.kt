/*
 * Holds a package id, gift id and code string together as one immutable value.
 */
package com.cyvitra.zybox.model

data class PublicGiftReceiveState(
    val packageId: Int,
    val giftId: Int,
    val code:String
)
