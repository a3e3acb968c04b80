/*
 * Holds a notice's enable flag, title, content and start/end times as strings.
 */
package com.cyvitra.zybox.yunphone.model

data class YunAppNotice(
    val enable: Boolean,
    val title: String,
    val content: String,
    val start_ts: String,
    val end_ts: String,
)
