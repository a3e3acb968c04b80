/*
 * Shows a bottom popup where the user enters an SMS code to confirm transferring the cloud phone
 * identified by userPhoneId and uid. On creation it binds the views, wires the close, back, resend
 * and confirm actions, and requests a code right away. When a code is sent, sendSmsCode runs a
 * 60-tick countdown that keeps the resend label disabled until it finishes. The confirm button is
 * disabled whenever the code field becomes blank. Pressing it posts the phone id, uid and code: a
 * zero result code dismisses the popup, broadcasts a list refresh and opens the success popup, and
 * any other result shows the server message.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudTransferPhoneCheckLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.countDownCoroutines
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.yunphone.model.CloudListRefreshEvent
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

class CloudTransferPhoneCheckDialog(private val mContext: Context) : BaseBottomPopupView(mContext) {
    private lateinit var binding: DialogCloudTransferPhoneCheckLayoutBinding
    private var phone: String? = null
    private var userPhoneId: String? = null
    private var uid: String? = null

    /**
     * Only this constructor fills the transfer data. With the primary constructor alone, phone,
     * userPhoneId and uid stay null, so the title formats null and the confirm map carries null
     * values.
     */
    constructor(context: Context, phone: String, userPhoneId: String?, uid: String) : this(context) {
        this.phone = phone
        this.userPhoneId = userPhoneId
        this.uid = uid
    }

    override fun onCreate() {
        super.onCreate()

        binding = DialogCloudTransferPhoneCheckLayoutBinding.bind(popupImplView)

        binding.ivClose.setOnClickListener { dismiss() }

        // Back opens CloudTransferDialog only after dismissal completes. It passes the same
        // userPhoneId and uid, so the earlier step reopens for the same phone.
        binding.ivBack.setOnClickListener {
            dismissWith {
                XPopup.Builder(mContext)
                    .asCustom(CloudTransferDialog(mContext, userPhoneId, uid))
                    .show()
            }
        }

        // The title starts with the "start" format. sendSmsCode switches it to the "done" format
        // once a code is sent and restores it when the countdown ends.
        binding.tvTitle.text = StringUtils.format(
            StringUtils.getString(R.string.sms_code_format_start),
            phone
        )

        binding.tvTime.clickListener {
            sendSmsCode()
        }

        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Enabling the button and swapping its background happen together, so the gray
            // background always matches the disabled state.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    ViewUtils.setViewEnabled(binding.tvConfirm, false)
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_gray_bg)
                } else {
                    ViewUtils.setViewEnabled(binding.tvConfirm, true)
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_main_color_bg)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.tvConfirm.clickListener {
            val map = hashMapOf(
                "user_phone_id" to userPhoneId,
                "uid" to uid,
                "code" to binding.etAccount.text
            )
            // The response is parsed as ApiResult<Any>; only a code of 0 counts as success.
            this.yunPhoneRequest("api/yun_phone/phone/trans", map) { it ->
                val bean = GsonUtils.getGson()
                    .fromJson<ApiResult<Any>>(it, object : TypeToken<ApiResult<Any>>() {}.type)
                if (bean.code == 0) {
                    // The refresh event and the success popup wait until this popup has finished
                    // dismissing, so the success popup never opens on top of it.
                    dismissWith {
                        // 更新云手机列表
                        sendEvent(CloudListRefreshEvent())
                        mContext.createGeneralDialog().asCustom(CloudTransferSuccessDialog(mContext))
                            .show()
                    }
                } else {
                    showCenterMessage(bean.message)
                }
            }

        }

        // A code is requested as soon as the popup is created, so the user does not have to tap
        // tvTime first.
        sendSmsCode()
    }

    private fun sendSmsCode() {
        // This request sends no parameters. On a non-zero result nothing changes, so tvTime stays
        // enabled and can be tapped to retry.
        this.yunPhoneRequest("api/yun_phone/phone/send_sms") { it ->
            val bean =
                GsonUtils.getGson().fromJson<ApiResult<Any>>(it, object : TypeToken<ApiResult<Any>>() {}.type)
            if (bean.code == 0) {
                // onStart switches the title, disables tvTime, greys it and shows a toast. onTick
                // writes each remaining count into tvTime through delay_time_sms. onFinish
                // restores the title, sets the resend text and orange colour, and re-enables
                // tvTime. The countdown runs in lifecycleScope.
                countDownCoroutines(
                    60, lifecycleScope,
                    onTick = {
                        binding.tvTime.text = StringUtils.format(StringUtils.getString(R.string.delay_time_sms), it)
                    },
                    onStart = {
                        binding.tvTitle.text = StringUtils.format(
                            StringUtils.getString(R.string.sms_code_format_done),
                            phone
                        )
                        ViewUtils.setViewEnabled(binding.tvTime, false)
                        binding.tvTime.setTextColor(ColorUtils.string2Int("#A2A5AE"))
                        ToastUtils.showShort("验证码已发送")
                    },
                    onFinish = {
                        binding.tvTitle.text = StringUtils.format(
                            StringUtils.getString(R.string.sms_code_format_start),
                            phone
                        )

                        binding.tvTime.text = "重新发送验证码"
                        binding.tvTime.setTextColor(ColorUtils.string2Int("#F38721"))
                        ViewUtils.setViewEnabled(binding.tvTime, true)
                    }
                )
            }
        }
    }


    override fun getImplLayoutId(): Int = R.layout.dialog_cloud_transfer_phone_check_layout
}
