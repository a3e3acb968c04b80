/*
 * Immutable record bundling a title, its content text and a url.
 */
package com.cyvitra.zybox.model

data class MinePageWelfare(
       val  content: String,
       val title: String,
       val url: String
)
