/*
 * Shows a bottom popup with a single-choice list of coupons. The chosen coupon is recorded only in
 * the checked flag of each CouponModel. onCreate binds the list given to the secondary constructor
 * and turns on single mode, then checks the first model already flagged. From then on the
 * adapter's onChecked hook is the only place that writes the flag. A tap on a valid coupon toggles
 * it, calls the no-argument callback, and closes the popup only when the tap selected a coupon.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudPhoneBuyCouponLayoutBinding
import com.cyvitra.zybox.databinding.ItemPayCouponLayoutBinding
import com.cyvitra.zybox.ktx.closeAnimator
import com.cyvitra.zybox.ktx.dollarConvertCent
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.model.CouponModel
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

/**
*@Function: 云手机购买选择优惠券弹窗
*/
class CloudPhoneSelectCouponDialog(context: Context) : BaseBottomPopupView(context) {

    /**
     * List shown in the popup; a null list also skips the pre-selection in onCreate.
     */
    private var coupons: List<CouponModel>? = null
    /**
     * Runs after every toggle of a valid coupon, both when one is selected and when one is
     * cleared.
     */
    private var selectInvoker: (() -> Unit)? = null

    constructor(
        context: Context,
        coupons: List<CouponModel>?,
        selectInvoker: (() -> Unit)?
    ) : this(context) {
        this.coupons = coupons
        this.selectInvoker = selectInvoker
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCloudPhoneBuyCouponLayoutBinding.bind(popupImplView)

        binding.couponList.setupCoupon()
            .models = coupons

        binding.couponList.closeAnimator()
        // In single mode, checking one row unchecks the row checked before it, so onChecked also
        // clears that row's flag.
        binding.couponList.bindingAdapter.singleMode = true // 单选模式

        // indexOfFirst gives -1 when no model is flagged, and a null list is mapped to -1, so
        // nothing is checked; with flags [false, true], position 1 is checked.
        val defChecked = coupons?.indexOfFirst { it.checked } ?: -1
        if (defChecked != -1) {
            binding.couponList.bindingAdapter.setChecked(defChecked, true)
        }
    }

    /**
     * Caps the popup at 70% of the app height, rounded; for example, 2000 px gives 1400.
     */
    override fun getMaxHeight(): Int = (XPopupUtils.getAppHeight(context) * 0.7f).roundToInt()

    override fun getImplLayoutId(): Int = R.layout.dialog_cloud_phone_buy_coupon_layout

    private fun RecyclerView.setupCoupon(): BindingAdapter {
        return linear().dividerSpace(12.toPx()).setup {
            addType<CouponModel> { R.layout.item_pay_coupon_layout }
            onBind {
                val binding = getBinding<ItemPayCouponLayoutBinding>()
                val data = getModel<CouponModel>()
                // An invalid coupon shows the disabled overlay and icon whatever its checked flag
                // is.
                if (data.is_valid) {
                    binding.disableView.gone()
                    if (data.checked) {
                        binding.ivTag.setImageResource(R.drawable.shape_yellow_checked)
                    } else {
                        binding.ivTag.setImageResource(R.drawable.shape_yellow_unchecked)
                    }
                } else {
                    binding.disableView.visible()
                    binding.ivTag.setImageResource(R.drawable.shape_disable_checked)
                }

                binding.tvTitle.text = data.name
                // A full value of zero or below shows the no-threshold text instead of the
                // formatted amount.
                binding.tvRule.text = if (data.full > 0) {
                    StringUtils.format(
                        StringUtils.getString(R.string.amount_full_format),
                        data.full.dollarConvertCent()
                    )
                } else {
                    StringUtils.getString(R.string.no_threshold)
                }
                // The currency sign is 12 sp and the amount is 23 sp, in one span on the same
                // view.
                SpanUtils.with(binding.tvAmount)
                    .append("￥").setFontSize(12, true)
                    .append(data.fee.dollarConvertCent()).setFontSize(23, true)
                    .create()
                // A start_ts of 0 means the coupon never expires; otherwise both timestamps are
                // multiplied by 1000 before formatting, so 1700000000 becomes 1700000000000 ms.
                binding.tvTime.text = if (data.start_ts == 0L) {
                    StringUtils.getString(R.string.forever_valid)
                } else {
                    StringUtils.format(
                        StringUtils.getString(R.string.expiry_date_format),
                        TimeUtils.millis2String(
                            data.start_ts * 1000,
                            TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                        ),
                        TimeUtils.millis2String(data.end_ts * 1000, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                    )
                }
                binding.tvSource.text = data.desc
            }

            // Copies the adapter's check state into the model and redraws the row, so onBind picks
            // the matching icon.
            onChecked { position, checked, _ ->
                getModel<CouponModel>(position).checked = checked
                notifyItemChanged(position)
            }

            onClick(R.id.item_layout) {
                val data = getModel<CouponModel>(modelPosition)
                if (data.is_valid) {
                    // The flag is read before it is flipped; if it was false, the tap selects the
                    // coupon and the popup closes after the callback.
                    val isChecked = getModel<CouponModel>().checked
                    setChecked(modelPosition, !isChecked)
                    selectInvoker?.invoke()
                    // 选中优惠券就自动消失
                    if (!isChecked) dismiss()
                }
            }
        }
    }
}
