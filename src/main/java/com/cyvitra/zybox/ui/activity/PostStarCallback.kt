/*
 * Adapts the plain-text HTTP callback to a lambda that receives the parsed star data, or null when
 * the request errors.
 */
package com.cyvitra.zybox.ui.activity

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadStarModel

class PostStarCallback(private val call: (bbsThreadStarModel: BbsThreadStarModel?) -> Unit) :
    HttpX.IPlainTextResult {
    override fun onError(errorCode: Int, errorMsg: String?) {
        call(null)
    }

    override fun onResult(data: String?) {
        // Parsing with the token's type keeps the nested generic, which erasure would otherwise
        // lose.
        val apiResult = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadStarModel>>(
            data,
            PostStarApiResultToken().type
        )
        call(apiResult.data)
    }

}
