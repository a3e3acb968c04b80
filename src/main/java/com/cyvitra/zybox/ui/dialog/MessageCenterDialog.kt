/*
 * Shows a centered message popup with a title, a body and one confirm button that dismisses it and
 * then runs an optional callback. The constructors fill the fields, and onCreate copies them into
 * the views. A blank title or button label falls back to the warm_reminder or determine string.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogMessageBottomLayoutBinding
import com.lxj.xpopup.core.CenterPopupView

class MessageCenterDialog : CenterPopupView {

    /**
     * These defaults are resolved from resources when the popup is constructed, so the constructor
     * that takes only msg and a callback keeps them.
     */
    private var title: String = StringUtils.getString(R.string.warm_reminder)
    private var msg: String = ""
    private var confirmDes: String = StringUtils.getString(R.string.determine)
    private var confirmInvoker: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        msg: String,
        confirmInvoker: (() -> Unit)? = null,
    ) : this(context) {
        this.msg = msg
        this.confirmInvoker = confirmInvoker
    }

    constructor(
        context: Context,
        msg: String,
        confirmDes: String,
        title: String,
        confirmInvoker: (() -> Unit)? = null,
    ) : this(context) {
        this.msg = msg
        this.title = title
        this.confirmDes = confirmDes
        this.confirmInvoker = confirmInvoker
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogMessageBottomLayoutBinding.bind(popupImplView)
        binding.tvConfirm.text = confirmDes.ifBlank { StringUtils.getString(R.string.determine) }
        binding.tvContent.text = msg
        binding.tvTip.text = title.ifBlank { StringUtils.getString(R.string.warm_reminder) }
        binding.tvConfirm.setOnClickListener {
            // confirmInvoker runs only after the dismissal finishes, and a null callback just
            // closes the popup.
            dismissWith { confirmInvoker?.invoke() }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_message_center_layout
    }
}
