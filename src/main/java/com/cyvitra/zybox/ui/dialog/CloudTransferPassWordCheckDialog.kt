/*
 * A bottom popup that asks for a password and sends it, hashed, with the stored userPhoneId and
 * uid to the "phone/trans" endpoint. The result code decides the outcome: 0 closes the popup,
 * posts a MachineRefreshInvoker on LiveBus and opens CloudTransferSuccessDialog. Any other code
 * shows the server message and keeps the popup open. The back icon closes it and reopens
 * CloudTransferDialog with the same ids.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ViewUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudTransferPassWordCheckLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.MachineRefreshInvoker
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import real.droid.livebus.LiveBus
import java.util.Locale

class CloudTransferPassWordCheckDialog : BottomPopupView {

    private lateinit var binding: DialogCloudTransferPassWordCheckLayoutBinding
    /**
     * Stays null when only the one-argument constructor is used, and is then sent as null in the
     * request.
     */
    private var userPhoneId: String? = null
    private var uid: String? = null
    val mContext: Context

    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
    }
    /**
     * Delegates to the primary constructor first, then stores the ids that both the back action
     * and the confirm request pass on.
     */
    constructor(context: Context, userPhoneId:String?,uid:String):this(context){
        this.userPhoneId = userPhoneId
        this.uid  = uid
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_transfer_pass_word_check_layout
    }

    override fun onCreate() {
        super.onCreate()
        // Must run after super.onCreate(), which inflates popupImplView from getImplLayoutId();
        // every listener below goes through this binding.
        binding = DialogCloudTransferPassWordCheckLayoutBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener {
            this.dismiss()
        }

        binding.ivBack.setOnClickListener {
            // dismissWith runs the block only after this popup has finished closing, so the two
            // dialogs never show at once.
            dismissWith {
                XPopup.Builder(mContext).asCustom(CloudTransferDialog(mContext,userPhoneId,uid)).show()
            }
        }

        // Formats the title with the logged-in user's uid, not the uid field; if no user is logged
        // in, null is passed to the format.
        binding.tvTitle.text = StringUtils.format(StringUtils.getString(R.string.cloud_transfer_pass_word_title), UserManager.loginUser?.uid)

        binding.etAccount.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Confirm is enabled only while the field has non-blank text; for example, "   "
                // keeps it disabled with the gray background.
                if (s.isNullOrBlank()){
                    ViewUtils.setViewEnabled(binding.tvConfirm, false)
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_gray_bg)
                }else{
                    ViewUtils.setViewEnabled(binding.tvConfirm, true)
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_main_color_bg)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.ivEyes.clickListener {
            binding.etAccount.text.let {
                // With an empty field the toggle does nothing, so the icon and the masking stay as
                // they are.
                if (it.isNullOrBlank()){
                    return@clickListener
                }
                // Compares against the shared singleton, so any other transformation method takes
                // the else branch and switches to masked mode.
                if (binding.etAccount.transformationMethod == PasswordTransformationMethod.getInstance()){
                    binding.etAccount.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    binding.ivEyes.setImageResource(R.drawable.icon_cloud_close_eyes)
                }else{
                    binding.etAccount.transformationMethod = PasswordTransformationMethod.getInstance()
                    binding.ivEyes.setImageResource(R.drawable.icon_cloud_open_eyes)
                }
                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the text.
                binding.etAccount.setSelection(binding.etAccount.text.length)
            }
        }


        binding.tvConfirm.clickListener {
            // The password is sent as its lowercase MD5 hex digest
            val password = EncryptUtils.encryptMD5ToString(binding.etAccount.text.toString()) as String
            // Lowercasing with Locale.ROOT keeps the hex digest the same whatever the device
            // locale is.
            val passwordToLowerCase = password.lowercase(Locale.ROOT)

            val coreParams = hashMapOf("user_phone_id" to userPhoneId, "uid" to uid, "password" to passwordToLowerCase)
            coreRequest("api/services/yun_app/phone/trans", coreParams) { json ->
                val resultType = object : TypeToken<ApiResult<Any>>() {}
                val apiResult = GsonUtils.getGson().fromJson<ApiResult<Any>>(json, resultType.type)
                // Only code 0 counts as success.
                if (apiResult.code == 0) {
                    dismissWith {
                        // Runs inside the dismiss callback, just before the success dialog opens.
                        LiveBus.get(MachineRefreshInvoker::class.java).value = MachineRefreshInvoker()
                        mContext.createGeneralDialog()
                            .asCustom(CloudTransferSuccessDialog(mContext)).show()
                    }
                } else {
                    showCenterMessage(apiResult.message)
                }
            }
        }

    }
}
