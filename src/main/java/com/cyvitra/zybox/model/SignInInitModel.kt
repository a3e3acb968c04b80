/*
 * Holds the sign-in screen's starting state: date, today's status, calendar entries, streak, rule
 * and two links.
 */
package com.cyvitra.zybox.model

data class SignInInitModel(
    val day: String,//当前日期
    val isSignToday: Int,//今天是否已经签到
    val sign: List<Sign>,//日历上显示的签到
    val signDays: MutableList<Int>,
    val uninterrupted: Int,//连续签到
    val rule: String,
    val lottery_url: String,
    val task_url: String
)
