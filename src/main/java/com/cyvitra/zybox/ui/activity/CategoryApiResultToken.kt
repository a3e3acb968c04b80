/*
 * A Gson type token that keeps the full generic type of a BBS result wrapping a category list.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.google.gson.reflect.TypeToken

class CategoryApiResultToken : TypeToken<BBSApiResult<List<BBSCategoryModel>>>()
