/*
 * Sugar ORM table row tracking one download; url is unique, so each URL has at most one row,
 * progress is kept as current against total, and status starts at -1.
 */
package com.zenvono.game.data.entities

import com.orm.dsl.Ignore
import com.orm.dsl.Table
import com.orm.dsl.Unique
import com.orm.SugarRecord

@Table
class DownInfoBean : SugarRecord {

    @Unique
    var url: String = ""

    var pkg: String = ""
    var icon: String = ""
    var name: String = ""
    var version: String = ""
    var status: Int = -1
    var current: Long = 0L
    var total: Long = 0L

    /**
     * Not stored in the table, so it is false again whenever the row is loaded.
     */
    @Ignore
    var isInstalling = false

    var createTime:Long = 0L
    var completedTime:Long = 0L

    constructor () : super()
    constructor (url: String, pkg: String, icon: String, name: String, version: String, status: Int, current: Long, total: Long) {
        this.url = url
        this.pkg = pkg
        this.icon = icon
        this.name = name
        this.version = version
        this.status = status
        this.current = current
        this.total = total
    }
}
