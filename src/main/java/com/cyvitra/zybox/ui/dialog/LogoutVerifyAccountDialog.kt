/*
 * Collects a name and an 18-character ID number as the second step of account deletion and sends
 * them to the reset endpoint. Input is checked in order, name first. The first check that fails
 * shows a toast and ends the click without a request. A successful response shows a toast and logs
 * the user out through UserManager, and an error shows the server's message.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogLogoutVerifyAccountLayoutBinding
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseBottomPopupView

class LogoutVerifyAccountDialog(context: Context) : BaseBottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val binding = DialogLogoutVerifyAccountLayoutBinding.bind(popupImplView)
        SpanUtils.with(binding.tvTips2)
            .append("请填写")
            .setForegroundColor(ColorUtils.string2Int("#858891"))
            .append("本账号")
            .setForegroundColor(ColorUtils.getColor(R.color.main_color))
            .append("实名登记时的信息")
            .setForegroundColor(ColorUtils.string2Int("#858891"))
            .create()
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSubmit.setOnClickListener {
            if (!RegexUtils.isMatch("^[\\u4E00-\\u9FA5.·•\\u36C3\\u4DAE]{0,}\$", binding.etName.text)) {
                ToastUtils.showShort("请输入正确的姓名")
                return@setOnClickListener
            }

            // RegexUtils.isIDCard18 checks the text against the 18-character ID number pattern.
            if (!RegexUtils.isIDCard18(binding.etCode.text)) {
                ToastUtils.showShort("请输入正确的身份证号")
                return@setOnClickListener
            }

            val params = HashMap<String, Any>().apply {
                put("name", binding.etName.text)
                put("card_no", binding.etCode.text)
            }

            AFApiCore.coreRequest(
                "api/user/reset_account/request",
                params,
                LifecyclePlainTextResult(
                    context as LifecycleOwner,
                    object : HttpX.IPlainTextResult {
                        override fun onError(
                            code: Int,
                            message: String?
                        ) {
                            ToastUtils.showShort(message)
                        }

                        override fun onResult(response: String?) {
                            ToastUtils.showShort("注销成功")
                            UserManager.logout()
                        }
                    }
                ))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_logout_verify_account_layout
    }
}
