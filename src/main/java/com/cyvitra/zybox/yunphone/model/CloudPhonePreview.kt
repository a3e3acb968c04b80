/*
 * Parcelable preview item where isChecked is the only var, so it can be toggled in place while
 * name and video_url stay fixed.
 */
package com.cyvitra.zybox.yunphone.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloudPhonePreview(val name: String, val video_url: String,
                             var isChecked:Boolean) :
    Parcelable
