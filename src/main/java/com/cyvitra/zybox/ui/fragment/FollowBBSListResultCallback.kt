/*
 * Turns a plain-text HTTP result for followed forum threads into a single callback, ok(items,
 * hasMore). The error branch, the non-zero-code branch and the success branch each report through
 * ok. Both failure branches report an empty list with hasMore false, so the caller stops paging.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.net.HttpX
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class FollowBBSListResultCallback(
    val ok: (bbsModel: List<BbsThreadModel.BbsThreadItem>, hasMore: Boolean) -> Unit
) : HttpX.IPlainTextResult {

    override fun onError(code: Int, message: String) {
        ok.invoke(
            ArrayList(),
            false
        )
    }

    override fun onResult(result: String) {
        val dataSource: BBSApiResult<BbsThreadModel> = GsonUtils.getGson()
            .fromJson(result, object : TypeToken<BBSApiResult<BbsThreadModel>>() {}.type)
        // hasMore is true whenever the returned page is non-empty. An empty or null page ends
        // paging.
        if (dataSource.code == 0) {
            val bbsListBean = dataSource.data
            ok.invoke(
                bbsListBean.pageData,
                bbsListBean.pageData?.isNotEmpty() ?: false
            )
        } else {
            ok.invoke(
                ArrayList(),
                false
            )
        }
    }
}
