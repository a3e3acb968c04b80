/*
 * GameEntity is a data class holding one game's listing, detail, role and scheduling data, and it
 * can be passed between Android components as a Parcelable. writeToParcel writes every constructor
 * field in constructor order, and CREATOR.createFromParcel reads them back in that same order and
 * passes them positionally to the constructor. Nullable lists and nested objects are written as a
 * 0/1 presence flag, then an item count for lists, then the items. Nested GameEntity lists recurse
 * through the same CREATOR, so both methods must stay field-for-field in step.
 */
package com.cyvitra.zybox.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * createFromParcel calls this constructor positionally, so adding, removing or reordering a
 * parameter needs the same change at the same place in both createFromParcel and writeToParcel.
 * With Gson, the avatars field is filled from the JSON key "avatar".
 */
data class GameEntity(
    val id: Int,
    val package_id: Int,
    val `package`: String,
    val packages: List<String>?,
    val os: Int,
    val pid: Int = 0,
    val download_url: String,
    val h5_game_url: String? = null,
    val size: Int = 0,
    val name: String,
    val desc: String,
    val icon: String,
    val icon_thumb: String? = null,
    val cover_url: String? = null,
    val cover_url_thumb: String? = null,
    val tag: List<String>,
    val gift_code: String? = null,
    val gift_desc: String? = null,
    val role_id: String? = null,
    val role_level: String? = null,
    val role_name: String? = null,
    val app_version: String,
    val gifts: List<GiftModel>? = null,
    val coupons: List<ReceiveCouponModel>? = null,
    val cover_imgs: List<String>? = null,
    val detail_imgs: List<String>? = null,
    val introduction: String? = null,
    val last_zones: List<LastZone>? = null,
    val menus: List<Menus>? = null,
    val open_number: Int = 0,
    val share: Share? = null,
    val user_role: MutableList<RoleModel>? = null,
    val videos: List<VideoUrl>? = null,
    val video_author: VideoAuthorModel? = null,
    val project_id: Int = 0,
    val yun_package: String? = null,
    val yun_direction: String,
    //预约时间
    var plan_ts: Long = 0,
    var is_subscribe: Boolean = false,
    var plan_number: Int = 0,
    var category_1: Int = 0,
    var category_2: Int = 0,
    val welfare: String? = null,
    val recommend_desc: String? = null,

    @SerializedName("avatar")
    val avatars: List<String>? = null,
    //是否可以玩游戏
    var is_yunplay: Boolean = false,
    var is_select: Boolean = false,
    val recommend_games: List<GameEntity>? = null,
    val zone_time: String? = null,
    val game_list: List<GameEntity>? = null,
    val gift_total: Int? = null,
    //是否允许论坛/0:不显示/1:显示
    val forum_enable: Int = 0,
    val logo: String? = "",
    //活动开启/0:未开启/1:开启
    val active: Int = 0,

    ) : Parcelable {
    // Naming the companion CREATOR makes it the static CREATOR field that Android's Parcel looks
    // up to rebuild a GameEntity.
    companion object CREATOR : Parcelable.Creator<GameEntity> {
        override fun createFromParcel(parcel: Parcel): GameEntity {
            // Each read consumes the next value the parcel holds, so the order here must match the
            // writes in writeToParcel exactly. A read of the wrong type shifts every later field.
            // The `!!` reads back the non-null fields (package, download_url, name, desc, icon,
            // tag, app_version and, further down, yun_direction) and throw NullPointerException if
            // a null was written.
            return GameEntity(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else mutableListOf<GiftModel>().apply {
                    // The count comes after a presence flag of 1, so a gifts list of two items
                    // arrives as 1, 2, item, item. An empty list arrives as 1, 0 and is rebuilt as
                    // an empty list, not null.
                    repeat(parcel.readInt()) {
                        add(GiftModel.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<ReceiveCouponModel>().apply {
                    repeat(parcel.readInt()) {
                        // parcelableCreator looks up the Parcelable creator from the reified type
                        // ReceiveCouponModel rather than naming a CREATOR directly.
                        add(parcelableCreator<ReceiveCouponModel>().createFromParcel(parcel))
                    }
                },
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else mutableListOf<LastZone>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<LastZone>().createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<Menus>().apply {
                    repeat(parcel.readInt()) {
                        add(Menus.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Share.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else mutableListOf<RoleModel>().apply {
                    repeat(parcel.readInt()) {
                        // Role entries go through Java serialization, matching writeSerializable
                        // in writeToParcel, and each result is cast back to RoleModel.
                        add(parcel.readSerializable() as RoleModel)
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<VideoUrl>().apply {
                    repeat(parcel.readInt()) {
                        add(VideoUrl.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else VideoAuthorModel.CREATOR.createFromParcel(parcel),
                parcel.readInt(), parcel.readString(), parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else mutableListOf<GameEntity>().apply {
                    // recommend_games entries are full GameEntity objects, so each one is rebuilt
                    // by this same createFromParcel with its whole field layout nested inside the
                    // parent's.
                    repeat(parcel.readInt()) { add(CREATOR.createFromParcel(parcel)) }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else mutableListOf<GameEntity>().apply {
                    repeat(parcel.readInt()) {
                        add(CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * The array starts with every slot null.
         */
        override fun newArray(size: Int): Array<GameEntity?> = arrayOfNulls(size)
    }

    // Returning 0 reports that the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    // This writes fields in constructor order. Every line here has a matching read at the same
    // position in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(package_id)
        dest.writeString(`package`)
        // writeStringList accepts null and marks it so that createStringArrayList returns null on
        // the read side.
        dest.writeStringList(packages)
        dest.writeInt(os)
        dest.writeInt(pid)
        dest.writeString(download_url)
        dest.writeString(h5_game_url)
        dest.writeInt(size)
        dest.writeString(name)
        dest.writeString(desc)
        dest.writeString(icon)
        dest.writeString(icon_thumb)
        dest.writeString(cover_url)
        dest.writeString(cover_url_thumb)
        dest.writeStringList(tag)
        dest.writeString(gift_code)
        dest.writeString(gift_desc)
        dest.writeString(role_id)
        dest.writeString(role_level)
        dest.writeString(role_name)
        dest.writeString(app_version)
        // The 0/1 flag lets the reader tell a null list from an empty one before it reads any
        // count.
        if (gifts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gifts.size)
            for (item in gifts) {
                item.writeToParcel(dest, flags)
            }
        }
        if (coupons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(coupons.size)
            for (item in coupons) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeStringList(cover_imgs)
        dest.writeStringList(detail_imgs)
        dest.writeString(introduction)
        if (last_zones == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(last_zones.size)
            for (item in last_zones) {
                item.writeToParcel(dest, flags)
            }
        }
        if (menus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(menus.size)
            for (item in menus) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(open_number)
        if (share == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Share has no count, only the flag followed by the object's own fields.
            share.writeToParcel(dest, flags)
        }
        if (user_role == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(user_role.size)
            for (item in user_role) {
                // These writes pair with readSerializable in createFromParcel, so each RoleModel
                // must be Serializable.
                dest.writeSerializable(item)
            }
        }
        if (videos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videos.size)
            for (item in videos) {
                item.writeToParcel(dest, flags)
            }
        }
        if (video_author == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            video_author.writeToParcel(dest, flags)
        }
        dest.writeInt(project_id)
        dest.writeString(yun_package)
        dest.writeString(yun_direction)
        dest.writeLong(plan_ts)
        // The boolean is encoded as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (is_subscribe) 1 else 0)
        dest.writeInt(plan_number)
        dest.writeInt(category_1)
        dest.writeInt(category_2)
        dest.writeString(welfare)
        dest.writeString(recommend_desc)
        dest.writeStringList(avatars)
        dest.writeInt(if (is_yunplay) 1 else 0)
        dest.writeInt(if (is_select) 1 else 0)
        if (recommend_games == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recommend_games.size)
            for (item in recommend_games) {
                // Each nested GameEntity writes its complete layout, including its own
                // recommend_games and game_list, so nesting depth follows the data.
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(zone_time)

        if (game_list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(game_list.size)
            for (item in game_list) {
                item.writeToParcel(dest, flags)
            }
        }

        // This writes a flag before the value because gift_total is nullable, for example null as
        // 0 and 5 as 1, 5.
        if (gift_total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gift_total)
        }
        dest.writeInt(forum_enable)
        // logo defaults to "" but is nullable, so it goes through writeString, which accepts null.
        dest.writeString(logo)

        // active must remain the final write because createFromParcel reads it as its last
        // argument.
        dest.writeInt(active)
    }

}
