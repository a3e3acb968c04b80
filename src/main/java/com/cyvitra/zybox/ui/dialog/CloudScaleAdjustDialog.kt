/*
 * Shows a centered popup that lists four screen-ratio choices and sends the chosen one to a remote
 * endpoint. onCreate binds the layout and sets up a single-selection list that keeps its check
 * state in each CloudScaleModel's checked field. It then preselects the entry whose screen code
 * equals the value passed in. Confirm posts the checked model's code with userPhoneId, and only
 * when the parsed response code is 0 does it call invoker with that model and dismiss. Only the
 * four-argument constructor sets screen, userPhoneId and invoker; the one-argument one leaves them
 * at 0, empty and null.
 */
package com.cyvitra.zybox.ui.dialog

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
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudScaleModel
import com.cyvitra.zybox.ui.activity.CloudAppContainerActivity
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.CenterPopupView

class CloudScaleAdjustDialog : CenterPopupView {

    /**
     * The current ratio's code, matched against each model's screen code for the initial
     * selection, so 0 preselects the first entry.
     */
    private var screen: Int = 0
    var invoker: ((CloudScaleModel) -> Unit)? = null
    private var userPhoneId: String = ""

    constructor(context: Context) : super(context)

    constructor(
        context: CloudAppContainerActivity,
        screen: Int,
        userPhoneId: String,
        invoker: (CloudScaleModel) -> Unit
    ) : this(context) {
        this.screen = screen
        this.userPhoneId = userPhoneId
        this.invoker = invoker
    }

    /**
     * Each entry sits at the position equal to its screen code, so index 2 holds code 2 (18:9).
     */
    private fun getScaleList(): List<CloudScaleModel> {
        return listOf(
            CloudScaleModel(
                "全屏",
                0
            ),
            CloudScaleModel(
                "16:9",
                1
            ),
            CloudScaleModel(
                "18:9",
                2
            ),
            CloudScaleModel(
                "20:9",
                3
            )
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_scale_adjust_layout
    }

    override fun onCreate() {
        val layoutBinding = DialogCloudScaleAdjustLayoutBinding.bind(popupImplView)
        layoutBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        layoutBinding.tvConfirm.setOnClickListener {
            // Single mode leaves at most one checked model, so models[0], when present, is the chosen ratio.
            val models = layoutBinding.list.bindingAdapter.getCheckedModels<CloudScaleModel>()
            if (models.isEmpty()) return@setOnClickListener
            // The first callback toasts the failure message; the second gets the raw response body
            // and parses it itself.
            coreRequest(
                "api/services/yun_app/machine/set_screen",
                hashMapOf<String, Any?>(
                    "user_phone_id" to userPhoneId,
                    "screen" to models[0].screen
                ),
                { _, msg ->
                    ToastUtils.showShort(msg)
                },
                {
                    val result: ApiResult<Any> =
                        GsonUtils.getGson().fromJson(it, object : TypeToken<ApiResult<Any>>() {}.type)
                    // Any nonzero code keeps the dialog open and shows nothing.
                    if (result.code == 0) {
                        invoker?.invoke(models[0])
                        dismiss()
                    }
                }
            )
        }
        layoutBinding.list.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<CloudScaleModel>(R.layout.item_cloud_scale_adjust_layout)
            onBind {
                // The binding is stored on the holder, so bind() runs once per holder and recycled
                // rows reuse it.
                if (null == viewBinding) {
                    viewBinding = ItemCloudQualityAdjustLayoutBinding.bind(itemView)
                }
                val itemViewBinding = viewBinding as ItemCloudQualityAdjustLayoutBinding
                val item = getModel<CloudScaleModel>()
                // Both the background and the icon are set in each branch, so a recycled row never
                // keeps the previous item's look.
                if (item.checked) {
                    itemViewBinding.itemLayout.setBackgroundResource(R.drawable.shape_bg_10_radius_gray)
                    itemViewBinding.ivSelect.setImageResource(R.drawable.shape_yellow_checked)
                } else {
                    itemViewBinding.itemLayout.setBackgroundResource(R.drawable.shape_10_radius_stroke_transparent_bg)
                    itemViewBinding.ivSelect.setImageResource(R.drawable.shape_yellow_unchecked)
                }
                itemViewBinding.tvName.text = item.name
            }
            // In single mode, checking a new row also unchecks the old one, and this callback runs
            // for both, keeping each model's checked flag in step with the adapter.
            onChecked { position, checked, _ ->
                val item = getModel<CloudScaleModel>(position)
                item.checked = checked
                notifyItemChanged(position)
            }
            onClick(R.id.item_layout) {
                val item = getModel<CloudScaleModel>()
                // Tapping the row that is already checked does nothing, so a tap can never clear
                // the selection.
                if (!item.checked) {
                    setChecked(modelPosition, true)
                }
            }
        }.models = getScaleList()
        layoutBinding.list.bindingAdapter.singleMode = true
        // Pre-select the entry matching the current screen ratio
        for ((index, scale) in getScaleList().withIndex()) {
            // If no code matches, for example 4, nothing is checked and Confirm does nothing until
            // a row is tapped.
            if (scale.screen == screen) {
                scale.checked = true
                // This fires onChecked, which sets checked on the adapter's model at this index
                // and redraws that row.
                layoutBinding.list.bindingAdapter.setChecked(index, true)
                break
            }
        }
    }
}
