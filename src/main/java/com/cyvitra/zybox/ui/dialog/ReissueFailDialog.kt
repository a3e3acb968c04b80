/*
 * Centered popup with a cancel button, an earn-now button that opens earnUrl through
 * SchemeManager, and a clickable rule line that opens rule. Both links come only from the
 * three-argument constructor; with the one-argument constructor they stay null and those taps do
 * nothing.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogReissueFailLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.manager.SchemeManager
import com.lxj.xpopup.core.CenterPopupView

class ReissueFailDialog : CenterPopupView {

    private var rule: String? = null
    private var earnUrl: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, rule: String?, earnUrl: String?) : this(context) {
        this.rule = rule
        this.earnUrl = earnUrl
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_reissue_fail_layout
    }

    override fun onCreate() {
        super.onCreate()
        // Binds to the popup's inflated content view, which comes from the layout in
        // getImplLayoutId.
        val viewBinding = DialogReissueFailLayoutBinding.bind(popupImplView)
        viewBinding.tvCancel.clickListener {
            dismiss()
        }
        viewBinding.tvEarnNow.clickListener {
            // The dialog closes only when a link was opened; with a null or blank earnUrl the tap
            // leaves it open.
            if (!earnUrl.isNullOrBlank()) {
                SchemeManager.open(earnUrl!!)
                dismiss()
            }
        }
        val spanUtils = SpanUtils.with(viewBinding.tvRule)
        spanUtils.append(StringUtils.getString(R.string.reissue_rule))
        // Makes the whole rule text one gray, underlined click span that opens the rule link when
        // present.
        spanUtils.setClickSpan(
            ColorUtils.getColor(R.color.text_gray),
            true
        ) {
            if (!rule.isNullOrBlank()) {
                SchemeManager.open(rule!!)
            }
        }
        // Applies the built spans to tvRule; without this call the text is not set.
        spanUtils.create()
    }
}
