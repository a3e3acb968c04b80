/*
 * Shows a centered confirmation popup after a successful cloud phone transfer; tapping tvOk
 * dismisses it.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudTransferSuccessLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.lxj.xpopup.core.CenterPopupView

class CloudTransferSuccessDialog(context: Context) : CenterPopupView(context) {
    private lateinit var binding: DialogCloudTransferSuccessLayoutBinding

    override fun onCreate() {
        super.onCreate()

        // popupImplView is inflated from the layout that getImplLayoutId returns, so the binding
        // must match that layout.
        binding = DialogCloudTransferSuccessLayoutBinding.bind(popupImplView)

        binding.tvOk.clickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_cloud_transfer_success_layout
}
