/*
 * Carries an order's serial, fee, product name and description, offered coupons and balance.
 */
package com.cyvitra.zybox.model

import com.cyvitra.zybox.ui.dialog.CouponListDialog

import java.util.ArrayList

/**
 * Only coupons may be null.
 */
data class CloudPhoneBuyResult(
    val order_sn: String,
    val fee: Double,
    val product_name: String,
    val product_desc: String,
    val coupons: ArrayList<CouponListDialog.CouponModel>?,
    val balance: Double
)
