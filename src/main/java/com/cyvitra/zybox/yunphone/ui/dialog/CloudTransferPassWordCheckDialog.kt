/*
 * A bottom popup asks for a password before a cloud phone transfer request is sent. The confirm
 * button is enabled only while the input is non-blank, and an eye icon toggles masking. Confirming
 * posts the hashed password with userPhoneId and uid. A zero code closes the popup, broadcasts a
 * list refresh and opens a success dialog; any other code shows the server message. The back icon
 * returns to CloudTransferDialog with the same ids.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ViewUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudTransferPassWordCheckLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.yunphone.model.CloudListRefreshEvent
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

class CloudTransferPassWordCheckDialog : BaseBottomPopupView {
    private val mContext: Context
    private lateinit var binding: DialogCloudTransferPassWordCheckLayoutBinding
    /**
     * Both ids stay null when only the one-argument constructor is used. They are then sent as
     * null in the request and passed on as null to CloudTransferDialog.
     */
    private var userPhoneId: String? = null
    private var uid: String? = null

    /**
     * Delegating to the one-argument constructor sets mContext first; the ids are stored
     * afterwards.
     */
    constructor(context: Context, userPhoneId: String?, uid: String) : this(context) {
        this.userPhoneId = userPhoneId
        this.uid = uid
    }

    constructor(context: Context) : super(context) {
        mContext = context
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_transfer_pass_word_check_layout
    }

    override fun onCreate() {
        super.onCreate()
        // binding is lateinit, so every listener below relies on this assignment running before
        // any click.
        binding = DialogCloudTransferPassWordCheckLayoutBinding.bind(getPopupImplView())
        binding.ivClose.setOnClickListener { dismiss() }
        binding.ivBack.setOnClickListener {
            // The block passed to dismissWith opens the previous dialog after this popup has
            // closed, so the two popups never overlap.
            dismissWith { XPopup.Builder(mContext).asCustom(CloudTransferDialog(mContext, userPhoneId, uid)).show() }
        }
        // The title uses the logged-in user's uid, not the uid field. If nobody is logged in, null
        // is formatted in.
        binding.tvTitle.text = StringUtils.format(StringUtils.getString(R.string.cloud_transfer_pass_word_title), UserManager.getLoginUser()?.uid)
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank also covers whitespace, so input such as "   " keeps confirm disabled with
                // the gray background.
                if (text.isNullOrBlank()) {
                    ViewUtils.setViewEnabled(binding.tvConfirm, false)
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_gray_bg)
                } else {
                    ViewUtils.setViewEnabled(binding.tvConfirm, true)
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_main_color_bg)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.ivEyes.clickListener {
            // Toggling is ignored while the field is empty, so the icon and masking keep their
            // current state.
            if (binding.etAccount.text.isNullOrBlank()) {
                return@clickListener
            }

            // This is an identity check against the shared instance. Any other transformation
            // method falls to the else branch and gets masked.
            if (binding.etAccount.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.etAccount.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.ivEyes.setImageResource(R.drawable.icon_cloud_close_eyes)
            } else {
                binding.etAccount.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.ivEyes.setImageResource(R.drawable.icon_cloud_open_eyes)
            }
            // The cursor is kept at the end of the text after the transformation switch.
            binding.etAccount.setSelection(binding.etAccount.text.length)
        }
        binding.tvConfirm.clickListener {
            // The password is sent as a lowercase MD5 hex digest
            val params = hashMapOf(
                "user_phone_id" to userPhoneId,
                "uid" to uid,
                "password" to EncryptUtils.encryptMD5ToString(binding.etAccount.text.toString()).lowercase()
            )
            yunPhoneRequest("api/yun_phone/phone/trans", params) { json ->
                val apiResult: ApiResult<Any> = GsonUtils.getGson().fromJson<ApiResult<Any>>(json, object : TypeToken<ApiResult<Any>>() {}.type)
                if (apiResult.code == 0) {
                    dismissWith {
                        // The refresh event is sent only after a successful transfer, once the
                        // popup is dismissed.
                        sendEvent(CloudListRefreshEvent())
                        mContext.createGeneralDialog().asCustom(CloudTransferSuccessDialog(mContext)).show()
                    }
                } else {
                    showCenterMessage(apiResult.message)
                }
            }
        }
    }
}
