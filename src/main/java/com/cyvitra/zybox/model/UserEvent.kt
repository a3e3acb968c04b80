package com.cyvitra.zybox.model

/**
 * 用户信息变化事件：网页收到后按当前登录用户回调，不带数据
 */
class UserEvent
