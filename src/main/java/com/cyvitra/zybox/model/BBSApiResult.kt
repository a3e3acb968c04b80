package com.cyvitra.zybox.model

/**
 * Unlike ApiResult, the field names are capitalised and the wrapper also carries RequestId and
 * RequestTime.
 */
data class BBSApiResult<T>(
    val Code: Int,
    val Message: String,
    val Data: T,
    val RequestId: String,
    val RequestTime: String,
)
