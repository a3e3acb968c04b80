/*
 * Models a user's games as a three-level tree read from JSON: each GameInfo in list holds user_sub
 * entries, and each SubItem holds user_role entries for zones and roles. SubItem and RoleItem are
 * nested in GetMyGameBean, not in GameInfo, so the sibling classes refer to them by name.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetMyGameBean {

    @Expose
    @SerializedName("list")
    var list = arrayListOf<GameInfo>()

    class GameInfo {
        @Expose
        @SerializedName("game_id")
        var game_id: String = ""

        @Expose
        @SerializedName("game_name")
        var game_name: String = ""

        @Expose
        @SerializedName("package_name")
        var package_name: String = ""

        @Expose
        @SerializedName("ico")
        var ico: String = ""

        @Expose
        @SerializedName("down_url")
        var down_url: String = ""

        @Expose
        @SerializedName("version")
        var version: String = ""

        @Expose
        @SerializedName("package_size")
        var package_size: String = ""

        // This stays an empty list when the key is missing, so callers can iterate down to the
        // roles without a null check in that case.
        @Expose
        @SerializedName("user_sub")
        var user_sub = arrayListOf<SubItem>()
    }

    class SubItem {
        @Expose
        @SerializedName("user_sub_id")
        var user_sub_id: String = ""

        @Expose
        @SerializedName("user_sub_name")
        var user_sub_name: String = ""

        @Expose
        @SerializedName("user_role")
        var user_role: ArrayList<RoleItem> = arrayListOf()
    }

    class RoleItem {
        @Expose
        @SerializedName("zone_id")
        var zone_id: String = ""

        @Expose
        @SerializedName("zone_name")
        var zone_name: String = ""

        @Expose
        @SerializedName("role_id")
        var role_id: String = ""

        @Expose
        @SerializedName("role_name")
        var role_name: String = ""

        /**
         * role_level, like the ids, stays a string, so ordering roles by level needs a numeric
         * parse first.
         */
        @Expose
        @SerializedName("role_level")
        var role_level: String = ""

    }
}
