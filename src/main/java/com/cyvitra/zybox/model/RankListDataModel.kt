/*
 * Holds an optional list of RankCategoryModel that defaults to null, so callers must null-check
 * it.
 */
package com.cyvitra.zybox.model

data class RankListDataModel(
    val list: List<RankCategoryModel>? = null,
)
