/*
 * Result of a make-up sign-in: a success flag and an optional reward name.
 */
package com.cyvitra.zybox.model

data class SignInReissue(val result: Boolean, val reward_name: String?)
