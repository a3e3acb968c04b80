/*
 * Parcelize generates the Parcelable code so this coupon record fits in Android Bundles.
 */
package com.cyvitra.zybox.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceiveCouponModel(
    val id: String,
    val name: String,
    var is_get: Boolean,
    val icon: String,
    val desc: String? = null,
    val start_ts: Long = 0,
    val end_ts: Long = 0,
    val is_expired: Boolean = false,
    val is_recommend:Int
):Parcelable
