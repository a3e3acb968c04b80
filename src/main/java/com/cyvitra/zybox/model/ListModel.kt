/*
 * Generic wrapper that pairs a total count with a list of items; the list itself may be null.
 */
package com.cyvitra.zybox.model

data class ListModel<T>(
    val total: Int,
    val list: List<T>?
)
