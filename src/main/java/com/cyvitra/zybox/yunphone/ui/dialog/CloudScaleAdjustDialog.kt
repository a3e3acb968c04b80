/*
 * Lets the user pick one of four screen ratios for a cloud phone and sends the choice to the
 * server. The list marks the current screen value as checked when the dialog is created. Confirm
 * posts the checked entry with userPhoneId to set_screen. On a zero result code it hands the entry
 * to invoker and closes. Any other code leaves the dialog open, and the failure callback shows its
 * message as a toast.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudScaleAdjustLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudQualityAdjustLayoutBinding
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.yunphone.model.CloudScaleModel
import com.cyvitra.zybox.yunphone.ui.activity.CloudAppContainerActivity
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class CloudScaleAdjustDialog(context: Context) : CenterPopupView(context) {

    /**
     * Takes the host activity, the current screen value and the phone id, plus a callback that
     * receives the entry the server accepted.
     */
    constructor(
        context: CloudAppContainerActivity,
        screen: Int,
        userPhoneId: String,
        invoker: (cloudScaleModel : CloudScaleModel) -> Unit
    ) : this(context) {
        this.screen = screen
        this.userPhoneId = userPhoneId
        this.invoker = invoker
    }


    /**
     * Left at its default when only the primary constructor is used. A screen of 0 then
     * pre-selects the first entry, and a null invoker means a successful confirm only closes the
     * dialog.
     */
    private var screen: Int = 0
    private var userPhoneId: String = ""
    private var invoker: ((cloudScaleModel : CloudScaleModel) -> Unit)? = null


    /**
     * Builds new objects on each call. Each entry pairs a display name with the screen code sent
     * to the server, 0 through 3.
     */
    private fun getScaleList(): List<CloudScaleModel> {
        val list: MutableList<CloudScaleModel> = mutableListOf()
        list.add(CloudScaleModel("全屏", 0))
        list.add(CloudScaleModel("16:9", 1))
        list.add(CloudScaleModel("18:9", 2))
        list.add(CloudScaleModel("20:9", 3))
        return list
    }

    override fun onCreate() {
        val binding = DialogCloudScaleAdjustLayoutBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener {
            this@CloudScaleAdjustDialog.dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // singleMode caps the checked entries at one. None is checked when screen matched no
            // entry and none was tapped; then the tap does nothing.
            val model = binding.list.bindingAdapter.getCheckedModels<CloudScaleModel>().firstOrNull()
                ?: return@setOnClickListener
            // Both the phone id and the code of the checked entry go into the request body.
            yunPhoneRequest(
                "api/yun_phone/machine/set_screen", hashMapOf(
                    "user_phone_id" to userPhoneId,
                    "screen" to model.screen
                ),
                {
                    // The first argument is ignored. The message is shown and the dialog stays
                    // open, so the user can retry.
                    _, msg ->
                    ToastUtils.showShort(msg)
                },
                {
                    // The payload is read as Any because only the result code is used.
                    val result = GsonUtils.fromJson<ApiResult<Any>>(
                        it,
                        object :
                            TypeToken<ApiResult<Any>>() {
                        }.type
                    )
                    if (result.code == 0) {
                        invoker?.invoke(model)
                        this@CloudScaleAdjustDialog.dismiss()
                    }
                }
            )
        }

        binding.list.linear().divider(R.drawable.shape_item_divider_10_transparent)
            .setup {
                addType<CloudScaleModel> { R.layout.item_cloud_scale_adjust_layout }
                onBind {
                    val binding = getBinding<ItemCloudQualityAdjustLayoutBinding>()
                    val model = getModel<CloudScaleModel>()
                    // The row's look comes only from model.checked. The onChecked handler below
                    // keeps that flag in step and redraws the row.
                    if (model.checked) {
                        binding.itemLayout.setBackgroundResource(R.drawable.shape_bg_10_radius_gray)
                        binding.ivSelect.setImageResource(R.drawable.shape_yellow_checked)
                    } else {
                        binding.itemLayout.setBackgroundResource(R.drawable.shape_10_radius_stroke_transparent_bg)
                        binding.ivSelect.setImageResource(R.drawable.shape_yellow_unchecked)
                    }
                    binding.tvName.text = model.name
                }
                // In single mode, checking one row also fires this with false for the row that was
                // checked before. Both rows then update their flag and redraw.
                onChecked { position, checked, _ ->
                    getModel<CloudScaleModel>(position).checked = checked
                    notifyItemChanged(position)
                }

                // Only an unchecked row reacts, so tapping the checked row never clears it and
                // some entry stays selected.
                onClick(R.id.item_layout) {
                    if (!getModel<CloudScaleModel>().checked) {
                        setChecked(modelPosition, true)
                    }
                }
            }.models = getScaleList()
        binding.list.bindingAdapter.singleMode = true
        // Pre-select the entry matching the current screen mode
        getScaleList().forEachIndexed { index, cloudScaleModel ->
            if (cloudScaleModel.screen == screen) {
                cloudScaleModel.checked = true
                binding.list.bindingAdapter.setChecked(index, true)
                return
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_scale_adjust_layout
    }
}
