/*
 * Pairs a numeric package id with a coupon id held as a String.
 */
package com.cyvitra.zybox.model

data class CouponReceiveState(
    val packageId:Int,//包id
    val couponId:String,
)
