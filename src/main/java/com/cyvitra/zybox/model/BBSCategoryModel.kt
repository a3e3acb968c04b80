/*
 * Holds a category record, which may nest child categories, and moves it through an Android
 * Parcel. writeToParcel writes every field in a fixed order, and createFromParcel reads them back
 * in exactly that order, so any added, removed or reordered field needs the same change on both
 * sides. Child categories are written recursively, each as a full record, after a presence flag
 * and a count.
 */
package com.cyvitra.zybox.model

import android.os.Parcel
import android.os.Parcelable

data class BBSCategoryModel(
    val android_download_url: String? = null,
    val box_package_id: Int = 0,
    val canCreateThread: Boolean = false,
    var categoryId: Int = 0,
    var category_id: Int = 0,
    val children: List<BBSCategoryModel>? = null,
    var description: String? = "",
    var icon: String? = "",
    val ios_download_url: String? = "",
    var name: String? = "",
    var parentName: String? = "",
    var background: String? = null,
    var parentid: Int = 0,
    val pid: Int = 0,
    val project_id: Int = 0,
    var property: Int = 0,
    val sort: Int = 0,
    val threadCount: Int = 0,
    var isSelect: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BBSCategoryModel> {
        override fun createFromParcel(parcel: Parcel): BBSCategoryModel {
            return BBSCategoryModel(
                android_download_url = parcel.readString(),
                box_package_id = parcel.readInt(),
                canCreateThread = parcel.readInt() != 0,
                categoryId = parcel.readInt(),
                category_id = parcel.readInt(),
                // A leading flag tells whether the children list is present
                children = if (parcel.readInt() != 0) {
                    // The count comes right after the presence flag, so two children are stored as
                    // 1, 2 and then two complete child records.
                    val listSize = parcel.readInt()
                    ArrayList<BBSCategoryModel>(listSize).apply {
                        for (i in 0 until listSize) {
                            // Each recursive call reads a child's whole field sequence, including
                            // its own children, before the parent's description is read.
                            add(createFromParcel(parcel))
                        }
                    }
                } else null,
                description = parcel.readString(),
                icon = parcel.readString(),
                ios_download_url = parcel.readString(),
                name = parcel.readString(),
                parentName = parcel.readString(),
                background = parcel.readString(),
                parentid = parcel.readInt(),
                pid = parcel.readInt(),
                project_id = parcel.readInt(),
                property = parcel.readInt(),
                sort = parcel.readInt(),
                threadCount = parcel.readInt(),
                isSelect = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<BBSCategoryModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcelled contents carry no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(android_download_url)
        dest.writeInt(box_package_id)
        // Booleans go out as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (canCreateThread) 1 else 0)
        dest.writeInt(categoryId)
        dest.writeInt(category_id)
        // A null list writes only 0, while an empty list writes 1 and 0 and reads back as an empty
        // ArrayList, not null.
        if (children != null) {
            dest.writeInt(1)
            dest.writeInt(children.size)
            for (child in children) {
                // The same flags are passed down to every nested child.
                child.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(description)
        dest.writeString(icon)
        dest.writeString(ios_download_url)
        dest.writeString(name)
        dest.writeString(parentName)
        dest.writeString(background)
        dest.writeInt(parentid)
        dest.writeInt(pid)
        dest.writeInt(project_id)
        dest.writeInt(property)
        dest.writeInt(sort)
        dest.writeInt(threadCount)
        // This must stay the last value written, because createFromParcel reads isSelect last.
        dest.writeInt(if (isSelect) 1 else 0)
    }
}
