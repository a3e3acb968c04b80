/*
 * Bundles four required option groups: others, payment, account and setting.
 */
package com.cyvitra.zybox.model

data class OptionsBean(
    val others: OthersBean,
    val payment: PaymentBean,
    val account: AccountBean,
    val setting: SettingBean
)
