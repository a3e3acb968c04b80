/*
 * Centered popup that confirms a completed transfer; onCreate binds its layout, and the OK button
 * only dismisses it.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudTransferSuccessLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.lxj.xpopup.core.CenterPopupView

class CloudTransferSuccessDialog (context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_transfer_success_layout
    }

    private lateinit var binding: DialogCloudTransferSuccessLayoutBinding
    override fun onCreate() {
        super.onCreate()
        // The lateinit binding is first assigned here, so it must not be read before onCreate
        // runs.
        binding = DialogCloudTransferSuccessLayoutBinding.bind(popupImplView)
        binding.tvOk.clickListener {
            dismiss()
        }
    }
}
