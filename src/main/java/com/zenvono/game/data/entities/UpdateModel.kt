/*
 * Describes an app update from JSON: version code, version name, URL, content and force value, all
 * kept as strings. Being Serializable lets it pass through Java serialization.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UpdateModel : Serializable {
    @SerializedName("version_code")
    @Expose
    var version_code: String = ""

    @SerializedName("version_name")
    @Expose
    var version_name: String = ""

    @SerializedName("url")
    @Expose
    var url: String = ""

    @SerializedName("content")
    @Expose
    var content: String = ""

    @SerializedName("force")
    @Expose
    var force: String = ""
}
