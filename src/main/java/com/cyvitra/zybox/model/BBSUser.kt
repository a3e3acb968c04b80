/*
 * Combines token data with the user's identity and status. Only permissions is a var, so it alone
 * can be reassigned after construction.
 */
package com.cyvitra.zybox.model

data class BBSUser(
    val tokenType: String,
    val expiresIn: Int,
    val accessToken: String,
    val refreshToken: String,
    val avatarUrl: String,
    val isMissNickname: Boolean,
    val userStatus: Int,
    val uid: String,
    val userId: String,
    var permissions: BBSUserPermissions
)
