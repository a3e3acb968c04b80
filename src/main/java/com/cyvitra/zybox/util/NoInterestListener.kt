/*
 * Turns a not-interested response into a toast and a Boolean for the optional callback: true only
 * when the parsed result code is 0, and false on a transport error or any other code.
 */
package com.cyvitra.zybox.util

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.BBSApiResult

class NoInterestListener(private val call: ((Boolean) -> Unit)?) : HttpX.IPlainTextResult {
    override fun onError(code: Int, message: String?) {
        ToastUtils.showShort(message)
        call?.invoke(false)
    }

    override fun onResult(json: String?) {
        // Logs the raw response body at error level before it is parsed.
        LogUtils.e(json)
        val result: BBSApiResult<Any?> = GsonUtils.getGson()
            .fromJson(json, NoInterestResultType().type)
        if (result.code == 0) {
            ToastUtils.showShort("操作成功")
            call?.invoke(true)
        } else {
            ToastUtils.showShort(result.message)
            call?.invoke(false)
        }
    }
}
