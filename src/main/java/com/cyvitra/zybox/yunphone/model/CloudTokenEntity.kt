package com.cyvitra.zybox.yunphone.model

/**
 * Backticks are needed because package is a Kotlin keyword; only it is mutable and has a default.
 */
data class CloudTokenEntity(
    var `package`: String = "qcom.android",
    val upload_url: String?,
    val access_token: String,
    val secret_key: String,
    val member_id: String,
    val subtoken: String?,
    val merchant_id: String,
    val user_id: String,
    val license_id: String?,
    val server_token: String?,
    val endpoint_domain: String?,
    val bind_status: Int?,
    val instance_id: String?,
    val device_id: String?,
    val cloud_region_id: Long?
) {
    /** This token as it may be logged: access token and secret key masked, server token and subtoken left out. */
    fun forLog() = copy(access_token = "***", secret_key = "***", server_token = null, subtoken = null)
}
