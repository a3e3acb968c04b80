/*
 * A bottom popup with two choices: cancel only dismisses it, while confirm dismisses it and then
 * opens SettingPasswordActivity.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogUnbindPhoneTipsLayoutBinding
import com.cyvitra.zybox.ui.activity.SettingPasswordActivity
import com.cyvitra.zybox.ui.base.BaseBottomPopupView

class UnBindPhoneTipsDialog(context: Context) : BaseBottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val binding = DialogUnbindPhoneTipsLayoutBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // The activity launch is passed to dismissWith, so it runs once the popup is dismissed
            // instead of while it is still closing.
            dismissWith {
                ActivityUtils.startActivity(SettingPasswordActivity::class.java)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_unbind_phone_tips_layout
    }
}
