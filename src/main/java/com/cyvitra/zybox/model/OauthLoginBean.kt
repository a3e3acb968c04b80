/*
 * Groups login-provider settings, one each for qq, weixin and weibo.
 */
package com.cyvitra.zybox.model

data class OauthLoginBean(
    val qq: QqBean,
    val weixin: WeixinBean,
    val weibo: WeiboBean
)
