/*
 * A bottom popup that unbinds the logged-in user's mobile number through a two-step SMS check: the
 * send button asks the server for a code, and the confirm button posts the typed code together
 * with the number. Both requests parse the reply into ApiResult, treat code 0 as success and
 * otherwise show the server message. countDown drives the send button's 60-step
 * disable-and-relabel cycle. It runs when the popup opens and again after each successful SMS
 * request, and it uses binding, so onCreate must assign binding first.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentUnbindPhoneBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.countDownCoroutines
import com.cyvitra.zybox.ktx.hideChar
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.google.gson.reflect.TypeToken

class UnBindPhoneDialog(context: Context) : BaseBottomPopupView(context) {
    private lateinit var binding: FragmentUnbindPhoneBinding
    override fun onCreate() {
        super.onCreate()
        binding = FragmentUnbindPhoneBinding.bind(popupImplView)

        // The tip shows the stored mobile passed through hideChar, so the user sees which number
        // the code goes to without all of its digits.
        binding.tvPhoneTip.text = StringUtils.getString(
            R.string.code_verify_format,
            UserManager.getLoginUser()?.mobile.hideChar()
        )

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            StatisticManager.myPageSettingBindMobileUnbindCancelClick()
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            StatisticManager.myPageSettingBindMobileUnbindConfirmClick()
            // An empty or whitespace-only code stops here with a toast, and no request is sent.
            if (binding.etCode.text.isNullOrBlank()) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }

            coreRequest(
                "api/user/unbind_mobile/unbind",
                hashMapOf("mobile" to UserManager.getLoginUser()?.mobile.orEmpty(), "code" to binding.etCode.text.toString())
            ) {
                val apiResult = GsonUtils.getGson().fromJson<ApiResult<Any>>(
                    it,
                    object : TypeToken<ApiResult<Any>>() {}.type
                )
                if (apiResult?.code == 0) {
                    // The number is blanked on the cached user, and that same user object is then
                    // sent as an event, so listeners receive the unbound state.
                    UserManager.getLoginUser()?.mobile = ""
                    UserManager.getLoginUser()?.sendEvent()
                    ToastUtils.showShort("解绑手机号成功")
                    dismiss()
                } else {
                    ToastUtils.showShort(apiResult?.message)
                }
            }
        }

        binding.tvSendCode.clickListener {
            coreRequest(
                "api/user/unbind_mobile/sms",
                hashMapOf("mobile" to UserManager.getLoginUser()?.mobile.orEmpty())
            ) {
                val apiResult = GsonUtils.getGson().fromJson<ApiResult<Any>>(
                    it,
                    object : TypeToken<ApiResult<Any>>() {}.type
                )
                if (apiResult?.code == 0) {
                    countDown()
                } else {
                    ToastUtils.showShort(apiResult?.message)
                }
            }
        }

        // This runs as soon as the popup opens, so the send button starts out disabled and the
        // success toast appears before this dialog makes any SMS request.
        countDown()
    }

    private fun countDown() {
        // Example: with a tick value of 42, the button shows the delay_time text formatted with
        // 42. onFinish restores the resend label and enables the button again.
        countDownCoroutines(
            60,
            lifecycleScope,
            onTick = {
                binding.tvSendCode.text = String.format(StringUtils.getString(R.string.delay_time), it.toInt())
            },
            onStart = {
                binding.tvSendCode.isEnabled = false
                ToastUtils.showShort("发送验证码成功")
            },
            onFinish = {
                binding.tvSendCode.text = StringUtils.getString(R.string.resend)
                binding.tvSendCode.isEnabled = true
            }
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.fragment_unbind_phone
    }
}
