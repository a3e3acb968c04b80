/*
 * Bundles URLs, purchase rule texts, an Int trans_enable and two nullable nested configs.
 */
package com.cyvitra.zybox.yunphone.model

data class YunPhoneConfig(
    val yunapp: YunAppNotice?,
    val customer_url: String,
    val desk_url: String,
    val buy_rule_1: String,
    val buy_rule_2: String,
    val trans_enable: Int,
    val supplier_init_config: SupplierInitConfig?
)
