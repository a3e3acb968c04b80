/*
 * Gift data that can be passed through an Android Parcel. writeToParcel writes the fields in
 * constructor order and stores is_get as an int (1 or 0). CREATOR reads them back in that same
 * order.
 */
package com.cyvitra.zybox.model

import android.os.Parcel
import android.os.Parcelable

data class GiftModel(var code: String, val desc: String, val icon: String, val id: Int, var is_get: Boolean, val name: String, val reward: String, val type: Int, val roles: MutableList<String>, val is_recommend: Int) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(desc)
        writeString(icon)
        writeInt(id)
        writeInt(if (is_get) 1 else 0)
        writeString(name)
        writeString(reward)
        writeInt(type)
        writeStringList(roles)
        writeInt(is_recommend)
    }

    companion object CREATOR : Parcelable.Creator<GiftModel> {
        override fun createFromParcel(parcel: Parcel): GiftModel = with(parcel) {
            // The reads must match the write order exactly. Each !! throws if a string or the
            // roles list comes back null.
            GiftModel(readString()!!, readString()!!, readString()!!, readInt(), readInt() != 0, readString()!!, readString()!!, readInt(), createStringArrayList()!!, readInt())
        }

        override fun newArray(size: Int): Array<GiftModel?> = arrayOfNulls(size)
    }
}
