/*
 * Generic wrapper pairing a status code and message with typed data.
 */
package com.cyvitra.zybox.model

data class ApiResult<T>(
    val code: Int,
    val message: String,
    val data: T,
)
