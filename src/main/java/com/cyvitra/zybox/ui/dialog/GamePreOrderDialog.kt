/*
 * Bottom confirm popup for reserving a game. It has two modes, chosen in onCreate from the project
 * name. Without a name it shows a "don't remind" toggle. With a name it shows a welfare message
 * and hides the toggle. Confirm dismisses, may store a per-day preference, then invokes the
 * callback with 0.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogGameSubscribeBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.util.DateTimeUtil
import java.util.Date

/**
 * 游戏预约弹窗
 */
class GamePreOrderDialog(context: Context) : BaseBottomPopupView(context) {

    private lateinit var binding: DialogGameSubscribeBinding
    private var mProjectName: String? = null
    private var mCallBack: ((Int) -> Unit)? = null

    constructor(context: Context, projectName: String? = null, callBack: ((Int) -> Unit)?) : this(context) {
        mProjectName = projectName
        mCallBack = callBack
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogGameSubscribeBinding.bind(popupImplView)
        // The toggle keeps its state in the view's selected flag, which confirm reads later.
        binding.cckNoremind.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        // Without a host activity the popup closes at once and none of the buttons get listeners.
        if (getActivity() == null) {
            dismiss()
            return
        }
        binding.cckNoremind.visible()
        binding.tvWelfareMsg.gone()
        // A non-empty project name switches to message mode and hides the toggle, so confirm
        // cannot store the preference there.
        if (!mProjectName.isNullOrEmpty()) {
            binding.tvWelfareMsg.visible()
            binding.tvWelfareMsg.text = "需要预约${mProjectName}才能领取福利\n是否立即预约？"
            binding.cckNoremind.gone()
        }
        binding.tvCancel.setOnClickListener {
            this.dismiss()
        }
        binding.tvSure.setOnClickListener {
            this.dismiss()
            if (binding.cckNoremind.isSelected) {
                // The key is today's date formatted yyyy-MM-dd plus "_noremind", so the stored
                // flag applies to one calendar day only.
                SPUtils.getInstance().put(DateTimeUtil.formatDate(Date(), "yyyy-MM-dd") + "_noremind", true)
            }
            mCallBack?.invoke(0)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_subscribe
    }

}
