/*
 * Wraps one page of MessageModel items as a mutable list.
 */
package com.cyvitra.zybox.model

import java.util.ArrayList

data class MessageBody(
        // 分页数据
        var pageData:ArrayList<MessageModel>
)
