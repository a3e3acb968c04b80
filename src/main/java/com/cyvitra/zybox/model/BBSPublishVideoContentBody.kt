/*
 * Holds the video id that BBSPublishVideoX103 carries as its body.
 */
package com.cyvitra.zybox.model

data class BBSPublishVideoContentBody(
    val videoId: Int,
)
