/*
 * Carries a game's share text and link between components as a Parcelable. writeToParcel writes
 * content and then url, and Creator reads them back in that same order. A null written for either
 * field reads back as null, so a missing item stays missing.
 */
package com.cyvitra.zybox.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 游戏详情的分享内容；两项都可能缺失
 */
data class Share(
    // 分享文案
    val content: String?,
    // 分享链接
    val url: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(url)
    }

    /**
     * Must read in the same order as writeToParcel, content first and then url.
     */
    class Creator : Parcelable.Creator<Share> {
        override fun createFromParcel(parcel: Parcel): Share = Share(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Share?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Share> = Creator()
    }
}
