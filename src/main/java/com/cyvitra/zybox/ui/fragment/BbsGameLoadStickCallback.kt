/*
 * Decodes a reply into a BBSApiResult of a BbsThreadStick list and passes the list on when code is
 * zero; errors and other codes pass null.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadStick
import com.cyvitra.zybox.net.HttpX

class BbsGameLoadStickCallback(private val call: (List<BbsThreadStick>?)->Unit) : HttpX.IPlainTextResult {

    override fun onError(code: Int, msg: String?) {
        call(null)
    }

    override fun onResult(json: String?) {
        val result = GsonUtils.getGson()
            .fromJson<BBSApiResult<List<BbsThreadStick>>>(json, BbsGameLoadStickResultType().type)
        // A zero code with absent data also reaches the lambda as null.
        if (result.code == 0) {
            call(result.data)
        } else {
            call(null)
        }
    }
}
