/*
 * Shows a centered popup that lists the cloud quality options from CloudListenerManager as a
 * single-choice list and hands the chosen one back through a callback. The secondary constructor
 * stores the current quality and the callback, and onCreate uses both. onCreate wires the buttons,
 * binds rows whose look follows each model's checked flag, and turns on single mode. It then
 * pre-selects the row whose level equals the current quality's level.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudQualityAdjustLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudQualityAdjustLayoutBinding
import com.cyvitra.zybox.yunphone.manager.CloudListenerManager
import com.cyvitra.zybox.yunphone.model.CloudQualityModel
import com.lxj.xpopup.core.CenterPopupView

class CloudQualityAdjustDialog : CenterPopupView {

    /**
     * Receives the selected model on confirm; stays null when the one-argument constructor is
     * used, so confirm then only dismisses.
     */
    private var invoker: ((CloudQualityModel) -> Unit)? = null
    private var qualityModel: CloudQualityModel? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, qualityModel: CloudQualityModel?, invoker: (CloudQualityModel) -> Unit) : this(context) {
        this.qualityModel = qualityModel
        this.invoker = invoker
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_cloud_quality_adjust_layout

    override fun onCreate() {
        with(DialogCloudQualityAdjustLayoutBinding.bind(popupImplView)) {
            tvCancel.setOnClickListener {
                dismiss()
            }

            tvConfirm.setOnClickListener {
                // If nothing is checked, firstOrNull yields null, the callback is skipped, and the
                // popup still closes.
                list.bindingAdapter.getCheckedModels<CloudQualityModel>().firstOrNull()?.let {
                    invoker?.invoke(it)
                }
                dismiss()
            }

            list.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
                addType<CloudQualityModel>(R.layout.item_cloud_quality_adjust_layout)
                onBind {
                    (getBinding<ItemCloudQualityAdjustLayoutBinding>()).run {
                        // Row appearance is driven only by the model's checked flag, so the flag
                        // must be updated before the row is rebound.
                        if(getModel<CloudQualityModel>().checked) {
                            itemLayout.setBackgroundResource(R.drawable.shape_bg_10_radius_gray)
                            ivSelect.setImageResource(R.drawable.shape_yellow_checked)
                        } else {
                            itemLayout.setBackgroundResource(R.drawable.shape_10_radius_stroke_transparent_bg)
                            ivSelect.setImageResource(R.drawable.shape_yellow_unchecked)
                        }
                        tvName.text = getModel<CloudQualityModel>().name
                    }
                }
                // Keeps each model's flag in step with the adapter's checked state and rebinds
                // that row so its background and icon change.
                onChecked { position, checked, allChecked ->
                    val item = getModel<CloudQualityModel>(position)
                    item.checked = checked
                    notifyItemChanged(position)
                }
                onClick(R.id.item_layout) {
                    val item = getModel<CloudQualityModel>()
                    // Only checks unchecked rows, so tapping the selected row keeps it selected.
                    if(!item.checked) {
                        setChecked(modelPosition, true)
                    }
                }
            }.models = CloudListenerManager.getCloudQualityList()

            // Single mode is enabled before pre-selection, so at most one row ends up checked.
            list.bindingAdapter.singleMode = true
            // Pre-select the entry matching the current quality level
            list.models?.forEachIndexed { index, model ->
                (model as CloudQualityModel).let {
                    if(it.level == qualityModel?.level) {
                        // The flag is set directly so the row's binding shows it as checked.
                        model.checked = true
                        list.bindingAdapter.setChecked(index, true)
                        // Stops at the first matching level; this return leaves onCreate itself.
                        return
                    }
                }
            }
        }



    }
}
