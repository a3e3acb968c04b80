/*
 * Holds one home top-menu entry; only is_red_point can change after creation.
 */
package com.cyvitra.zybox.model

data class HomeTopMenu(val id:Int, val name:String, val icon_gray:String, val icon_light:String, val url:String, val is_show_topbar:Boolean, var is_red_point:Int){}
