/*
 * Holds one user's detailed profile; only card number, email and real name may be null, so every
 * other field must be present.
 */
package com.cyvitra.zybox.model

data class UserDetailInfo(
    val avatar: String,
    val birthday: Long,
    val card_no: String?,
    val cid: Int,
    val email: String?,
    val gender: Int,
    val is_adult: Boolean,
    val is_real: Boolean,
    val mobile: String,
    val nickname: String,
    val pid: Long,
    val real_name: String?,
    val reg_type: Int,
    val rid: Long,
    val ucid: Long,
    val username: String
)
