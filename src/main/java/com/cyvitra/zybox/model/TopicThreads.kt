/*
 * Holds a threads list of BbsThreadItem entries, the same item type TopicPageData carries.
 */
package com.cyvitra.zybox.model

data class TopicThreads(
    val threads: List<BbsThreadModel.BbsThreadItem>,
)
