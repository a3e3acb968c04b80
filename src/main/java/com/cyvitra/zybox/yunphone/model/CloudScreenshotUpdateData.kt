/*
 * Pairs a userPhoneId with a path; equality and hashing compare both strings.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudScreenshotUpdateData(
    val userPhoneId: String,
    val path: String
) {

}
