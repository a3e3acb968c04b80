package com.cyvitra.zybox.model

//{"topicExtend":{"followStatus":false}}
data class TopicExtend(
    //关注状态
    var followStatus: Boolean = false
)
