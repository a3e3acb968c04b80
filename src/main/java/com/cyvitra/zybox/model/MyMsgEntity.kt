/*
 * Message record whose JSON keys is_read and create_ts map through Gson onto isRead and ts;
 * isRead, ts and isShrink can change after creation.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

data class MyMsgEntity(
        val id: Int,
        val mtype :Int,
        val type: Int,
        val title: String,
        val content: String,
        val url: String?,
        val is_full_screen: Boolean,
        @SerializedName("is_read")
        var isRead: Boolean = true,
        @SerializedName("create_ts")
        var ts: Long,
        var isShrink:Boolean)
