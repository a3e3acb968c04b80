/*
 * Reads server base URLs from string resources on every access and builds the core, ops and ws
 * endpoints by appending a path to BOX_URL. Also holds the app keys for the login, sharing and
 * analytics SDKs.
 */
package com.cyvitra.zybox

import com.blankj.utilcode.util.StringUtils

object GlobalConfig {

    val BOX_URL get() = StringUtils.getString(R.string.API_URL)

    val CORE_URL get() = BOX_URL + "core/"

    val OPS_URL get() = BOX_URL + "ops/"

    val WS_URL get() = BOX_URL + "ws/"

    val BBS_URL get() = StringUtils.getString(R.string.BBS_URL)

    const val WX_APPID = "YOUR_WX_APPID"

    const val WX_APPKEY = "YOUR_WX_APPKEY"

    const val UM_APP_KEY = "YOUR_UM_APP_KEY"

    const val ONE_LOGIN_APPID = "YOUR_ONE_LOGIN_APPID"

    const val QQ_APPKEY = "YOUR_QQ_APPKEY"

    val CLOUD_PHONE_URL get() = StringUtils.getString(R.string.CLOUD_PHONE_URL)

}
