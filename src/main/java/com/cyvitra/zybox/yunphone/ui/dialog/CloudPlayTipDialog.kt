/*
 * Shows a bottom popup whose text depends on the device count passed in. A count of zero picks the
 * empty-state message, and any other count is put into the status format string. Both buttons run
 * their action and then dismiss the popup.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudPlayTipBinding
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.yunphone.manager.CloudAppManager

/**
*@Function:  云游戏开玩弹窗提示
 * @param total  设备总数
 */
class CloudPlayTipDialog(context: Context, val total: Int) : BaseBottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCloudPlayTipBinding.bind(popupImplView)

        // Only exactly 0 takes the empty branch; for 3, the format string gets 3, and negative
        // counts are formatted the same way.
        binding.tvTip.text = if (total == 0) {
            resources.getString(R.string.cloud_device_empty_tip)
        } else {
            String.format(
                resources.getString(R.string.cloud_device_status_tip),
                total
            )
        }

        binding.btnManage.setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            // The scheme string goes to MainActivity under the key_page_scheme extra, and the
            // activity is started before the popup is dismissed.
            intent.putExtra("key_page_scheme", "zybox://go_tab?tabIndex=2")
            ActivityUtils.startActivity(intent)
            dismiss()
        }

        binding.btnBuy.setOnClickListener {
            CloudAppManager.buyCloudPhone(8)
            dismiss()
        }
    }


    override fun getImplLayoutId(): Int = R.layout.dialog_cloud_play_tip
}
