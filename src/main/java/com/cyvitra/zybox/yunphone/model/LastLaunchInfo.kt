/*
 * Holds a mutable mCloudType, -1 unless given, and a required supplier string.
 */
package com.cyvitra.zybox.yunphone.model

data class LastLaunchInfo(
    var mCloudType: Int = -1,
    var supplier: String,
)
