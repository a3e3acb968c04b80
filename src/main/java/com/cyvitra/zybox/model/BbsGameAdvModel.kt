/*
 * Holds an immutable image entry with jump URL, categories, status and sort.
 */
package com.cyvitra.zybox.model

data class BbsGameAdvModel(
    val type: Int,
    val category_1: Int,
    val category_2: Int,
    val image: String,
    val jump_url: String,
    val desc: String,
    val status: Int,
    val sort: Int,
)
