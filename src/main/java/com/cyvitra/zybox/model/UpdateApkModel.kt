/*
 * Holds update data read with Gson, where SerializedName maps the is_update, app_version and
 * is_force keys; Serializable lets it travel whole.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateApkModel(
        @SerializedName("is_update")val isUpdate: Boolean = false,
        val url: String,
        @SerializedName("app_version")
        val version: String,
        @SerializedName("is_force")
        val force: Int,
        val content: String
):Serializable
