/*
 * Groups four string settings that YunPhoneConfig carries as its nullable supplier_init_config.
 */
package com.cyvitra.zybox.yunphone.model

data class SupplierInitConfig(
    val license_id: String,
    val server_token: String,
    val domain : String,
    val merchant_id : String
)
