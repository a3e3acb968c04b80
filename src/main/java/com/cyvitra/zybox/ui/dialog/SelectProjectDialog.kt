/*
 * Shows the project items in a bottom popup as a three-column grid and reports which one the user
 * taps. A tap sets mHasSelect, dismisses the popup and passes the tapped item to selectCallBack
 * through dismissWith. Any other way of closing, such as the close icon, reaches onDismiss with
 * the flag still false, so mOnDismiss runs instead. The popup's height is capped at 60% of the app
 * height.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.widget.LinearLayout
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogSelectOtherfortradeBinding
import com.cyvitra.zybox.databinding.ItemProjectBinding
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.loadWithCompress
import com.cyvitra.zybox.ui.activity.CloudphoneSpecialPriceActivity
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

class SelectProjectDialog(
    context: Context,
    private var mAllTabs: List<CloudphoneSpecialPriceActivity.ProjectItem>? = null,
    private var mOnDismiss:(()->Unit)? = null,
    private var selectCallBack: ((CloudphoneSpecialPriceActivity.ProjectItem)->Unit)?,
) : BottomPopupView(context) {
    /**
     * Set by the item click handler before dismissing and read by onDismiss, so it decides which
     * callback runs.
     */
    private var mHasSelect = false
    override fun onCreate() {
        super.onCreate()
        val binding = DialogSelectOtherfortradeBinding.bind(popupImplView)
        binding.tvRecommend.setText("请选择游戏")
        binding.recyclerRecommend.apply {
            // The cast requires the list's parent to be a LinearLayout. Zeroing both margins lets
            // the grid use the full width.
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = 0
                marginEnd = 0
            }
            binding.ivClose.setOnClickListener { dismiss() }

            grid(3).divider {
                setDrawable(R.drawable.shape_item_divider_10_transparent)
                orientation = DividerOrientation.GRID
            }.setup {
                addType<CloudphoneSpecialPriceActivity.ProjectItem>(R.layout.item_project)
                onBind {
                    val binding = getBinding<ItemProjectBinding>()
                    val model = getModel<CloudphoneSpecialPriceActivity.ProjectItem>()
                    binding.ivIcon.loadWithCompress(model.icon, 10)
                    binding.tvName.setText(model.pname)
                    binding.root.setOnClickListener {
                        mHasSelect = true
                        // The selection callback is passed to dismissWith, so it runs as part of
                        // the dismissal rather than straight away.
                        dismissWith {
                            selectCallBack?.invoke(model)
                        }
                    }
                }
            }.models = mAllTabs
        }
    }

    override fun getImplLayoutId(): Int {
       return R.layout.dialog_select_otherfortrade
    }

    override fun getMaxHeight(): Int {
        // For example, an app height of 2000 px gives a maximum height of 1200 px.
        return (XPopupUtils.getAppHeight(context) * .6f).roundToInt()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Only report a plain dismiss when the user closed without picking an item
        if (!mHasSelect){
            mOnDismiss?.invoke()
        }
    }
}
