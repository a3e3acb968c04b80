/*
 * Decodes a reply into a BBSApiResult of BbsThreadStarModel; transport errors report null. It
 * implements IPlainTextResult from com.zenvono.libx.HttpX, not the one in the app's net package
 * that the sibling callbacks use.
 */
package com.cyvitra.zybox.ui.fragment

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadStarModel

class BbsGamePostStarCallback(private val call: (BbsThreadStarModel?)->Unit) : HttpX.IPlainTextResult {

    override fun onError(code: Int, msg: String?) {
        call(null)
    }

    override fun onResult(json: String?) {
        val result = GsonUtils.getGson()
            .fromJson<BBSApiResult<BbsThreadStarModel>>(json, BbsGamePostStarResultType().type)
        // Parsed data passes on only when the code field is zero.
        call(if (result.code == 0) result.data else null)
    }
}
