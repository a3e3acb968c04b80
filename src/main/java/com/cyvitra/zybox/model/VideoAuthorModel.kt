/*
 * Holds one author or live-stream entry. Gson fills it from snake_case JSON keys, and it moves
 * between components as a Parcelable. writeToParcel and Creator.createFromParcel walk the thirteen
 * fields in the same order: ints with writeInt and readInt, strings with writeString and
 * readString, and tag as a string list.
 */
package com.cyvitra.zybox.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 抖音主播/直播条目（video_live 各接口返回，也是 GameEntity.video_author）。
 * zhiboStatus 为 1 表示正在直播；openMethod 为 "1" 时用 SchemeManager 打开 douyinUrl。
 */
data class VideoAuthorModel(
    val id: Int,
    @SerializedName("author_id") val authorId: String,
    @SerializedName("author_name") val authorName: String,
    @SerializedName("author_avatar") val authorAvatar: String,
    @SerializedName("author_avatar_thumb") val authorAvatarThumb: String?,
    @SerializedName("open_method") val openMethod: String,
    @SerializedName("douyin_url") val douyinUrl: String,
    val title: String,
    @SerializedName("video_img") val videoImg: String,
    @SerializedName("video_img_thumb") val videoImgThumb: String?,
    val hot: Int,
    val tag: List<String>?,
    @SerializedName("zhibo_status") val zhiboStatus: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(authorId)
        dest.writeString(authorName)
        dest.writeString(authorAvatar)
        dest.writeString(authorAvatarThumb)
        dest.writeString(openMethod)
        dest.writeString(douyinUrl)
        dest.writeString(title)
        dest.writeString(videoImg)
        dest.writeString(videoImgThumb)
        dest.writeInt(hot)
        // A null list is written as a marker that createStringArrayList turns back into null, so
        // an absent tag list survives the round trip.
        dest.writeStringList(tag)
        dest.writeInt(zhiboStatus)
    }

    class Creator : Parcelable.Creator<VideoAuthorModel> {
        override fun createFromParcel(parcel: Parcel): VideoAuthorModel = parcel.run {
            // Null strings read back as empty for the non-null fields, for example a null
            // authorName becomes ""; only the two thumb fields keep null.
            VideoAuthorModel(
                readInt(), readString().orEmpty(), readString().orEmpty(), readString().orEmpty(),
                readString(), readString().orEmpty(), readString().orEmpty(), readString().orEmpty(),
                readString().orEmpty(), readString(), readInt(), createStringArrayList(), readInt()
            )
        }

        override fun newArray(size: Int): Array<VideoAuthorModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android needs to recreate the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoAuthorModel> = Creator()
    }
}
