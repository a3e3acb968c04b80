/*
 * Wraps a date string as a BRV ItemHover item; itemHover starts true and can change.
 */
package com.cyvitra.zybox.model

import com.drake.brv.item.ItemHover

data class FBDate(val date:String,override var itemHover: Boolean = true):ItemHover
