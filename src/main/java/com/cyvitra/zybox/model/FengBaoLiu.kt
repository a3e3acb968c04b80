/*
 * Immutable title, description and URL triple; the empty body adds no members.
 */
package com.cyvitra.zybox.model

data class FengBaoLiu(val title: String, val desc: String, val url: String) {

}
