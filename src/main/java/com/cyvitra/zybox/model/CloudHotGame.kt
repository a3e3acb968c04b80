/*
 * Pairs a game's name with its icon string; neither may be null.
 */
package com.cyvitra.zybox.model

data class CloudHotGame(val name:String,val icon:String)
