/*
 * Carries one menu entry across Android Parcels. writeToParcel writes the eight fields in
 * declaration order and Creator reads them back in that same order, so both sides must change
 * together.
 */
package com.cyvitra.zybox.model

import android.os.Parcel
import android.os.Parcelable

data class Menus(
        // 菜单ID
        val id: Int,
        // 菜单名称
        val name: String,
        // 菜单图标地址（灰色）
        val icon_gray: String,
        // 菜单图标地址（亮色）
        val icon_light: String,
        // 类型
        val type: Int,
        // 链接地址
        val url: String,
        // 打开方式
        val open_method: Int,
        // 是否显示顶部栏
        val is_show_topbar: Boolean
):Parcelable{
    override fun describeContents(): Int =0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(this@Menus.id)
            writeString(this@Menus.name)
            writeString(this@Menus.icon_gray)
            writeString(this@Menus.icon_light)
            writeInt(this@Menus.type)
            writeString(this@Menus.url)
            writeInt(this@Menus.open_method)
            // Stored as 1 or 0; reading treats any non-zero Int as true.
            writeInt((if (this@Menus.is_show_topbar)1 else 0))
        }
    }

    class Creator:Parcelable.Creator<Menus>{
        override fun createFromParcel(parcel: Parcel): Menus {
            return parcel.run {
                // Each string read is forced non-null, so a null string in the parcel throws here.
                Menus(readInt(), readString()!!, readString()!!, readString()!!, readInt(), readString()!!
                        ,readInt(),readInt()!=0)
            }
        }
        override fun newArray(size: Int): Array<Menus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable lookup expects
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Menus> = Creator()
    }
}
