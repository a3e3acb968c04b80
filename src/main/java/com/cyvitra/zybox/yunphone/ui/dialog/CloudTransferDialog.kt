/*
 * A bottom popup that moves a cloud phone to another account. On creation it binds the layout,
 * styles the notice and help link, and requests the remaining transfer count for `userPhoneId`.
 * The confirm button is wired only from that response. When the count is positive, a non-blank ID
 * entered by the user is sent to the check endpoint. If the check succeeds, the popup dismisses
 * itself and opens either a phone-verification or a password-verification dialog, passing along
 * `userPhoneId` and the entered ID.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudTransferLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.yunphone.model.CloudTransferNumModel
import com.google.gson.reflect.TypeToken

/**
 * The primary constructor takes only a context and leaves both IDs null. Callers that need a
 * transfer use the secondary constructor.
 */
class CloudTransferDialog(private val mContext: Context):BaseBottomPopupView(mContext) {
    private lateinit var binding: DialogCloudTransferLayoutBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_transfer_layout
    }

    private var userPhoneId:String? = null
    private var uid:String? = null

    /**
     * The primary constructor runs first, then the IDs are assigned. They are set before
     * `onCreate` reads them.
     */
    constructor(
        context: Context,
        userPhoneId:String?,
        uid:String? = null) : this(mContext = context) {
        this.userPhoneId = userPhoneId
        this.uid = uid
    }


    override fun onCreate() {
        super.onCreate()

        // `binding` is lateinit, so touching any view before this line throws.
        binding = DialogCloudTransferLayoutBinding.bind(popupImplView)

        // Builds one line from three colored spans, with the middle segment in orange to stand
        // out.
        SpanUtils.with(binding.tvDes)
            .append("每台云手机")
            .setForegroundColor(ColorUtils.string2Int("#858892"))
            .append("仅有2次")
            .setForegroundColor(ColorUtils.string2Int("#F68821"))
            .append("更换归属账号的机会")
            .setForegroundColor(ColorUtils.string2Int("#858892"))
            .create()

        SpanUtils.with(binding.tvLink)
            .append("如何查看通行证ID？")
            .setUnderline()
            .create()

        // If `boxConfig` or its `account_url` is null, tapping the link does nothing.
        binding.tvLink.clickListener {
            GlobalParameter.boxConfig?.account_url?.let {
                SchemeManager.open(it)
            }
        }

        // A null `userPhoneId` is still put in the map as a null value. This code attaches a
        // confirm listener only inside this callback, and only when `code` is 0.
        yunPhoneRequest("api/yun_phone/phone/number",
            hashMapOf(
                "user_phone_id" to userPhoneId),
            onResult = {res->
                val apiResult = GsonUtils.getGson().fromJson<ApiResult<CloudTransferNumModel>>(
                    res, object : TypeToken<ApiResult<CloudTransferNumModel>>() {}.type
                )
                if (apiResult.code == 0) {
                    binding.tvRemainNumber.text = StringUtils.format(StringUtils.getString(R.string.remain_number), apiResult.data.number)
                    // A count of 0 or below greys the button, and a tap only shows the used-up
                    // message. For example, `number` = 0 takes this branch, while `number` = 1
                    // takes the else branch.
                    if (apiResult.data.number <= 0) {
                        binding.tvConfirm.clickListener {
                            showCenterMessage("转移次数已用完")
                        }
                        binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_gray_bg)
                    } else {
                        binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_main_color_bg)
                        binding.tvConfirm.clickListener {
                            // Whitespace-only input counts as empty and never reaches the network.
                            if (binding.etAccount.text.isNullOrBlank()) {
                                showCenterMessage("请输入通行证ID")
                            } else {
                                // `data` is passed along so its `mobile` value can pick the
                                // verification dialog later.
                                checkUserPassID(apiResult.data)
                            }
                        }
                    }
                } else {
                    showCenterMessage(apiResult.message)
                }
            }
        )

        // Prefills the account field and puts the cursor after the last character.
        if (!uid.isNullOrBlank()) {
            binding.etAccount.setText(uid)
            binding.etAccount.setSelection(binding.etAccount.text.length)
        }
    }

    /**
     * The result dialogs read the ID from the field again, so they get whatever text the field
     * holds at that moment.
     */
    private fun checkUserPassID(data: CloudTransferNumModel) {
        yunPhoneRequest("api/yun_phone/phone/check",
            hashMapOf(
                "uid" to binding.etAccount.text),
            onResult = {res->
                val apiResult = GsonUtils.getGson().fromJson<ApiResult<Any>>(
                    res, object : TypeToken<ApiResult<Any>>() {}.type
                )
                if (apiResult.code == 0) {
                    // `dismissWith` runs the block after this popup closes, so the next dialog is
                    // not stacked on top of it.
                    dismissWith {
                        // Verify by phone when a mobile is bound, otherwise by password
                        if (!data.mobile.isNullOrBlank()) {
                            mContext.createGeneralDialog()
                                .asCustom(
                                    CloudTransferPhoneCheckDialog(
                                        context=mContext,
                                        phone = data.mobile,
                                        userPhoneId = userPhoneId,
                                        uid = binding.etAccount.text.toString())
                                ).show()
                        } else {
                            mContext.createGeneralDialog()
                                .asCustom(
                                    CloudTransferPassWordCheckDialog(
                                        context=mContext,
                                        userPhoneId = userPhoneId,
                                        uid = binding.etAccount.text.toString())
                                ).show()
                        }
                    }
                } else {
                    // On failure the popup stays open with the input kept, so the user can fix the
                    // ID and retry.
                    showCenterMessage(apiResult.message)
                }
            }
        )
    }
}
