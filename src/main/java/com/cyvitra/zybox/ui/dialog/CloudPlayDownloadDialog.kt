/*
 * A centred popup that confirms a download for one package. Confirming posts a RunDownloadEvent
 * carrying pkg on the LiveBus channel for that event class and closes the popup. Cancelling closes
 * it without posting anything.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudPlayDownLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.model.RunDownloadEvent
import com.cyvitra.zybox.ui.activity.CloudAppContainerActivity
import com.lxj.xpopup.core.CenterPopupView
import real.droid.livebus.LiveBus

class CloudPlayDownloadDialog : CenterPopupView {
    /**
     * This stays null when the context-only constructor is used, and the posted event then carries
     * null.
     */
    private var pkg: String? = null

    constructor(context: Context) : super(context)

    constructor(context: CloudAppContainerActivity, pkg: String) : this(context) {
        this.pkg = pkg
    }

    override fun onCreate() {
        super.onCreate()
        val mBinding = DialogCloudPlayDownLayoutBinding.bind(popupImplView)
        mBinding.tvCancel.clickListener {
            dismiss()
        }
        mBinding.tvDownload.clickListener {
            // The event is posted before dismiss, so observers get it even though the popup is
            // closing.
            LiveBus.get(RunDownloadEvent::class.java).setValue(RunDownloadEvent(pkg))
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_play_down_layout
    }
}
