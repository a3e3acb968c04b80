/*
 * Gson-mapped response wrapper reading capitalized keys Code, Message and Data, plus RequestId and
 * RequestTime.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

data class BBSApiResult<T>(
    @SerializedName("Code") val code: Int,
    @SerializedName("Message") val message: String,
    @SerializedName("Data") val data: T,
    val RequestId: String,
    val RequestTime: String,
)
