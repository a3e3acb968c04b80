/*
 * Result of signing in: the sign day and an optional reward name.
 */
package com.cyvitra.zybox.model

data class SignInResult(val sign_day: Int, val reward_name: String?)
