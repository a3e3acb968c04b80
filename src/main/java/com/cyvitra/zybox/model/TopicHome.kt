package com.cyvitra.zybox.model

import java.util.ArrayList

//{"pageData":[...pageData],"topicExtend":{"followStatus":false}}
data class TopicHome(
    val pageData: ArrayList<TopicHead>,
    val topicExtend: TopicExtend
)
