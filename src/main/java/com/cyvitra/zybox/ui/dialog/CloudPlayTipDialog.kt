/*
 * A bottom sheet whose tip text depends on total, the count passed in by the caller. It offers two
 * exits: one to a page of MainActivity and one to the purchase screen. Each button starts its
 * activity and then dismisses the sheet.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudPlayTipBinding
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.lxj.xpopup.core.BottomPopupView

class CloudPlayTipDialog(context: Context, val total: Int) : BottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val mBinding = DialogCloudPlayTipBinding.bind(popupImplView)

        // Zero selects the empty-device tip; any other value is formatted into the status tip, so
        // a total of 3 fills the placeholder with 3.
        mBinding.tvTip.text = if (total == 0) {
            resources.getString(R.string.cloud_device_empty_tip)
        } else {
            String.format(resources.getString(R.string.cloud_device_status_tip), total)
        }

        mBinding.btnManage.setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            // Index 2 is passed under "key_page_index" for MainActivity to pick which page to
            // show.
            intent.putExtra("key_page_index", 2)
            ActivityUtils.startActivity(intent)
            dismiss()
        }
        mBinding.btnBuy.setOnClickListener {
            // The default arguments are used here, unlike the pay dialog, which passes buyType 2.
            BuyCloudPhoneActivity.startBuyCloudPhoneActivity()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_play_tip
    }
}
