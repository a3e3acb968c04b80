/*
 * Shows a bottom popup with a purchase prompt. The pay button calls
 * CloudAppManager.buyCloudPhone(8) and leaves the popup open. The cancel button only dismisses the
 * popup.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudPhoneTryPlayPayLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.yunphone.manager.CloudAppManager

/**
*@Function:  云手机试玩购买提示弹窗
*/
class CloudPhoneTryPlayPayDialog(context: Context) : BaseBottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCloudPhoneTryPlayPayLayoutBinding.bind(popupImplView)
        binding.tvPay.clickListener {
            CloudAppManager.buyCloudPhone(8)
        }
        binding.tvCancel.clickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_cloud_phone_try_play_pay_layout
}
