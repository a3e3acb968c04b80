package com.cyvitra.zybox.model

import java.util.HashMap

/**
 * Carries a numeric code, a message, and a string-keyed map of untyped values.
 */
data class BindPhoneEvent(
    val code:Int,
    val msg:String,
    val data:HashMap<String,Any>

)
