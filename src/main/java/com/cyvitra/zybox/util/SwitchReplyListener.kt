/*
 * Turns the response to opening or closing replies on a thread into a toast and a Boolean for the
 * optional callback: true only for result code 0, and false on a transport error or any other
 * code.
 */
package com.cyvitra.zybox.util

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.net.HttpX

class SwitchReplyListener(private val call: ((Boolean) -> Unit)?) : HttpX.IPlainTextResult {

    override fun onError(code: Int, message: String?) {
        ToastUtils.showShort(message)
        call?.invoke(false)
    }

    override fun onResult(json: String?) {
        val result: BBSApiResult<Any?> = GsonUtils.getGson()
            .fromJson(json, SwitchReplyResultType().type)
        if (result.code == 0) {
            ToastUtils.showShort("操作成功")
            call?.invoke(true)
        } else {
            ToastUtils.showShort(result.message)
            call?.invoke(false)
        }
    }
}
