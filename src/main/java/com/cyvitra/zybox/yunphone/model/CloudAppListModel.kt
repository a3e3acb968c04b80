/*
 * Holds one cloud app entry as plain data. Every field is fixed at construction except is_play,
 * which stays mutable.
 */
package com.cyvitra.zybox.yunphone.model

/**
 * The backticks let the Kotlin keyword package be used as a field name.
 */
data class CloudAppListModel(val app_version:String,val desc:String,val direction:String,val download_url:String,val icon:String,val icon_thumb:String, val name:String,val os:Int,val `package`:String,
                             val package_id:Int,val packages:List<String>,
                             val pid:Int,val pkg:String,val size:Int, val tag:List<String>, val project_id:Int,var is_play:Boolean)
