/*
 * Groups an optional GameEntity list under a title; data defaults to null rather than empty.
 */
package com.cyvitra.zybox.model

data class RankCategoryModel(
    val title: String,
    val data: List<GameEntity>? = null,
)
