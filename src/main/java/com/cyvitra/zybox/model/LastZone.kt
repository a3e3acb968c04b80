package com.cyvitra.zybox.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 介绍：最后登录的区服Model
 */
@Parcelize
data class LastZone(val zone_id: String, val zone_name: String, val zone_time: Long) : Parcelable
