/*
 * Centered confirmation popup for adding a desktop shortcut. Confirming runs the caller's callback
 * and then closes the popup, and a link opens the configured help page.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogAddDesktopConfirmLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.lxj.xpopup.core.CenterPopupView

class AddDesktopConfirmDialog : CenterPopupView {

    private var confirmClick: (() -> Unit)? = null
    /**
     * Only the value 1 changes the view, by appending a fixed note to the description; any other
     * value, including the default 2, keeps the layout text.
     */
    private var cloudPhoneType:Int = 2
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        cloudPhoneType:Int,
        confirmClick: () -> Unit
    ): this(context) {
        this.confirmClick = confirmClick
        this.cloudPhoneType = cloudPhoneType
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_desktop_confirm_layout
    }

    override fun onCreate() {
        var binding = DialogAddDesktopConfirmLayoutBinding.bind(popupImplView)
        if(cloudPhoneType == 1) {
            binding.tvDes.text =
                StringUtils.getString(R.string.cloud_add_desktop_des) + "\n说明：云挂机设备只能创建一个快捷方式，\n" +
                        "默认打开最近正在游戏中的设备"
        }
        binding.tvLearnMore.clickListener {
            // Nothing happens when the config or its desk_url is null.
            YunPhoneParameter.yunPhoneConfig?.desk_url?.let { url -> SchemeManager.open(url) }
        }
        binding.tvConfirm.clickListener {
            // With the context-only constructor the callback is null, so confirm only dismisses.
            confirmClick?.invoke()
            dismiss()
        }
    }
}
