/*
 * Reports a failed login with an integer code and a message that may be null.
 */
package com.cyvitra.zybox.model

data class LoginFailEvent(val code: Int, val msg: String?)
