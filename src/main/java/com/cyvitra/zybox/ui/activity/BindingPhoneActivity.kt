/*
 * Lets the logged-in user bind a mobile number, or start unbinding one that is already bound.
 * initView picks one of two layouts from whether UserManager.loginUser has a non-blank mobile. The
 * bound layout shows the number through hideChar and asks the server for an unbind SMS, then opens
 * UnBindPhoneDialog. The unbound layout checks the input, requests a bind SMS while a countdown
 * locks the send button, and then submits the number and code. A successful bind updates and
 * broadcasts the shared login user, sends BindPhoneEvent code 0 and closes; finish sends code 1
 * whenever the user still has no mobile.
 */
package com.cyvitra.zybox.ui.activity

import androidx.lifecycle.lifecycleScope
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityBindPhoneBinding
import com.cyvitra.zybox.ktx.countDownCoroutines
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.hideChar
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BindPhoneEvent
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.UnBindPhoneDialog
import com.google.gson.reflect.TypeToken

class BindingPhoneActivity : BaseActivity<ActivityBindPhoneBinding>() {


    override fun initActivity() {


        initView()

        // Close the page when an updated user still has no bound mobile
        receiveEvent<UserInfo> {
            // The check reads the shared UserManager.loginUser, not the received UserInfo. The
            // successful bind below broadcasts the user only after setting its mobile, so that
            // broadcast does not close the page through this handler.
            if (UserManager.loginUser?.mobile.isNullOrBlank()) {
                ActivityUtils.finishActivity(this@BindingPhoneActivity, true)
            }
        }
    }

    private fun initView() {

        // Defaults to true both when the extras bundle is null and when the "closable" key is
        // absent, so only an explicit false hides the back button.
        val closeable = intent.extras?.getBoolean("closable", true) ?: true

        binding.ivBack.visibleOrGone(closeable)
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this@BindingPhoneActivity, true)
        }

        // The layout is chosen once, when the activity is created. A mobile that changes later
        // does not switch between the bound and unbound layouts.
        if (!UserManager.loginUser?.mobile.isNullOrBlank()) {
            binding.alreadyBindPhoneLayout.root.visible()
            binding.alreadyBindPhoneLayout.tvPhone.text = UserManager.loginUser?.mobile.hideChar()
            binding.alreadyBindPhoneLayout.tvDisconnectPhone.setOnClickListener {
                StatisticManager.myPageSettingBindMobileUnbindClick()
                // Sends the currently bound mobile, or an empty string if there is no login user.
                // The lambda receives the raw response text.
                coreRequest(
                    "api/user/unbind_mobile/sms",
                    hashMapOf("mobile" to UserManager.loginUser?.mobile.orEmpty())
                ) {
                    // The anonymous TypeToken keeps the generic ApiResult<Any> type at runtime for
                    // Gson. Code 0 is treated as success; any other code, or a null parse, falls
                    // through to a toast of the message, which may itself be null.
                    val apiResult =
                        GsonUtils.getGson().fromJson<ApiResult<Any>>(
                            it,
                            object :
                                TypeToken<ApiResult<Any>>() {}.type
                        )
                    if (apiResult != null && apiResult.code == 0) {
                        this@BindingPhoneActivity.createGeneralDialog()
                            .asCustom(UnBindPhoneDialog(this@BindingPhoneActivity))
                            .show()
                    } else {
                        ToastUtils.showShort(apiResult?.message)
                    }
                }
            }
        } else {
            binding.unboundedPhoneLayout.root.visible()
            binding.unboundedPhoneLayout.tvSendCode.setOnClickListener {
                // An invalid number returns before any network request, so no SMS is sent and no
                // countdown starts.
                if (!RegexUtils.isMobileExact(binding.unboundedPhoneLayout.etPhone.text)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return@setOnClickListener
                }
                AFApiCore.coreRequest(
                    "api/user/bind_mobile/sms",
                    ParamsX.on().put("mobile", binding.unboundedPhoneLayout.etPhone.text).map(),
                    LifecyclePlainTextResult(this@BindingPhoneActivity, object : HttpX.IPlainTextResult {
                        override fun onError(code: Int, message: String) {
                            // Transport or server failures only show the message and leave the
                            // send button as it is.
                            ToastUtils.showShort(message)
                        }

                        override fun onResult(response: String) {
                            val apiResult =
                                GsonUtils.getGson().fromJson<ApiResult<Any>>(
                                    response,
                                    object :
                                        TypeToken<ApiResult<Any>>() {}.type
                                )
                            if (apiResult != null && apiResult.code == 0) {
                                // countDownCoroutines starts from 60 and runs on lifecycleScope.
                                // The second lambda disables the send button, so it cannot request
                                // another SMS until the third lambda restores the resend text and
                                // enables it again. The first lambda rewrites the button text for
                                // each tick.
                                countDownCoroutines(
                                    60,
                                    lifecycleScope,
                                    {
                                        // The delay_time string is formatted with the tick value
                                        // passed in as it.
                                        binding.unboundedPhoneLayout.tvSendCode.text =
                                            getString(R.string.delay_time).format(it)
                                    },
                                    {
                                        binding.unboundedPhoneLayout.tvSendCode.isEnabled = false
                                        ToastUtils.showShort("发送验证码成功")
                                    },
                                    {
                                        binding.unboundedPhoneLayout.tvSendCode.text =
                                            getString(R.string.resend)
                                        binding.unboundedPhoneLayout.tvSendCode.isEnabled = true
                                    })
                            } else {
                                ToastUtils.showShort(apiResult?.message)
                            }
                        }
                    })
                )
            }
            binding.unboundedPhoneLayout.tvConfirmBind.setOnClickListener {
                StatisticManager.myPageSettingBindMobileConfirmClick()
                // Both conditions must hold: a number that passes isMobileExact and a non-blank
                // code. If either fails, the single combined toast is shown and no request is
                // made.
                if (RegexUtils.isMobileExact(binding.unboundedPhoneLayout.etPhone.text) && !binding.unboundedPhoneLayout.etCode.text.isNullOrBlank()) {
                    // Both onError and onResult dismiss this loading dialog first, so it closes on
                    // every outcome of the request.
                    showLoadingDialog()
                    AFApiCore.coreRequest(
                        "api/user/bind_mobile/bind",
                        ParamsX.on()
                            .put("mobile", binding.unboundedPhoneLayout.etPhone.text)
                            .put("code", binding.unboundedPhoneLayout.etCode.text)
                            .map(),
                        LifecyclePlainTextResult(this@BindingPhoneActivity, object : HttpX.IPlainTextResult {
                            override fun onError(code: Int, message: String) {
                                dismissLoadingDialog()
                                ToastUtils.showShort("绑定手机号失败")
                                StatisticManager.bindMobileFail(message)
                            }

                            override fun onResult(response: String) {
                                dismissLoadingDialog()
                                val apiResult =
                                    GsonUtils.getGson().fromJson<ApiResult<Any>>(
                                        response,
                                        object :
                                            TypeToken<ApiResult<Any>>() {}.type
                                    )
                                if (apiResult != null && apiResult.code == 0) {
                                    // Writing the mobile into the shared user record means the
                                    // check in finish sees a bound number and does not send the
                                    // failure event.
                                    UserManager.loginUser?.mobile =
                                        binding.unboundedPhoneLayout.etPhone.text.toString()
                                    // This broadcast also reaches the receiveEvent handler in
                                    // initActivity, but that handler leaves the page open because
                                    // the mobile is now set.
                                    UserManager.loginUser?.sendEvent()
                                    // Code 0 with the new mobile in the params tells listeners
                                    // that the bind succeeded.
                                    BindPhoneEvent(
                                        0,
                                        "",
                                        ParamsX.on().put("mobile", UserManager.loginUser!!.mobile)
                                            .map()
                                    ).sendEvent()
                                    ToastUtils.showShort("绑定手机号成功")
                                    ActivityUtils.finishActivity(
                                        this@BindingPhoneActivity,
                                        true
                                    )
                                } else {
                                    ToastUtils.showShort(apiResult?.message)
                                }
                            }
                        })
                    )
                } else {
                    ToastUtils.showShort("请输入正确的手机号和验证码")
                }
            }
            binding.unboundedPhoneLayout.tvService.setOnClickListener {
                // Nothing happens when boxConfig, its customer_url, or a blank URL is present. The
                // keyboard is hidden before the URL is opened.
                GlobalParameter.boxConfig?.customer_url?.let {
                    if (it.isNotBlank()) {
                        KeyboardUtils.hideSoftInput(this@BindingPhoneActivity)
                        SchemeManager.open(it)
                    }
                }
            }
        }
    }

    /**
     * Runs on every way out of this page: the back button, the UserInfo event, and a successful
     * bind. BindPhoneEvent code 1 with an empty mobile is sent only when loginUser is null or its
     * mobile is null or empty.
     */
    override fun finish() {
        super.finish()
        if (UserManager.loginUser?.mobile.isNullOrEmpty()) {
            BindPhoneEvent(
                1, "", ParamsX.on().put("mobile", "").map()
            ).sendEvent()
        }
    }
}
