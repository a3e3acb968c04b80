/*
 * Shows a centered popup that offers to download a game. The download button posts a
 * RunDownloadEvent with the stored package name through the Channel event bus and then closes the
 * popup. Cancel only closes it.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudPlayDownLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.model.RunDownloadEvent
import com.cyvitra.zybox.yunphone.ui.activity.CloudAppContainerActivity
import com.lxj.xpopup.core.CenterPopupView

/**
*@Function: 云游游戏下载提示弹窗
 * @param pkg 游戏包名
*/
class CloudPlayDownloadDialog(context: Context) : CenterPopupView(context) {

    /**
     * Set only by the secondary constructor; if the popup is built with the primary one, the event
     * carries null.
     */
    private var pkg: String? = null

    /**
     * This constructor accepts only a CloudAppContainerActivity as its context.
     */
    constructor(context: CloudAppContainerActivity, pkg: String) : this(context) {
        this.pkg = pkg
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCloudPlayDownLayoutBinding.bind(popupImplView)
        binding.tvCancel.clickListener {
            dismiss()
        }
        binding.tvDownload.clickListener {
            sendEvent(RunDownloadEvent(pkg))
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_cloud_play_down_layout
}
