/*
 * Shows a centered popup with the given balance and two choices, use it or don't use it, and
 * reports the pick as true or false before dismissing. The close icon dismisses without calling
 * the callback.
 */
package com.cyvitra.zybox.ui.dialog

import android.app.Activity
import android.content.Context
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogPaySelectFbLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.lxj.xpopup.core.CenterPopupView

class PaySelectFBDialog : CenterPopupView {

    private var selectInvoker: ((Boolean) -> Unit)? = null
    private var balance: Int = 0

    /**
     * This constructor leaves the balance at 0 and the callback null, so both choices only
     * dismiss.
     */
    constructor(context: Context) : super(context)

    constructor(context: Activity, balance: Int, selectInvoker: ((Boolean) -> Unit)?) : this(
        context
    ) {
        this.balance = balance
        this.selectInvoker = selectInvoker
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_select_fb_layout
    }

    override fun onCreate() {
        val binding = DialogPaySelectFbLayoutBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvFbAmount.text = balance.toString()
        binding.fbLayout.clickListener {
            selectInvoker?.invoke(true)
            dismiss()
        }
        binding.notUseLayout.clickListener {
            selectInvoker?.invoke(false)
            dismiss()
        }
    }

}
