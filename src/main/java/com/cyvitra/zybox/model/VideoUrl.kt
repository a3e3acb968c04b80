/*
 * Carries a game video's address and cover image as a Parcelable. url and then image are written
 * and read back in that same order.
 */
package com.cyvitra.zybox.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 游戏视频
 */
data class VideoUrl(
    // 视频地址
    val url: String,
    // 视频封面
    val image: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(image)
    }

    class Creator : Parcelable.Creator<VideoUrl> {
        /**
         * A null string read back becomes empty, so both fields stay non-null after the round
         * trip.
         */
        override fun createFromParcel(parcel: Parcel): VideoUrl =
            VideoUrl(parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<VideoUrl?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field so the platform can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoUrl> = Creator()
    }
}
