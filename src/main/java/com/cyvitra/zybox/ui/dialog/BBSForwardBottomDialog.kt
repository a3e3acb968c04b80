/*
 * Bottom popup that shows dialog_bbs_forward_bottom_layout and, after the base setup in onCreate,
 * binds the popup content view to its generated binding.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogBbsForwardBottomLayoutBinding
import com.cyvitra.zybox.ui.base.BaseBottomPopupView

class BBSForwardBottomDialog(context: Context) : BaseBottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bbs_forward_bottom_layout
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogBbsForwardBottomLayoutBinding.bind(popupImplView)

    }

}
