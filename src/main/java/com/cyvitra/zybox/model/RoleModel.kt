/*
 * Carries one role's game, zone and level fields, and implements Serializable so instances can go
 * through Java serialization.
 */
package com.cyvitra.zybox.model

import java.io.Serializable

/**
 * Only isReceive and checked can change after construction, and checked defaults to false when it
 * is omitted.
 */
data class RoleModel(
    val game_id: Int,
    val pid: Int,
    val role_id: String,
    val role_name: String,
    val zone_id: String,
    val zone_name: String,
    val role_level: Int,
    var isReceive: Boolean,
    val cp_uid:String,
    val project_id: Int,
    val ucid:Int,
    var checked:Boolean = false
) : Serializable
