/*
 * Message detail that Gson parses and Sugar ORM stores as a table row through SugarRecord.
 * Response fields become columns, except dataType, whose @Ignore keeps it out of the table, so it
 * is empty on records loaded back. unRead and uid have no Gson annotations and are set locally;
 * unRead starts true, so each new message counts as unread.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.orm.dsl.Ignore
import com.orm.dsl.Table
import com.orm.SugarRecord

@Table
class MessageDetailItem : SugarRecord() {
    /**
     * send_ts is read as a Long; a missing key leaves 0.
     */
    @Expose
    @SerializedName("send_ts")
    var time: Long = 0

    @Expose
    @SerializedName("msg_id")
    var msgId: String = "" //消息id

    @Expose
    @SerializedName("msg_account")
    var msgAccount: String = "" //消息账号ID

    @Expose
    @SerializedName("msg_account_name")
    var accountName: String = "" //消息账号名称

    @Expose
    @SerializedName("msg_account_ico")
    var accountIco: String = "" //消息账号图标

    @Expose
    @SerializedName("title")
    var title: String = "" //消息标题

    @Expose
    @SerializedName("descp")
    var desc: String = "" //消息描述

    @Expose
    @SerializedName("content")
    var content: String = "" //消息

    @Expose
    @SerializedName("data_url")
    var url: String = "" //消息跳转地址

    @Expose
    @SerializedName("img")
    var img: String = "" //消息图片

    @Expose
    @SerializedName("tpl")
    var tpl: String = "" //消息模板

    @Expose
    @SerializedName("data_type")
    @Ignore
    var dataType: String = "" //消息内容类型

    @Expose
    @SerializedName("button_text")
    var buttonText: String = "" //按钮显示文字

    //是否已读定义
    var unRead: Boolean = true
    var uid: String = ""
}
