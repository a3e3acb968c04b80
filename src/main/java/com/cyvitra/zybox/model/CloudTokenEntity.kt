package com.cyvitra.zybox.model

/**
 * 公有云请求token
 */
data class CloudTokenEntity(
    val access_token: String,
    val secret_key: String,
    val member_id: Int?,
    val env: String,
    val create_ts: Long,
    val expire_ts: Long,
)
