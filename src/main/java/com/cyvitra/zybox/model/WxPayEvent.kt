/*
 * Holds one payment result: an Int error code plus a nullable message.
 */
package com.cyvitra.zybox.model

data class WxPayEvent(val errCode: Int, val errMsg: String?)
