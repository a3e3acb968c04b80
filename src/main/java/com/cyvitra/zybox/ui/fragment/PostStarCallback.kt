/*
 * Parses a star-action response and passes its data to the callback. On error, the callback gets
 * null.
 */
package com.cyvitra.zybox.ui.fragment

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadStarModel

class PostStarCallback(
    private val call: (BbsThreadStarModel?) -> Unit
) : HttpX.IPlainTextResult {
    override fun onError(errorCode: Int, message: String) {
        call(null)
    }

    override fun onResult(json: String) {
        val result = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadStarModel>>(
            json,
            PostStarResultType().type
        )
        // The code field is not checked, so data is passed on whatever the code.
        call(result.data)
    }
}
