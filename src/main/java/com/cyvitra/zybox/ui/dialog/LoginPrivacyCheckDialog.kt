/*
 * Builds the consent text for a login bottom sheet as one clickable span string and reports
 * agreement through a callback. The text always offers the user-agreement and privacy links, and
 * their URLs come from ZenvoNoParameter. A third, carrier-specific link is added only when
 * operatorType is one of the three carrier codes. Agreeing dismisses the sheet and then runs
 * agreeAction; disagreeing only dismisses it.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogLoginPrivacyCheckLayoutBinding
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.net.ZenvoNoParameter
import com.cyvitra.zybox.ui.base.BaseBottomPopupView

class LoginPrivacyCheckDialog(context: Context) :
    BaseBottomPopupView(context) {

    /**
     * Stays null when only the primary constructor is used, so the agree button then just
     * dismisses the sheet.
     */
    private var agreeAction: (() -> Unit)? = null
    private var operatorType: String? = null

    /**
     * operatorType is one of the codes in the companion object; null, blank or UNKNOWN leaves the
     * carrier link out.
     */
    constructor(
        context: Context,
        operatorType: String? = "",
        agreeAction: (() -> Unit)?,
    ) : this(context) {
        this.agreeAction = agreeAction
        this.operatorType = operatorType
    }

    companion object {
        const val UNKNOWN: String = "0" //未知类型
        const val CM: String = "1" //移动
        const val CU: String = "2" //联通
        const val CT: String = "3" //电信

        const val CM_URL: String = "https://wap.cmpassport.com/resources/html/contract.html"  //移动协议地址
        const val CU_URL: String = "https://msv6.wosms.cn/html/oauth/protocol2.html" //联通协议地址
        const val CT_URL: String = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true" //电信协议地址
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogLoginPrivacyCheckLayoutBinding.bind(popupImplView)
        // SpanUtils applies each setter to the segment appended just before it, so the order of
        // the append and set calls decides which text gets which color and click handler.
        SpanUtils.with(binding.tvDes).apply {
            append("我已阅读")
            setForegroundColor(ColorUtils.getColor(R.color.text_black))
            append("《用户协议条款》、").apply {
                setClickSpan(ColorUtils.getColor(R.color.main_color), false) {
                    // The URL is read from ZenvoNoParameter when the link is clicked, not when the
                    // dialog is built.
                    SchemeManager.open(ZenvoNoParameter.get().protocolUrl)
                }
            }
            // Computed once and used twice, so the privacy link's trailing separator and the extra
            // link always appear together. For example, operatorType "2" gives the privacy text
            // with a separator, followed by a link that opens CU_URL. "0", "" or null gives the
            // privacy text alone.
            val hasCarrier = operatorType == CM || operatorType == CU || operatorType == CT
            val text = if (!hasCarrier) "《用户隐私条款》" else "《用户隐私条款》、"
            append(text).apply {
                setClickSpan(ColorUtils.getColor(R.color.main_color), false) {
                    SchemeManager.open(ZenvoNoParameter.get().privacyUrl)
                }
            }
            if (hasCarrier) {
                append(
                    when (operatorType) {
                        CM -> "《中国移动认证服务条款》"
                        CU -> "《联通统一认证服务条款》"
                        CT -> "《天翼账号服务与隐私条款》"
                        else -> ""
                    }
                ).setClickSpan(ColorUtils.getColor(R.color.main_color), false) {
                    SchemeManager.open(
                        when (operatorType) {
                            CM -> CM_URL
                            CU -> CU_URL
                            CT -> CT_URL
                            else -> ""
                        }
                    )
                }
            }
        }.create()
        binding.tvDisagree.setOnClickListener {
            dismiss()
        }
        binding.tvAgree.setOnClickListener {
            // dismissWith runs the callback after the dismissal finishes, so agreeAction starts
            // only once the sheet has closed.
            dismissWith {
                agreeAction?.invoke()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login_privacy_check_layout
    }

}
