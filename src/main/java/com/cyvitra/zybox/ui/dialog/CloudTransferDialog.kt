/*
 * A bottom popup for handing a cloud phone identified by userPhoneId over to another account ID.
 * On create it fills in styled text, asks the server how many transfers remain, and sets up the
 * confirm button according to that count. Confirming sends the typed ID to a check request. On
 * success the popup dismisses and opens a password-check or phone-check dialog, chosen by whether
 * the count response carried a mobile number, and passes on userPhoneId and the typed ID.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudTransferLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudTransferNumModel
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView

/**
 * 云手机转入Dialog
 */
class CloudTransferDialog(private val mContext: Context) : BottomPopupView(mContext) {
    private var userPhoneId: String? = null
    private var uid: String? = null

    /**
     * With only the primary constructor, both fields stay null, so the count request then sends a
     * null user_phone_id.
     */
    constructor(context: Context, userPhoneId: String?, uid: String? = null) : this(context) {
        this.userPhoneId = userPhoneId
        this.uid = uid
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_transfer_layout
    }

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: DialogCloudTransferLayoutBinding

    override fun onCreate() {
        super.onCreate()
        binding= DialogCloudTransferLayoutBinding.bind(popupImplView)
        SpanUtils.with(binding.tvDes).append("每台云手机")
                .setForegroundColor(ColorUtils.string2Int("#858892"))
                .append("仅有2次").setForegroundColor(ColorUtils.string2Int("#F68821"))
                .append("更换归属账号的机会").setForegroundColor(ColorUtils.string2Int("#858892"))
                .create()
        SpanUtils.with(binding.tvLink)
                .append("如何查看通行证ID？")
                .setUnderline()
                .create()
        binding.tvLink.clickListener {
            // Does nothing when the config or its account_url is null.
            GlobalParameter.boxConfig?.account_url?.let { it1 -> SchemeManager.open(it1) }
        }
        coreRequest("api/services/yun_app/phone/number", hashMapOf("user_phone_id" to userPhoneId)){
            val result = GsonUtils.getGson().fromJson<ApiResult<CloudTransferNumModel>>(it, object :
                TypeToken<ApiResult<CloudTransferNumModel>>(){}.type)
            // Only code 0 shows the count and attaches a confirm listener; any other code shows
            // the server message and attaches none here.
            if(result.code==0){
                binding.tvRemainNumber.text = StringUtils.format(StringUtils.getString(R.string.remain_number),result.data.number)
                // A count of 0 or below greys the button, and a click only shows a message. A
                // count of 2, for example, gets the main colour and the input check.
                if(result.data.number<=0){
                    binding.tvConfirm.clickListener {
                        showCenterMessage("转移次数已用完")
                    }
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_gray_bg)
                }else{
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_main_color_bg)
                    binding.tvConfirm.clickListener {
                        // Blank or whitespace-only input is rejected before any check request is
                        // sent.
                        if(binding.etAccount.text.isNullOrBlank()){
                            showCenterMessage("请输入通行证ID")
                        }else{
                            checkUserPassID(result.data)
                        }
                    }
                }
            }else{
                showCenterMessage(result.message)
            }
        }
        // When a non-blank uid was passed in, it prefills the account field.
        if(!uid.isNullOrBlank()){
            binding.etAccount.setText(uid)
            //光标后移
            binding.etAccount.setSelection(binding.etAccount.text.length)
        }
    }

    private fun checkUserPassID(data: CloudTransferNumModel) {
        // The uid is read from the field when confirm is clicked, not when the dialog opens.
        val pairs: HashMap<String, Any> = hashMapOf("uid" to binding.etAccount.text)
        coreRequest("api/services/yun_app/phone/check", pairs) {
            val result = GsonUtils.getGson().fromJson<ApiResult<Any>>(
                it,
                object : TypeToken<ApiResult<Any>>() {}.type
            )
            if (result.code == 0) {
                // The next dialog is shown only after this popup has finished dismissing, using
                // the data captured from the count response.
                dismissWith {
                    // A null or blank mobile routes to the password check; otherwise the mobile is
                    // passed to the phone check.
                    if(data.mobile.isNullOrBlank()){
                        mContext.createGeneralDialog().asCustom(CloudTransferPassWordCheckDialog(mContext,userPhoneId,binding.etAccount.text.toString())).show()
                    }else{
                        mContext.createGeneralDialog().asCustom(CloudTransferPhoneCheckDialog(mContext, data.mobile,userPhoneId,binding.etAccount.text.toString())).show()
                    }
                }
            }else{
                showCenterMessage(result.message)
            }
        }
    }

}
