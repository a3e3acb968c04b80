/*
 * Groups four optional share strings (content, icon, title and url), any of which may be null.
 */
package com.cyvitra.zybox.model

data class BBSShareModel(
    val content: String?,
    val icon: String?,
    val title: String?,
    val url: String?
)
