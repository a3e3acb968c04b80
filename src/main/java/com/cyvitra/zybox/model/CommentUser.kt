/*
 * Holds read-only profile fields for a user linked to comments and replies.
 */
package com.cyvitra.zybox.model

data class CommentUser(
    val id: String,
    val nickname: String,
    val avatar: String,
    val realname: String,
    val isReal: Boolean
)
