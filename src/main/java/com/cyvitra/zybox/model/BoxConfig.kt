package com.cyvitra.zybox.model

/**
 * Only mall_url, peas_rule_url and point_rule_url may be null; channel_enable defaults to true.
 */
data class BoxConfig(
    val bbs_url: String,
    val fengbaoliu_url: String,
    val mall_url: String?,
    val signin_rule: String,
    val fb_rule_url: String,
    val peas_rule_url: String?,
    val point_rule_url: String?,
    val channel_enable:Boolean = true,
    val account_url: String,
    val customer_url: String,
    val liehuo_yun_phone_url: String,
    val is_open_liehuo: Int,
    /** Cloud phone / cloud hang-up settings of the older cloud screens (buy rules); absent: null. */
    var cloudPhoneConfig: CloudPhoneConfig? = null,
    var mountPhoneConfig: CloudPhoneConfig? = null
)
