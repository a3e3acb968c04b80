/*
 * Handles the page's asynchronous toast call by showing the params' msg field as a short toast.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.ui.view.BoxWebView.JsMethodHandler
import org.json.JSONObject

class ToastJsHandler : JsMethodHandler("toast") {

    override fun isSync() = false

    override fun onJsCall(
        handler: JsMethodHandler, methodName: String, params: String
    ): String? {
        // JSONObject throws on params that are not valid JSON; a missing msg becomes empty and
        // shows nothing.
        val msg = JSONObject(params).optString("msg", "")
        if (msg.isNotEmpty()) {
            ToastUtils.showShort(msg)
        }
        return null
    }

}
