/*
 * Holds two small value types: a reply target whose content can be edited, and serializable
 * article lookup parameters.
 */
package com.zenvono.game.ui.web

import java.io.Serializable

class CommentExt {
    data class ReplyBean(
        val cid: Int,
        val retryName: String,
        var retryContent: String)

    data class ArticleParams(
        val type: String,
        val id: String,
        val jumpToList: Boolean = false
    ): Serializable
}
