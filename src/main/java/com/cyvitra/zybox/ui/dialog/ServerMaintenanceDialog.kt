/*
 * Bottom popup that shows a server maintenance notice and offers only an exit button, which closes
 * the whole app through AppUtils.exitApp.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context

import com.blankj.utilcode.util.AppUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogServerMaintenanceLayoutBinding
import com.cyvitra.zybox.ui.base.BaseBottomPopupView

class ServerMaintenanceDialog : BaseBottomPopupView {

    /**
     * A null notice is accepted and shows as empty text.
     */
    private var notice: String? = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, notice: String?) : this(context) {
        this.notice = notice
    }

    override fun onCreate() {
        val binding = DialogServerMaintenanceLayoutBinding.bind(getPopupImplView())
        binding.tvDes.text = notice
        binding.tvExit.setOnClickListener {
            AppUtils.exitApp()
        }

    }

    override fun getImplLayoutId() = R.layout.dialog_server_maintenance_layout

}
