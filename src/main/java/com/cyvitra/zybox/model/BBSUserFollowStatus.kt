/*
 * Pairs a user id with whether that user is followed.
 */
package com.cyvitra.zybox.model

data class BBSUserFollowStatus(
    val userId: String,
    val isFollow: Boolean
)
