/*
 * Pairs a tag string with its total count.
 */
package com.cyvitra.zybox.model

data class HomeVideTagModel(val tag: String, val total:Int) {
}
