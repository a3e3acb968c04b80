/*
 * Shows a centered popup that lists cloud-game quality levels as single-choice rows and reports
 * the confirmed choice through a callback. The secondary constructor stores the current model, the
 * device type, the isHigh flag and the callback. onCreate then builds the rows from qualityList
 * and pre-checks the row whose level matches the current model. On confirm it passes the first
 * checked model to the callback and dismisses, while cancel only dismisses.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudQualityAdjustLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudQualityAdjustLayoutBinding
import com.cyvitra.zybox.model.CloudQualityModel
import com.cyvitra.zybox.ui.activity.CloudAppContainerActivity
import com.lxj.xpopup.core.CenterPopupView

/**
 * 云游戏质量调整
 */
class CloudQualityAdjustDialog(context: Context) : CenterPopupView(context) {

    /**
     * 获取清晰度列表
     */
    private val qualityList: List<CloudQualityModel>
        get() {
            // The list is rebuilt with new model objects on every read. When isHigh is 0, only
            // levels 1 and 2 are offered; any other isHigh value also adds levels 0 and 3.
            return if (cloudPhoneType == 1) {
                if (isHigh == 0) {
                    listOf(
                        CloudQualityModel("流畅", 1),
                        CloudQualityModel("标清", 2),
                    )
                } else {
                    listOf(
                        CloudQualityModel("自动", 0),
                        CloudQualityModel("流畅", 1),
                        CloudQualityModel("标清", 2),
                        CloudQualityModel("高清", 3),
                    )
                }
            } else {
                if (isHigh == 0) {
                    listOf(
                        CloudQualityModel("流畅", 1),
                        CloudQualityModel("标清", 2),
                    )
                } else {
                    listOf(
                        CloudQualityModel("自动", 0),
                        CloudQualityModel("流畅", 1),
                        CloudQualityModel("标清", 2),
                        CloudQualityModel("高清", 3),
                    )
                }
            }
        }

    private var qualityModel: CloudQualityModel? = null
    private var cloudPhoneType = -1
    /**
     * Stays -1 unless the secondary constructor sets it, and since -1 is not 0, the four-level
     * list is then used.
     */
    private var isHigh = -1
    private var invoker: ((CloudQualityModel) -> Unit)? = null

    constructor(
        context: CloudAppContainerActivity,
        qualityModel: CloudQualityModel,
        cloudPhoneType: Int,
        isHigh: Int,
        invoker: (CloudQualityModel) -> Unit,
    ) : this(context as Context) {
        this.qualityModel = qualityModel
        this.cloudPhoneType = cloudPhoneType
        this.isHigh = isHigh
        this.invoker = invoker
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_cloud_quality_adjust_layout

    override fun onCreate() {
        val binding = DialogCloudQualityAdjustLayoutBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            val checkedModels = binding.list.bindingAdapter.getCheckedModels<CloudQualityModel>()
            // Nothing is invoked when no row is checked or no callback was given, and the dialog
            // closes either way.
            checkedModels.firstOrNull()?.let { invoker?.invoke(it) }
            dismiss()
        }
        binding.list.linear()
            .divider(R.drawable.shape_item_divider_10_transparent)
            .setup {
                addType<CloudQualityModel>(R.layout.item_cloud_quality_adjust_layout)
                onBind {
                    val binding = getBinding<ItemCloudQualityAdjustLayoutBinding>()
                    binding.apply {
                        if (getModel<CloudQualityModel>().checked) {
                            itemLayout.setBackgroundResource(R.drawable.shape_bg_10_radius_gray)
                            ivSelect.setImageResource(R.drawable.shape_yellow_checked)
                        } else {
                            itemLayout.setBackgroundResource(R.drawable.shape_10_radius_stroke_transparent_bg)
                            ivSelect.setImageResource(R.drawable.shape_yellow_unchecked)
                        }
                        tvName.text = getModel<CloudQualityModel>().name
                    }
                }
                // Keeps the model's checked flag in step with the adapter's check state, and
                // rebinds the row so onBind redraws its background and icon.
                onChecked { position, checked, _ ->
                    getModel<CloudQualityModel>(position).checked = checked
                    notifyItemChanged(position)
                }
                onClick(R.id.item_layout) {
                    // Only an unchecked row gets checked, so tapping the selected row never clears
                    // the selection.
                    if (!getModel<CloudQualityModel>().checked) {
                        setChecked(modelPosition, true)
                    }
                }
            }.models = qualityList
        // With single mode on, checking one row through setChecked unchecks the others.
        binding.list.bindingAdapter.singleMode = true
        // This reads qualityList again and gets new objects, so the adapter row is marked by its
        // index through setChecked.
        qualityList.forEachIndexed { index, cloudQualityModel ->
            qualityModel?.let {
                if (cloudQualityModel.level == it.level) {
                    cloudQualityModel.checked = true
                    binding.list.bindingAdapter.setChecked(index, true)
                    // This is a non-local return out of onCreate, allowed because forEachIndexed
                    // is inline, so the loop stops at the first match. For example, a current
                    // level of 2 with isHigh 0 gives the levels 1 and 2, so index 1 is checked. If
                    // no level matches, no row starts checked.
                    return
                }
            }
        }
    }
}
