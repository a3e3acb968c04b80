/*
 * Sugar ORM row summarizing one message account, with account unique across the table.
 */
package com.zenvono.game.data.entities

import com.orm.dsl.Table
import com.orm.dsl.Unique
import com.orm.SugarRecord

@Table
class MessageItem : SugarRecord {

    var time: Long = 0 //消息最新动态时间戳
    var unReadNum: Int = 0  //未读消息数量
    @Unique
    var account: String = "" //消息账号ID
    var name: String = "" //消息账号名称
    var icon: String = "" //消息账号图标
    var desc: String = ""//描述
    var uid: String = ""


    constructor() {}
    constructor(account: String, uid: String) : this() {
        this.account = account
        this.uid = uid
    }

    /**
     * Overwrites every field except account and uid, in memory only; the database row changes only
     * after SugarRecord's save() is called.
     */
    fun update(name: String, icon: String, unReadNum: Int, desc: String, time: Long) {
        this.name = name
        this.icon = icon
        this.unReadNum = unReadNum
        this.desc = desc
        this.time = time
    }

}
