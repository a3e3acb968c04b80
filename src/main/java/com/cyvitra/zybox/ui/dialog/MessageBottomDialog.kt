/*
 * Shows a message in a bottom sheet with one confirm button, and the title falls back to the
 * warm_reminder string when it is blank. When the title equals the cloud_phone_information string,
 * the button is relabelled and copies the message to the clipboard before dismissing. Otherwise
 * the button only dismisses the sheet.
 */
package com.cyvitra.zybox.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogMessageBottomLayoutBinding
import com.cyvitra.zybox.ui.base.BaseBottomPopupView

@SuppressLint("ViewConstructor")
class MessageBottomDialog(context: Context) :
    BaseBottomPopupView(context) {

    /**
     * Both fields default to empty, so the one-argument primary constructor gives an empty message
     * and the default title.
     */
    private var msg: String = ""
    private var title: String = ""

    constructor(context: Context, msg: String) : this(context) {
        this.msg = msg
    }

    constructor(context: Context, msg: String, title: String) : this(context) {
        this.msg = msg
        this.title = title
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogMessageBottomLayoutBinding.bind(popupImplView)
        binding.tvContent.text = msg
        binding.tvTip.text = title.ifBlank { StringUtils.getString(R.string.warm_reminder) }
        // The comparison is exact and against the resolved resource string, so it matches the text
        // of the current locale.
        if (this.title == StringUtils.getString(R.string.cloud_phone_information)) {
            binding.tvConfirm.text = StringUtils.getString(R.string.copy)
            binding.tvConfirm.setOnClickListener {
                ClipboardUtils.copyText(msg)
                ToastUtils.showShort("已复制到剪贴板")
                dismiss()
            }
        } else {
            binding.tvConfirm.setOnClickListener { dismiss() }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_message_bottom_layout
    }
}
