/*
 * Notice record with an enable flag and text; start_ts and end_ts are stored as unparsed strings.
 */
package com.cyvitra.zybox.model

data class YunAppNotice(
    val enable: Boolean,
    val title: String,
    val content: String,
    val start_ts: String,
    val end_ts: String,
)
