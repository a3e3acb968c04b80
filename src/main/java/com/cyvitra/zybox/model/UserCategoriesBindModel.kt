/*
 * Wraps the forum categories bound to a user; the list may be null.
 */
package com.cyvitra.zybox.model

data class UserCategoriesBindModel(
    val user_categories: MutableList<BBSCategoryModel>?
)
