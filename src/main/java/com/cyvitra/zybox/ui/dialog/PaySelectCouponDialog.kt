/*
 * Shows a centered popup that lists coupons with a single-choice check mark and returns the chosen
 * coupon to the caller. The list is built in onCreate. The rows for CouponModel items display
 * rule, amount and validity, and a String footer uses the empty layout. Every check change updates
 * the model flag, redraws that row and rewrites the discount summary. Confirm passes the checked
 * coupon, or null when none is checked, and then dismisses.
 */
package com.cyvitra.zybox.ui.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogPaySelectCouponLayoutBinding
import com.cyvitra.zybox.databinding.ItemPayCouponLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.model.CouponModel
import com.lxj.xpopup.core.CenterPopupView

class PaySelectCouponDialog : CenterPopupView {

    private lateinit var binding: DialogPaySelectCouponLayoutBinding
    /**
     * Receives the confirmed coupon, or null when nothing is checked; closing with the close icon
     * never calls it.
     */
    private var selectInvoker: ((CouponModel?) -> Unit)? = null
    private var coupons: List<CouponModel>? = null

    /**
     * With this constructor the list and callback stay null, so the list shows only the footer and
     * confirm reports nothing.
     */
    constructor(context: Context) : super(context)

    constructor(
        context: Activity,
        coupons: List<CouponModel>?,
        selectInvoker: ((CouponModel?) -> Unit)?
    ) : this(context) {
        this.coupons = coupons
        this.selectInvoker = selectInvoker
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_select_coupon_layout
    }

    override fun onCreate() {
        binding = DialogPaySelectCouponLayoutBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.couponList
            .linear()
            .divider(R.drawable.shape_item_divider_15_transparent)
            .setup {
                addType<CouponModel>(R.layout.item_pay_coupon_layout)
                addType<String>(R.layout.item_pay_coupon_empty_layout)
                // Only CouponModel rows are filled in; the String footer keeps its layout as
                // inflated. The local binding below shadows the dialog's binding field.
                onBind {
                    val model: Any = getModel<Any>()
                    when (model) {
                        is CouponModel -> {
                            val binding: ItemPayCouponLayoutBinding = getBinding()
                            val ivTag: ImageView = binding.ivTag
                            ivTag.setImageResource(
                                if (model.checked) R.drawable.shape_yellow_checked
                                else R.drawable.shape_yellow_unchecked
                            )
                            binding.tvTitle.text = model.name
                            // Amounts are divided by 100 for display, so full = 5000 shows 50.0 in
                            // the threshold text and 0 or less shows the no-threshold text.
                            binding.tvRule.text = if (model.full > 0)
                                StringUtils.format(
                                    StringUtils.getString(R.string.amount_full_format),
                                    model.full / 100.0f
                                )
                            else
                                StringUtils.getString(R.string.no_threshold)
                            binding.tvAmount.text = StringUtils.getString(
                                R.string.amount_format,
                                model.fee / 100.0f
                            )
                            // A start_ts of 0 marks a coupon with no expiry; otherwise both
                            // timestamps are multiplied by 1000 to get milliseconds, as TimeUtils
                            // expects.
                            binding.tvTime.text = if (model.start_ts == 0L)
                                StringUtils.getString(R.string.forever_valid)
                            else StringUtils.format(
                                StringUtils.getString(R.string.expiry_date_format),
                                TimeUtils.millis2String(
                                    model.start_ts * 1000L,
                                    TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                                ),
                                TimeUtils.millis2String(
                                    model.end_ts * 1000L,
                                    TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                                )
                            )
                            binding.tvSource.text = model.desc
                        }
                    }
                }
                // Fires for every change made through setChecked, including the pre-selection
                // below, so the model flag, row icon and summary stay in step.
                onChecked { position, checked, _ ->
                    val model: CouponModel = getModel<CouponModel>(position)
                    model.checked = checked
                    notifyItemChanged(position)
                    refreshAmountText(checked, model.fee)
                }
                // Toggles the tapped row, so tapping an already checked coupon unchecks it and
                // confirm then returns null.
                onClick(R.id.item_layout) {
                    setChecked(
                        modelPosition,
                        !(getModel<Any>() as CouponModel).checked
                    )
                }
            }
            .models = coupons
        binding.couponList.bindingAdapter.addFooter("空item")
        // Set before the pre-selection loop so that any later check runs in single mode and leaves
        // one coupon checked.
        binding.couponList.bindingAdapter.singleMode = true
        // Pre-select only the first coupon that is already marked as checked
        for ((index, coupon) in coupons.orEmpty().withIndex()) {
            if (coupon.checked) {
                binding.couponList.bindingAdapter.setChecked(index, true)
                break
            }
        }
        binding.tvConfirm.clickListener {
            selectInvoker?.invoke(
                if (binding.couponList.bindingAdapter.checkedCount == 0) null
                else binding.couponList.bindingAdapter.getCheckedModels<CouponModel>()[0]
            )
            dismiss()
        }
        val preChecked: CouponModel? = coupons.orEmpty().firstOrNull { it.checked }
        // Also covers the case where no coupon starts checked, so the summary still shows a zero
        // discount.
        refreshAmountText(preChecked != null, preChecked?.fee ?: 0)
    }

    /**
     * Writes into the dialog's own amount view, not a row's, as a two-colour span: a white label
     * followed by the discount in red. The fee is divided by 100, so fee 1250 with checked true
     * shows 12.5 and unchecked shows 0.
     */
    private fun refreshAmountText(checked: Boolean = false, fee: Int = 0) {
        SpanUtils.with(binding.tvAmount)
            .append("已优惠")
            .setForegroundColor(ColorUtils.string2Int("#FFFFFF"))
            .append(
                StringUtils.format(
                    StringUtils.getString(R.string.amount_format),
                    if (checked) fee / 100.0f else 0f
                )
            )
            .setForegroundColor(ColorUtils.string2Int("#FF4944"))
            .create()
    }

}
