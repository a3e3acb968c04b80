/*
 * Bottom popup that shares through the Umeng ShareAction to WeChat or QQ, or copies the given
 * text. onCreate creates a ShareAction for the hosting activity, lets the optional constructor
 * callback configure it and keeps it in mAction. The WeChat and QQ buttons hand mAction to
 * UMManager through dismissWith. The copy button copies first and then dismisses.
 */
package com.cyvitra.zybox.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogShareBottomLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.manager.UMManager
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.umeng.socialize.ShareAction

/**
 * 分享到应用
 */
open class SimpleShareDialog : BaseBottomPopupView {

    protected var text: String? = null

    protected lateinit var binding: DialogShareBottomLayoutBinding

    private var shareAction: ((ShareAction) -> Unit)? = null


    /**
     * Stays null until onCreate runs; subclasses can read it through this protected field.
     */
    protected var mAction: ShareAction? = null

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        text: String?,
        shareAction: ((ShareAction) -> Unit)? = null
    ) : this(context) {
        this.text = text
        this.shareAction = shareAction
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share_bottom_layout
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        binding = DialogShareBottomLayoutBinding.bind(popupImplView)

        val shareAction = ShareAction(activity)
        // The caller's callback configures the action before it is stored, so both share buttons
        // use the configured instance.
        this.shareAction?.invoke(shareAction)
        this.mAction = shareAction

        binding.tvWechat.clickListener {

            // The share call is passed to dismissWith and runs as part of closing the popup, not
            // before it.
            dismissWith {
                UMManager.shareWx(mAction)
            }

        }

        binding.tvQq.clickListener {

            dismissWith {
                UMManager.shareQQ(context, mAction)
            }

        }

        // Copying runs immediately and then the popup closes, unlike the two share buttons.
        binding.tvCopy.clickListener {
            UMManager.copy(text)
            dismiss()
        }

    }

}
