/*
 * Holds one game package entry as Gson reads it: download details, gifts and the user's roles.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * Only the annotated fields use other JSON key names; roleName alone is mutable and starts as
 * null.
 */
data class SignEveryModel(
    @SerializedName("package_id") val packageId: Int,
    @SerializedName("package") val package0: String,
    val os: Int,
    @SerializedName("download_url") val downloadUrl: String,
    val size: Int,
    @SerializedName("app_version") val appVersion: String,
    val name: String,
    val desc: String,
    val icon: String,
    val tag: List<String>,
    val gifts: List<GiftModel>,
    var roleName: String? = null,
    @SerializedName("user_roles") val userRoles: List<RoleModel>,
)
