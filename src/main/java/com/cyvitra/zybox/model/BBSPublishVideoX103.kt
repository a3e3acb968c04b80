/*
 * Pairs a video content body with tomId, which defaults to 103, the same number that names the
 * property in BBSPublishVideoIndexes.
 */
package com.cyvitra.zybox.model

data class BBSPublishVideoX103(
    val body: BBSPublishVideoContentBody,
    val tomId: Int = 103,
)
