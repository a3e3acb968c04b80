/*
 * Shows coupons in a bottom popup, marks the preselected one, and hands a tapped coupon to a
 * callback before closing. The secondary constructor stores the selection, list and callback, and
 * onCreate reads them, so they must be set before the popup is created. onCreate finds the
 * preselected coupon's position by id, then binds the list, where each row compares its position
 * with mSelectIndex. A tap updates mSelectIndex, redraws the rows, invokes mCallBack and
 * dismisses.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCouponListBinding
import com.cyvitra.zybox.databinding.ItemCouponBinding
import com.cyvitra.zybox.ktx.getTwoDigits
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.UiThreadX
import com.google.gson.annotations.SerializedName
import com.lxj.xpopup.core.BottomPopupView

class CouponListDialog(context: Context) : BottomPopupView(context) {
    private lateinit var binding: DialogCouponListBinding
    /**
     * Stays -1, so no row is highlighted, when there is no preselected coupon or no id matches.
     */
    var mSelectIndex = -1
    private var mSelectCoupon: CouponModel? = null
    private var mCoupons: ArrayList<CouponModel>? = null
    var mCallBack: ((CouponModel) -> Unit)? = null

    constructor(
        context: Context,
        selectCoupon: CouponModel? = null,
        coupons: ArrayList<CouponModel>? = null,
        callBack: ((CouponModel) -> Unit)?
    ) : this(context) {
        mSelectCoupon = selectCoupon
        mCoupons = coupons
        mCallBack = callBack
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogCouponListBinding.bind(popupImplView)

        // With no host activity the popup closes before the list is bound.
        if (activity == null) {
            dismiss()
            return
        }

        binding.imgBack.setOnClickListener { dismiss() }

        if (mSelectCoupon != null) {
            // The counter is not advanced for a matching item
            var index = 0
            // For ids a, b, c with b preselected, a moves index to 1 and b matches, so
            // mSelectIndex becomes 1; c leaves it unchanged.
            for (item in mCoupons!!) {
                if (mSelectCoupon!!.id == item.id) {
                    mSelectIndex = index
                    continue
                }
                index++
            }
        }

        binding.recycler.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<CouponModel>(R.layout.item_coupon)
            onBind {
                val itemBinding = getBinding<ItemCouponBinding>()
                itemBinding.apply {
                    val model = getModel<CouponModel>()
                    tvDesc.text = model.desc
                    tvTitle.text = model.name

                    tvEnddate.text = "有效期：" + DateTimeUtil.formatDate(model.endDate, "yyyy-MM-dd")
                    tvPrice.text = getTwoDigits(model.price)
                    tvPriceLimit.text = "满" + model.priceLimit + "可用"
                    // The spending threshold is hidden when priceLimit is 0 or less.
                    tvPriceLimit.visibleOrGone(model.priceLimit > 0.0)

                    // Rows are highlighted by position, not by coupon id.
                    imgbtn.isSelected = mSelectIndex == modelPosition
                    root.setOnClickListener {
                        mSelectIndex = modelPosition
                        // Every row is rebound, which clears the highlight on the previously
                        // selected row.
                        notifyDataSetChanged()

                        mCallBack?.invoke(model)

                        // The popup closes 100 ms after the callback runs.
                        UiThreadX.runDelay({ dismiss() }, 100L)
                    }
                }
            }
        }.models = mCoupons

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_coupon_list
    }

    /**
     * The Gson annotations map the JSON keys to these properties, and start_ts defaults to 0 when
     * the object is built in Kotlin without it.
     */
    data class CouponModel(
        @SerializedName("coupon_key")
        var id: String,
        var name: String,
        var desc: String,
        @SerializedName("end_ts")
        var endDate: Long,
        @SerializedName("fee")
        var price: Double,
        @SerializedName("full")
        var priceLimit: Double,
        var start_ts: Long = 0L
    )

}
