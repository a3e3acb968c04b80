/*
 * Shows a bottom sheet that asks the user to confirm deleting their account, with the consequence
 * text styled in red. What the submit button does depends on the logged-in user's isReal flag.
 * Without it, the button sends the reset request straight away with no parameters. With it, the
 * sheet closes and opens LogoutVerifyAccountDialog, which collects a name and an ID number before
 * sending the same request. A successful response shows a toast and calls UserManager.logout, and
 * an error shows the server's message.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Layout
import androidx.lifecycle.LifecycleOwner
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogLogoutAccountLayoutBinding
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.lxj.xpopup.XPopup

class LogoutAccountDialog(context: Context) : BaseBottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val binding = DialogLogoutAccountLayoutBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener { dismiss() }
        // The center alignment is set on the first, line-terminated segment. The two segments
        // after it share the next line, grey then red.
        SpanUtils.with(binding.tvTips)
            .appendLine("请确认是否要注销该账号")
            .setForegroundColor(ColorUtils.string2Int("#858892"))
            .setHorizontalAlign(Layout.Alignment.ALIGN_CENTER)
            .append("注销后你将")
            .setForegroundColor(ColorUtils.string2Int("#858892"))
            .append("不能找回该账号（含游戏登录账号）")
            .setForegroundColor(ColorUtils.string2Int("#EF502F"))
            .create()
        // Requires a logged-in user, because loginUser!! throws if it is null.
        when (UserManager.loginUser!!.isReal) {
            false -> {
                binding.tvSubmit.text = StringUtils.getString(R.string.confirm_logout)
                binding.tvSubmit.setOnClickListener {
                    AFApiCore.coreRequest(
                        "api/user/reset_account/request",
                        null,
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

            true -> {
                binding.tvSubmit.text = StringUtils.getString(R.string.next_step)
                binding.tvSubmit.setOnClickListener {
                    // The verification dialog is built and shown only after this sheet finishes
                    // dismissing.
                    dismissWith {
                        XPopup.Builder(context).asCustom(LogoutVerifyAccountDialog(context)).show()
                    }
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_logout_account_layout
    }
}
