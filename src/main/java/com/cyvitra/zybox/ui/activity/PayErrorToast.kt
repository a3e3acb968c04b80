/*
 * Shows the failure message as a short toast and ignores the code.
 */
package com.cyvitra.zybox.ui.activity

import com.blankj.utilcode.util.ToastUtils

/**
 * 支付失败的回调信息:code + msg
 */
object PayErrorToast : (Int, String?) -> Unit {
    override fun invoke(code: Int, msg: String?) {
        ToastUtils.showShort(msg)
    }
}
