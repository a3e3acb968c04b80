/*
 * Role details for a sub-account: IDs, name, level, zone and icon.
 */
package com.cyvitra.zybox.model

data class SubAccountRoleInfo(
    val role_id: String,
    val role_name: String,
    val role_level: Int,
    val zone_id: String,
    val zone_name: String,
    val pid: Int,
    val pname: String,
    val icon: String
)
