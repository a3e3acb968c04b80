/*
 * Pairs a text string with a BBSPublishVideoIndexes value in one immutable record.
 */
package com.cyvitra.zybox.model

data class BBSPublishVideoContent(
    val indexes: BBSPublishVideoIndexes,
    val text: String
)
