/*
 * Shows a centered dialog for renaming a cloud phone. It prefills the current name, checks the
 * input against REGEX_USERNAME and sends the new name to the set_name endpoint. On a 0 result code
 * it shows a success toast, passes the name to the callback and closes. On a request error it
 * toasts the message and stays open.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudPhoneModifyNicknameLayoutBinding
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.model.ApiResult
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.CenterPopupView

class CloudPhoneModifyNicknameDialog : CenterPopupView {
    private var phoneName:String? = ""
    private var userPhoneId:String?=null
    private var modifyCallBack:((name:String)->Unit)?=null

    companion object {
        /**
         * Accepts 1 to 7 characters that are ASCII word characters or CJK ideographs and must not
         * end with an underscore, so "ab_c" passes while "abc_" and an 8-character name fail.
         */
        const val REGEX_USERNAME = "^[\\w\\u4e00-\\u9fa5]{1,7}(?<!_)$"
    }

    constructor(context: Context):super(context)
    constructor(context: Context, phoneName:String?, userPhoneId:String?, modifyCallBack:(name:String)->Unit) :this(context){
        this.userPhoneId = userPhoneId
        this.modifyCallBack = modifyCallBack
        this.phoneName = phoneName
    }

    override fun onCreate() {
        val binding = DialogCloudPhoneModifyNicknameLayoutBinding.bind(popupImplView)
        binding.ivClear.setOnClickListener {
            binding.etInput.setText("")
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        if (!phoneName.isNullOrBlank()){
            binding.etInput.setText(phoneName)
            // The cursor is moved to the end only for names of up to 7 characters, so a
            // 5-character name puts it at index 5.
            if (phoneName!!.length<=7){ binding.etInput.setSelection(phoneName!!.length) }
        }
        binding.tvConfirm.setOnClickListener {
            // Invalid input toasts the format hint and sends no request, which leaves the dialog
            // open for correction.
            if (!RegexUtils.isMatch(REGEX_USERNAME,binding.etInput.text)){
                ToastUtils.showShort("请输入中英文数字下划线，7字符以内")
                return@setOnClickListener
            }
            val name = binding.etInput.text.toString()
            this@CloudPhoneModifyNicknameDialog.yunPhoneRequest(
                "api/yun_phone/machine/set_name", hashMapOf(
                    "user_phone_id" to userPhoneId,
                    "name" to name
                ),
                onError = { _, msg ->
                    ToastUtils.showShort(msg)
                },
                onResult = {
                    val response = GsonUtils.getGson().fromJson<ApiResult<Any>>(it,
                        object : TypeToken<ApiResult<Any>>() {}.type
                    )
                    if (response?.code == 0){
                        ToastUtils.showShort("修改成功")
                        // The callback receives the name that was sent with the request.
                        modifyCallBack?.invoke(name)
                        dismiss()
                    }
                }
            )
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_phone_modify_nickname_layout
    }
}
