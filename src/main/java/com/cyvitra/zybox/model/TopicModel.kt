package com.cyvitra.zybox.model

//{"pageData": [{...}]}
data class TopicModel(
    val pageData: List<TopicPageData>,
)
