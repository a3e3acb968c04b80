/*
 * Keeps the full generic result-of-category-list type so Gson can deserialize it past erasure.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.google.gson.reflect.TypeToken

class BBSCategoriesTypeToken : TypeToken<BBSApiResult<ArrayList<BBSCategoryModel>>>()
