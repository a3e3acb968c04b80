/*
 * A centred popup that renames a cloud phone. It prefills the current name, checks the entry
 * against REGEX_USERNAME and then sends the phone id and new name to the set_name endpoint. Only a
 * parsed response with code 0 makes it report the new name to the caller's callback and close. An
 * error response is only shown as a toast and leaves the dialog open.
 */
package com.cyvitra.zybox.ui.dialog

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudPhoneModifyNicknameLayoutBinding
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.model.ApiResult
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.CenterPopupView

class CloudPhoneModifyNicknameDialog : CenterPopupView {
    companion object {
        /**
         * Accepts 1 to 7 word characters or characters from the given CJK range, and the
         * lookbehind rejects a trailing underscore, so "ab_c" passes but "abc_" fails.
         */
        const val REGEX_USERNAME = "^[\\w\\u4e00-\\u9fa5]{1,7}(?<!_)$"
    }

    /**
     * An empty or blank value counts as "no current name", so the input field starts empty.
     */
    private var phoneName: String? = ""

    private var userPhoneId: String? = null
    private var modifyCallBack: ((name: String) -> Unit)? = null

    /**
     * With only this constructor, userPhoneId and the callback stay null, so a request is sent
     * without a phone id and success only closes the dialog.
     */
    constructor(context: Context) : super(context)

    constructor(
        context: Activity,
        phoneName: String?,
        userPhoneId: String?,
        modifyCallBack: (name: String) -> Unit
    ) : this(context) {
        this.userPhoneId = userPhoneId
        this.modifyCallBack = modifyCallBack
        this.phoneName = phoneName
    }

    override fun onCreate() {
        val mBinding = DialogCloudPhoneModifyNicknameLayoutBinding.bind(popupImplView)
        mBinding.ivClear.setOnClickListener {
            mBinding.etInput.setText("")
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        if (!phoneName.isNullOrBlank()) {
            mBinding.etInput.setText(phoneName)
            // The cursor is moved to the end only for names of up to 7 characters; a longer name
            // keeps the field's default cursor position.
            if (phoneName!!.length <= 7) {
                mBinding.etInput.setSelection(phoneName!!.length)
            }
        }
        mBinding.tvConfirm.setOnClickListener {
            // Validation runs on every confirm tap, so invalid text never reaches the request and
            // the dialog stays open after the toast.
            if (!RegexUtils.isMatch(REGEX_USERNAME, mBinding.etInput.text)) {
                ToastUtils.showShort("请输入中英文数字下划线，7字符以内")
                return@setOnClickListener
            }
            val paramsMap = HashMap<String, String?>()
            paramsMap["user_phone_id"] = userPhoneId
            val name = mBinding.etInput.text.toString()
            paramsMap["name"] = name
            // The first lambda handles a failed request by toasting its message; the second gets
            // the raw response text and parses it as ApiResult.
            coreRequest(
                "api/services/yun_app/machine/set_name", paramsMap,
                { _, errMsg ->
                    ToastUtils.showShort(errMsg)
                }, { result ->
                    val apiResult = GsonUtils.getGson()
                        .fromJson<ApiResult<Any>>(
                            result,
                            object : TypeToken<ApiResult<Any>>() {}.type
                        )
                    // A null parse or any nonzero code falls through silently: no toast, no
                    // callback, and the dialog stays open.
                    if (apiResult != null && apiResult.code == 0) {
                        ToastUtils.showShort("修改成功")
                        // The callback receives the name that was sent with the request.
                        modifyCallBack?.invoke(name)
                        dismiss()
                    }
                })
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_phone_modify_nickname_layout
    }
}
