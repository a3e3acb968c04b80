/*
 * Ignores the code and message it receives, so the logged line never says why the request failed.
 */
package com.cyvitra.zybox.ui.activity

import com.blankj.utilcode.util.LogUtils

/** 获取云手机列表失败：只打日志，仍回调 ok */
internal class CloudPhoneListFailureLogger(
    private val ok: () -> Unit,
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, msg: String?) {
        LogUtils.e("获取云手机列表失败")
        ok()
    }
}
