/*
 * A bottom sheet with a pay action and a cancel action. Pay opens the cloud-phone purchase screen
 * with buyType 2 and leaves this sheet open; cancel only dismisses it.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudPhoneTryPlayPayLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity
import com.lxj.xpopup.core.BottomPopupView

class CloudPhoneTryPlayPayDialog(context: Context) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val mBinding = DialogCloudPhoneTryPlayPayLayoutBinding.bind(popupImplView)
        mBinding.tvPay.clickListener {
            // The sheet is not dismissed here, so it is still showing if the user returns from the
            // purchase screen.
            BuyCloudPhoneActivity.startBuyCloudPhoneActivity(buyType = 2)
        }
        mBinding.tvCancel.clickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_phone_try_play_pay_layout
    }
}
