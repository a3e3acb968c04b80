/*
 * Pairs a display name with an ICloudSdkApi.QualityLevel; checked is mutable and defaults to
 * false.
 */
package com.cyvitra.zybox.yunphone.model

import com.sq.sdk.cloudgame.ICloudSdkApi

data class CloudQualityModel(
    val name: String,
    val level: ICloudSdkApi.QualityLevel,
    var checked: Boolean = false
)
