/*
 * Download record whose app_version, nullable plan_ts and is_subscribe are mutable, defaulting to
 * "0", 0 and false.
 */
package com.cyvitra.zybox.model

data class DownloadExtendInfo(
   val `package`: String,
   val name:String,
   val icon:String,
   val download_url: String,
   val pkg_id: Int,
   var app_version: String = "0",
   var plan_ts: Long? = 0,
   var is_subscribe:Boolean=false
)
