/*
 * Bottom sheet that checks an SMS code before moving a cloud phone, identified by userPhoneId and
 * uid, to another account. On creation it binds the layout, wires the close and back buttons, and
 * requests an SMS code at once; tapping the resend label sends the same request. The confirm
 * button is enabled only while the code field holds non-blank text. It posts that code with
 * user_phone_id and uid to the transfer endpoint. A zero result code closes the sheet, posts a
 * MachineRefreshInvoker on LiveBus and opens CloudTransferSuccessDialog; any other code shows the
 * server message.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.google.gson.reflect.TypeToken
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudTransferPhoneCheckLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.countDownCoroutines
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.MachineRefreshInvoker
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import real.droid.livebus.LiveBus

class CloudTransferPhoneCheckDialog  (val mContext: Context) : BottomPopupView(mContext) {
    private lateinit var binding: DialogCloudTransferPhoneCheckLayoutBinding
    private var userPhoneId: String? = null
    private var uid: String? = null
    var phone: String? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_transfer_phone_check_layout
    }

    /**
     * Fills the three fields that onCreate and the back button read; the primary constructor alone
     * leaves them null.
     */
    constructor(
        context: Context,
        phone: String,
        userPhoneId: String?,uid:String
    ) : this(context) {
        this.phone = phone
        this.userPhoneId = userPhoneId
        this.uid = uid
    }

    override fun onCreate() {
        super.onCreate()
        // binding is lateinit and first assigned here, so every listener below and sendSmsCode
        // depend on onCreate having run.
        binding = DialogCloudTransferPhoneCheckLayoutBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.ivBack.setOnClickListener {
            // dismissWith runs this only after the sheet has closed, then reopens
            // CloudTransferDialog with the same userPhoneId and uid so the user returns to the
            // previous step.
            dismissWith {
                XPopup.Builder(mContext).asCustom(CloudTransferDialog(mContext,userPhoneId,uid)).show()
            }
        }
        binding.tvTitle.text = StringUtils.format(StringUtils.getString(R.string.sms_code_format_start),phone)
        binding.tvTime.clickListener {
            sendSmsCode()
        }
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit: typing "1" enables confirm with the main-color background, and
            // clearing the field or leaving only spaces disables it with the gray background.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrBlank()) {
                    ViewUtils.setViewEnabled(binding.tvConfirm, true)
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_main_color_bg)
                } else {
                    ViewUtils.setViewEnabled(binding.tvConfirm, false)
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_gray_bg)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.tvConfirm.clickListener {
            coreRequest(
                "api/services/yun_app/phone/trans", hashMapOf(
                    "user_phone_id" to userPhoneId, "uid" to uid,
                    "code" to binding.etAccount.text
                )
            ) {
                // Only code and message are read from the decoded ApiResult; the data payload is
                // ignored.
                val result = GsonUtils.getGson()
                    .fromJson<ApiResult<Any>>(it, object : TypeToken<ApiResult<Any>>() {}.type)
                if (result.code == 0) {
                    // The refresh event and the success popup wait until this sheet has finished
                    // dismissing, so the two popups never show together.
                    dismissWith {
                        LiveBus.get(MachineRefreshInvoker::class.java)
                            .setValue(MachineRefreshInvoker())
                        mContext.createGeneralDialog()
                            .asCustom(CloudTransferSuccessDialog(mContext)).show()
                    }
                }else{
                    showCenterMessage(result.message)
                }
            }
        }
        // The first code is requested as the sheet opens, without waiting for a tap.
        sendSmsCode()
    }

    /**
     * Shared by the opening request and the resend tap. The countdown starts only when the send
     * reply has code 0, so a failed send leaves the label and title unchanged and shows no
     * message.
     */
    private fun sendSmsCode() {
        coreRequest(
            "api/services/yun_app/phone/send_sms"
        ) {
            val result = GsonUtils.getGson()
                .fromJson<ApiResult<Any>>(it, object : TypeToken<ApiResult<Any>>() {}.type)
            if (result.code == 0) {
                // First callback writes each value countDownCoroutines passes into the
                // delay_time_sms format on the resend label.
                countDownCoroutines(60, lifecycleScope, {
                    binding.tvTime.text =
                        StringUtils.format(
                            StringUtils.getString(R.string.delay_time_sms),
                            it
                        )
                }, {
                    // Second callback switches the title to the sent form and disables the resend
                    // label, so it cannot be tapped during the countdown.
                    binding.tvTitle.text =
                        StringUtils.format(
                            StringUtils.getString(R.string.sms_code_format_done),
                            phone
                        )
                    ViewUtils.setViewEnabled(binding.tvTime, false)
                    binding.tvTime.setTextColor(ColorUtils.string2Int("#A2A5AE"))
                    ToastUtils.showShort("验证码已发送")
                }, {
                    // Third callback restores the start title, resets the label text and colour,
                    // and re-enables it for another send.
                    binding.tvTitle.text =
                        StringUtils.format(
                            StringUtils.getString(R.string.sms_code_format_start),
                            phone
                        )
                    binding.tvTime.setText("重新发送验证码")
                    binding.tvTime.setTextColor(ColorUtils.string2Int("#F38721"))
                    ViewUtils.setViewEnabled(binding.tvTime, true)
                })
            }

        }
    }
}
