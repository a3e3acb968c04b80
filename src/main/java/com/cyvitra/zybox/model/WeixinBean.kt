package com.cyvitra.zybox.model

/**
 * 第三方登录配置（InitData.oauth_login），app 不读取其中字段
 */
class WeixinBean
