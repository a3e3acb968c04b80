/*
 * Both methods have empty bodies, so neither a reply nor an error touches the UI.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.net.HttpX

/**
 * 浏览量请求的回调，结果不做处理
 */
class ThreadViewCountCallback : HttpX.IPlainTextResult {
    override fun onResult(response: String?) {
    }

    override fun onError(code: Int, message: String?) {
    }
}
