/*
 * Immutable event value that pairs a direction string with a userPhoneId.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudDirectionEvent(val userPhoneId:String,val direction: String
)
