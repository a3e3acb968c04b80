/*
 * Holds seventeen read-only Int fields as one value object with generated equals, hashCode and
 * copy.
 */
package com.cyvitra.zybox.model

/**
 * Login, pay, phone and password each have a paired _force field.
 */
data class OthersBean(
    val is_login: Int,
    val is_login_force: Int,
    val is_pay: Int,
    val is_pay_force: Int,
    val is_phone: Int,
    val is_phone_force: Int,
    val is_password: Int,
    val is_password_force: Int,
    val is_bar: Int,
    val is_tip_user: Int,
    val is_rand_name: Int,
    val is_register_screenshot: Int,
    val is_agree_authority: Int,
    val is_onekey_login: Int,
    val is_disable_pay: Int,
    val is_disable_register: Int,
    val is_bar_jump: Int
)
