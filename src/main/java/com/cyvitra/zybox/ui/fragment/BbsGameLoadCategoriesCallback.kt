/*
 * Turns a category-list reply into the list given to the lambda. The lambda gets null on a
 * transport error or when data is missing. Otherwise it gets the server list with an extra first
 * entry. The code field is never checked; only the presence of data decides the outcome.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.net.HttpX

class BbsGameLoadCategoriesCallback(private val call: (ArrayList<BBSCategoryModel>?)->Unit ,
private val fragment:BBSGameFragment) : HttpX.IPlainTextResult {
    override fun onError(code: Int, msg: String?) {
        call(null)
    }

    override fun onResult(json: String?) {
        val result = GsonUtils.getGson()
            .fromJson<BBSApiResult<ArrayList<BBSCategoryModel>>>(
                json,
                BbsGameLoadCategoriesResultType().type
            )
        // A null parse result or an absent data field ends here with null, whatever the code field
        // says.
        if (result?.data == null) {
            call(null)
            return
        }
        // A leading "hot" category; when the list has entries, each one is tagged with the forum's category name
        val model = BBSCategoryModel(
            name = "热门",
        )
        // Example: three server categories become four, with the added one at index 0, and the
        // loop tags all four, including the added one; an empty list becomes just the added entry,
        // left untagged.
        if (result.data.isNotEmpty()) {
            result.data.add(0, model)
            result.data.forEach {
                // The !! throws if the fragment's categoryName is null, but this is reached only
                // for a non-empty list.
                it.parentName = fragment.categoryName!!
            }
            call(result.data)
        } else {
            result.data.add(model)
            call(result.data)
        }
    }
}
