/*
 * Holds three read-only Int fields, all prefixed is_af_, as one value object.
 */
package com.cyvitra.zybox.model

data class PaymentBean(
    val is_af_login: Int,
    val is_af_official: Int,
    val is_af_pay: Int
)
