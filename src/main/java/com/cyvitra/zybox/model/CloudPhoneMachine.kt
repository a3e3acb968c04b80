/*
 * Carries one cloud phone record between Android components as a Parcel. writeToParcel writes all
 * fifteen properties in constructor order, and Creator.createFromParcel reads them back
 * positionally in that same order, so both lists must change together. CREATOR in the companion
 * object is the static field Android looks up to rebuild instances.
 */
package com.cyvitra.zybox.model

import android.os.Parcel
import android.os.Parcelable

data class CloudPhoneMachine(
    val end_ts: Long,
    val facilities_id: String,
    var running_status: Int,//1.表示关机2.表示开机3.表示删除
    val start_ts: Long,
    val user_phone_id: String,
    val is_high: Int,//等于2， 可以向下滑动
    var screenshot: String?,
    var `package`: String,//购买的包名
    var direction: String,//0 竖屏 1横屏
    var item_type: Int,//1区分 0是box 1是sdk
    var type: Int = 0,// 0 代表box 1代表sdk
    val source: Int = 0, //2是sdk 3是App
    var name: String = "",
    var screen: Int = 0,
    val is_handle: Boolean = false //true手动关掉
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(end_ts)
        parcel.writeString(facilities_id)
        parcel.writeInt(running_status)
        parcel.writeLong(start_ts)
        parcel.writeString(user_phone_id)
        parcel.writeInt(is_high)
        parcel.writeString(screenshot)
        parcel.writeString(`package`)
        parcel.writeString(direction)
        parcel.writeInt(item_type)
        parcel.writeInt(type)
        parcel.writeInt(source)
        parcel.writeString(name)
        parcel.writeInt(screen)
        // is_handle is stored as 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (is_handle) 1 else 0)
    }

    class Creator : Parcelable.Creator<CloudPhoneMachine> {
        override fun createFromParcel(parcel: Parcel): CloudPhoneMachine {
            // Each read must match the write's type and position; screenshot is read as nullable,
            // while the other strings use !! to match their non-null property types.
            return CloudPhoneMachine(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<CloudPhoneMachine?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloudPhoneMachine> = Creator()
    }
}
