package com.cyvitra.zybox.model

/**
 * 账号绑定事件：通知网页账号绑定状态已变化，不带数据
 */
class BindEvent
