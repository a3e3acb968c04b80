/*
 * Shows one of two layouts depending on whether the logged-in user is already marked as real-name
 * verified. For a verified user it requests "api/user/info" and fills in the stored name and card
 * number. For anyone else it enables a confirm button only once both input fields hold text,
 * checks the name and ID number locally, and then posts them to "api/user/attest". On success it
 * updates the shared UserManager login user before sending events. As a result, finish() sends
 * AttestEvent(1) only while that user is still not real.
 */
package com.cyvitra.zybox.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.google.gson.reflect.TypeToken
import com.cyvitra.zybox.databinding.ActivityRealNameBinding
import com.cyvitra.zybox.ktx.hideChar
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.AttestEvent
import com.cyvitra.zybox.model.UserDetailInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity

class RealNameActivity : BaseActivity<ActivityRealNameBinding>() {
    override fun initActivity() {
        initView()
    }

    private fun initView() {
        // Both a missing extras bundle and a missing key fall back to true, so only an explicit
        // false hides the back arrow.
        val closable = intent.extras?.getBoolean("closable", true) ?: true
        binding.ivBack.visibleOrGone(closable)
        binding.ivBack.setOnClickListener { ActivityUtils.finishActivity(this@RealNameActivity,true) }
        // The !! assumes a logged-in user exists; without one this throws before either layout is
        // shown.
        if (UserManager.getLoginUser()!!.isReal) {
            binding.alreadyRealNameLayout.root.visible()
            showLoadingDialog()
            val liefX = LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                // On failure only the loading dialog is closed, so the verified layout keeps
                // whatever text the layout file gives it.
                override fun onError(errorCode: Int, errorMessage: String) {
                    dismissLoadingDialog()
                }

                override fun onResult(response: String) {
                    dismissLoadingDialog()
                    val result = GsonUtils.getGson().fromJson<ApiResult<UserDetailInfo>?>(response,
                        object : TypeToken<ApiResult<UserDetailInfo>?>() {}.type
                    );
                    // Only code 0 fills the fields; any other code, or a response that parses to
                    // null, leaves them unchanged.
                    when (result?.code) {
                        0 -> {
                            val realName = result.data.real_name
                            if (!realName.isNullOrBlank()) {
                                // The range starts at the second character. For a three-character
                                // name, lastIndex is 2, so 1..2 covers every character after the
                                // first. A one-character name gives 1..0, which is an empty range.
                                binding.alreadyRealNameLayout.tvName.text =
                                    realName.hideChar(1..realName.lastIndex)
                            }
                            binding.alreadyRealNameLayout.tvCode.text = result.data.card_no
                        }
                    }
                }
            })
            AFApiCore.coreRequest("api/user/info", null, liefX)
        } else {
            binding.unRealNameLayout.root.visible()
            // Both watchers call the same refresh, so the button state follows the current
            // contents of both fields after every edit.
            binding.unRealNameLayout.etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    refreshConfirmEnable()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            binding.unRealNameLayout.etCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    refreshConfirmEnable()
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            binding.unRealNameLayout.tvRealName.setOnClickListener {
                StatisticManager.myPageSettingCertificationConfirmClick()
                // The pattern accepts the CJK ideograph block plus a few listed marks. Because of
                // {0,} it also matches empty text, so a non-empty name rests on
                // refreshConfirmEnable.
                if (!RegexUtils.isMatch("^[\u4e00-\u9fa5.\u00b7\u2022\u36c3\u4dae]{0,}\$", binding.unRealNameLayout.etName.text)) {
                    ToastUtils.showShort("请输入正确的姓名")
                    return@setOnClickListener
                }

                // The checks run in order, and the first failure shows its toast and returns, so
                // the request is sent only when both pass.
                if (!RegexUtils.isIDCard18(binding.unRealNameLayout.etCode.text)) {
                    ToastUtils.showShort("请输入正确的身份证号")
                    return@setOnClickListener
                }
                showLoadingDialog()
                AFApiCore.coreRequest(
                    "api/user/attest",
                    ParamsX.on().put("name", binding.unRealNameLayout.etName.text)
                        .put("card_no", binding.unRealNameLayout.etCode.text).map(),
                    LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                        override fun onError(errorCode: Int, errorMessage: String) {
                            // Every transport-level error is reported to the user as a failed
                            // verification.
                            ToastUtils.showShort("实名认证不通过，请重新输入")
                            dismissLoadingDialog()
                        }

                        override fun onResult(response: String) {
                            dismissLoadingDialog()
                            val result =
                                GsonUtils.getGson().fromJson<ApiResult<Any>?>(
                                    response,
                                    object : TypeToken<ApiResult<Any>?>() {}.type
                                )
                            when (result?.code) {
                                0 -> {
                                    // The login user is updated before the events go out, so
                                    // receivers of the user event, and the later finish(), already
                                    // see isReal as true.
                                    UserManager.getLoginUser()?.realName =
                                        binding.unRealNameLayout.etName.text.toString()
                                    UserManager.getLoginUser()?.isReal = true
                                    UserManager.getLoginUser()?.let { sendEvent(it) }
                                    sendEvent(AttestEvent(0))
                                    ToastUtils.showShort("实名认证成功")
                                    ActivityUtils.finishActivity(this@RealNameActivity,true)
                                }
                                else -> {
                                    // Any non-zero code shows the server's own message, and the
                                    // screen stays open for another try.
                                    ToastUtils.showShort(result!!.message)
                                }
                            }

                        }

                    })
                )
            }
        }
    }

    private fun refreshConfirmEnable() {
        // isNullOrBlank treats whitespace-only input as empty, so spaces alone keep the button
        // disabled.
        binding.unRealNameLayout.tvRealName.isEnabled = (!binding.unRealNameLayout.etName.text.isNullOrBlank()
                && !binding.unRealNameLayout.etCode.text.isNullOrBlank())
    }

    override fun finish() {
        super.finish()
        // This runs on every finish, including the back arrow and the finish after a successful
        // attest. Only the successful path, where isReal is true, skips AttestEvent(1).
        if (UserManager.getLoginUser()?.isReal == true) return
        sendEvent(AttestEvent(1))
    }

}
