package com.zenvono.game.data.entities

import com.google.gson.a.a
import com.google.gson.a.c

import java.util.ArrayList

/**
 * Roles sit two levels down, reached as list[i].user_sub[j].user_role[k].
 */
class GetMyGameBean {

    @a
    @c(a = "list")
    var list = arrayListOf<GameInfo>()

    class GameInfo {
        @a
        @c(a = "game_id")
        var game_id: String = ""

        @a
        @c(a = "game_name")
        var game_name: String = ""

        @a
        @c(a = "package_name")
        var package_name: String = ""

        @a
        @c(a = "ico")
        var ico: String = ""

        @a
        @c(a = "down_url")
        var down_url: String = ""

        @a
        @c(a = "version")
        var version: String = ""

        @a
        @c(a = "package_size")
        var package_size: String = ""

        @a
        @c(a = "user_sub")
        var user_sub = arrayListOf<SubItem>()
    }

    /**
     * SubItem and RoleItem are nested in GetMyGameBean, not in GameInfo, so outside code names
     * them GetMyGameBean.SubItem and GetMyGameBean.RoleItem.
     */
    class SubItem {
        @a
        @c(a = "user_sub_id")
        var user_sub_id: String = ""

        @a
        @c(a = "user_sub_name")
        var user_sub_name: String = ""

        @a
        @c(a = "user_role")
        var user_role: ArrayList<RoleItem> = arrayListOf()
    }

    class RoleItem {
        @a
        @c(a = "zone_id")
        var zone_id: String = ""

        @a
        @c(a = "zone_name")
        var zone_name: String = ""

        @a
        @c(a = "role_id")
        var role_id: String = ""

        @a
        @c(a = "role_name")
        var role_name: String = ""

        /**
         * Level is text: comparing "10" with "9" as strings puts "10" first, so parse it before
         * ranking roles.
         */
        @a
        @c(a = "role_level")
        var role_level: String = ""

    }
}
