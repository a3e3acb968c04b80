/*
 * Lets the logged-in user edit their nickname. The field is prefilled with the current name, and
 * the save button is enabled only for non-blank text. Tapping save runs local checks in order
 * (disabled button, any character from speChat, fewer than 2 characters, more than 10); the first
 * check that fails shows a toast and stops. Names that pass are posted to the server, and on
 * success the cached user is updated and broadcast before the screen closes. A separate link opens
 * the customer-service scheme from the global config, if one is set.
 */
package com.cyvitra.zybox.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.databinding.ActivityModifyNickNameBinding
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.util.regex.Pattern

class ModifyNickNameActivity : BaseActivity<ActivityModifyNickNameBinding>() {

    companion object {
        /**
         * Character class of ASCII and full-width punctuation; one match anywhere rejects the
         * name. Letters, digits, spaces, underscores and the ASCII hyphen are not in it, so "ab c"
         * passes.
         */
        private const val speChat = "[`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
    }

    override fun initActivity() {
        initView()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Also fires for the programmatic setText calls, so the prefill and the clear button
            // both update the save button and the clear icon.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val emptyMessage = s.isNullOrBlank()

                binding.tvSave.isEnabled = !emptyMessage
                binding.ivRemove.visibleOrGone(!emptyMessage)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.etName.setText(UserManager.loginUser?.nickname)
        // Places the cursor after the prefilled name. If loginUser is null, setText(null) leaves
        // the field empty and the cursor goes to 0.
        binding.etName.setSelection(binding.etName.text.length)
        KeyboardUtils.showSoftInput(binding.etName)
        binding.tvSave.setOnClickListener {
            StatisticManager.myPageSettingModifyNickNameClick()
            // Blank text disables the button, so this toast shows only if a click still reaches
            // the disabled view.
            if (!it.isEnabled) {
                ToastUtils.showShort("昵称不能为空")
                return@setOnClickListener
            }
            if (inputJudge(binding.etName.text.toString())) {
                ToastUtils.showShort("请输入正确中文或英文名")
                return@setOnClickListener
            }
            // Length counts UTF-16 chars: "小明" is 2 and passes, "a" is 1 and fails, and a single
            // emoji counts as 2.
            if (binding.etName.text.length < 2) {
                ToastUtils.showShort("请输入两个字符以上昵称")
                return@setOnClickListener
            }

            if (binding.etName.text.length > 10) {
                ToastUtils.showShort("请输入十个字符以内昵称")
                return@setOnClickListener
            }

            updateNickName()
        }

        binding.ivRemove.setOnClickListener {
            binding.etName.setText("")
        }

        binding.tvService.setOnClickListener {
            val scheme = GlobalParameter.boxConfig?.customer_url

            // With no configured URL the tap does nothing, and the keyboard stays open.
            if (scheme.isNullOrBlank()) return@setOnClickListener

            KeyboardUtils.hideSoftInput(this)
            SchemeManager.open(scheme)
        }
    }

    /**
     * 修改昵称
     */
    private fun updateNickName() {
        showLoadingDialog()
        // Sends the field's Editable as it is at request time. The success branch reads the field
        // again when the response arrives.
        AFApiCore.coreRequest(
            "api/user/set_nickname",
            ParamsX.on().put("nickname", binding.etName.text).map(),
            LifecyclePlainTextResult(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, message: String) {
                        ToastUtils.showShort("修改昵称失败")
                        // The loading dialog is dismissed on both the error path and the result
                        // path.
                        dismissLoadingDialog()
                    }

                    override fun onResult(response: String) {
                        dismissLoadingDialog()

                        // Parse failures are caught and turned into null, so a malformed body
                        // cannot throw out of the callback.
                        val result: ApiResult<Any>? = try {
                            GsonUtils.getGson().fromJson<ApiResult<Any>>(
                                response,
                                object : TypeToken<ApiResult<Any>?>() {
                                }.type
                            )
                        } catch (e: JsonParseException) {
                            null
                        }

                        // Only code 0 is success. The cached user nickname is overwritten from the
                        // field and broadcast through sendEvent on this path only. Any other code
                        // shows the server message instead; an unparsable body shows 修改昵称失败.
                        if (result?.code == 0) {
                            UserManager.loginUser?.nickname = binding.etName.text.toString()
                            UserManager.loginUser?.sendEvent()
                            ToastUtils.showShort("修改昵称成功")
                            // Finishes only on success; on any failure the user stays on the
                            // screen with the text still in place and can retry.
                            ActivityUtils.finishActivity(this@ModifyNickNameActivity, true)
                        } else
                            ToastUtils.showShort(result?.message ?: "修改昵称失败")
                    }
                }
            )
        )
    }

    /**
     * 输入信息判断
     */
    private fun inputJudge(chat: String): Boolean {
        // Compiled on every call. find() stops at the first forbidden character anywhere in the
        // text, so "ab!" returns true and the save is refused.
        val pattern = Pattern.compile(speChat)
        val matcher = pattern.matcher(chat)
        return matcher.find()
    }
}
