/*
 * Centered confirm/cancel popup with a title, a message and two buttons whose texts the secondary
 * constructor sets. onCreate closes the popup again at once when no user is logged in, so no views
 * are bound and the callback never fires. Otherwise it fills the texts and can hide the cancel
 * button. Each button is wired through dismissWith to pass TYPE_CANCEL or TYPE_SURE to the
 * callback. getMaxWidth narrows the popup in landscape.
 */
package com.cyvitra.zybox.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogMoreOprationSecondBinding
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

/**
 * 取消/确定按钮弹窗
 */
class SureCancelDialog : CenterPopupView {

    companion object {

        const val TYPE_CANCEL = 1//点击了取消
        const val TYPE_SURE = 2//点击了确定
    }

    private var mMessage: String? = null

    private var mTipTop = "提示"//提示文字
    private var mCancelText = "取消"
    private var mSureText = "确定"
    private var mShowCancel = true//显示取消按钮

    /**
     * Receives TYPE_CANCEL or TYPE_SURE; when null, the buttons only close the popup.
     */
    private var mOprationCallback: ((Int) -> Unit)? = null//1取消，2确定

    private lateinit var binding: DialogMoreOprationSecondBinding

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        tipTop: String = "提示",
        message: String?,
        cancelText: String = "取消",
        sureText: String = "确定",
        showCancel: Boolean = true,
        callback: ((Int) -> Unit)? = null
    ) : this(context) {
        this.mTipTop = tipTop
        this.mMessage = message
        this.mCancelText = cancelText
        this.mSureText = sureText
        this.mShowCancel = showCancel
        this.mOprationCallback = callback
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_surecancel
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Checked before binding, so a logged-out user never sees the buttons and gets no
        // callback.
        if (!UserManager.isLogin()) {
            dismiss()
            return
        }

        binding = DialogMoreOprationSecondBinding.bind(popupImplView)

        binding.tvTiptop.text = mTipTop
        binding.tvMessage.text = mMessage

        binding.tvSure.text = mSureText
        binding.tvCancel.text = mCancelText
        // With showCancel false, only the confirm button remains to close the dialog through the
        // callback path.
        binding.tvCancel.visibleOrGone(mShowCancel)


        binding.tvCancel.setOnClickListener {
            // The result is delivered through dismissWith, which is handed the callback together
            // with the close.
            dismissWith {
                mOprationCallback?.invoke(TYPE_CANCEL)
            }
        }

        binding.tvSure.setOnClickListener {
            dismissWith {
                mOprationCallback?.invoke(TYPE_SURE)
            }
        }
    }


    /**
     * In landscape the width is capped at 60% of the app width, rounded: an app width of 2000
     * gives 1200. In portrait the full app width is allowed.
     */
    override fun getMaxWidth(): Int {
        if (ScreenUtils.isLandscape()) {
            return (XPopupUtils.getAppWidth(context) * 0.6f).roundToInt()
        } else {
            return XPopupUtils.getAppWidth(context)
        }

    }

}
