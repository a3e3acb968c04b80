/*
 * Shows a centered confirmation popup before a cloud phone is added to the desktop. It binds the
 * prebuilt layout and adds an extra note for cloud phone type 1. On confirm it runs the caller's
 * callback and then closes.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogAddDesktopConfirmLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.lxj.xpopup.core.CenterPopupView

/**
 * 添加桌面的说明
 */
class AddDesktopConfirmDialog : CenterPopupView {
    /** 确认 */
    private var confirmClick: (() -> Unit)? = null
    /** 云机类型，1为云挂机 */
    private var cloudPhoneType = 2

    constructor(context: Context) : super(context)

    constructor(context: Context, cloudPhoneType:Int, confirmClick: (() -> Unit)) : this(context) {
        this.confirmClick = confirmClick
        this.cloudPhoneType = cloudPhoneType
    }

    override fun onCreate() {
        val viewBinding = DialogAddDesktopConfirmLayoutBinding.bind(popupImplView)
        // Only type 1 replaces the description with the string resource plus the single-shortcut
        // note, while the default type 2 keeps the layout's text.
        if (cloudPhoneType == 1){
            viewBinding.tvDes.text = StringUtils.getString(R.string.cloud_add_desktop_des) + "\n说明：云挂机设备只能创建一个快捷方式，\n默认打开最近正在游戏中的设备"
        }

        viewBinding.tvLearnMore.clickListener {
            YunPhoneParameter.yunPhoneConfig?.desk_url?.let { url -> SchemeManager.open(url) }
        }
        viewBinding.tvConfirm.clickListener {
            // A dialog built with the context-only constructor has no callback, so confirm just
            // dismisses it.
            confirmClick?.invoke()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_desktop_confirm_layout
    }
}
