/*
 * Holds a game's name and icon string as immutable data.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudHotGame(val name:String,val icon:String)
