/*
 * Groups package, gift and nullable role ids, and two states are equal only when all three match.
 */
package com.cyvitra.zybox.model

data class ServerGiftReceiveState(
    val packageId: Int,
    val giftId: Int,
    val roleId: String?
)
