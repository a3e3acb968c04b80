/*
 * Pairs a list of order records with a separate total count.
 */
package com.cyvitra.zybox.model

data class OrderRecordList(
        val total: Int,
        val list: List<OrderRecordInfo>
)
