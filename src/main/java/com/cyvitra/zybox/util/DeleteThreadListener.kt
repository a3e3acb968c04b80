/*
 * Turns a thread delete response into a toast and a Boolean for the optional callback: true only
 * when the parsed result code is 0, and false on a transport error or any other code.
 */
package com.cyvitra.zybox.util

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.BBSApiResult

class DeleteThreadListener(private val call: ((Boolean) -> Unit)?) : HttpX.IPlainTextResult {

    override fun onError(code: Int, message: String?) {
        ToastUtils.showShort(message)
        call?.invoke(false)
    }

    override fun onResult(json: String?) {
        // The token subclass supplies the generic type that Gson needs at runtime.
        val result: BBSApiResult<Any?> = GsonUtils.getGson()
            .fromJson(json, DeleteThreadResultType().type)
        if (result.code == 0) {
            ToastUtils.showShort("删除成功")
            call?.invoke(true)
        } else {
            ToastUtils.showShort(result.message)
            call?.invoke(false)
        }
    }
}
