/*
 * Wraps a mutable list of TopicPageData entries as one payload.
 */
package com.cyvitra.zybox.model

data class TabHomeWelfareBBSTopic(
    val list: MutableList<TopicPageData>
)
