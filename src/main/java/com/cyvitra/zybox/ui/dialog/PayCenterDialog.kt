/*
 * A centered payment popup shows an order's price and lets the user pick a coupon, choose whether
 * to spend F-coin balance, and pay by WeChat or Alipay. Coupon and F-coin choices update
 * currentCouponModel and isUseFB, then refreshTotalAmount and refreshFB recompute saleAmount and
 * useFbNum and redraw the amounts. The pay button sends the order SN, method, coupon key and
 * useFbNum to PayManager.createPayOrder and hands the returned data to the chosen payment SDK.
 * Each outcome ends in onPayCompleted, onPayFailed or onPayCancel, which post a PayResultEvent
 * carrying the order SN and close the popup.
 */
package com.cyvitra.zybox.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogPayCenterLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.fastAmountFormat
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.round
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.PayManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.CouponModel
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.model.PayResultEvent
import com.cyvitra.zybox.model.WxPayEvent
import com.cyvitra.zybox.net.ParamsX
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.math.abs

class PayCenterDialog(context: Context) : CenterPopupView(context) {

    /**
     * Bound in onCreate to the view inflated from getImplLayoutId, so it must not be touched
     * before onCreate.
     */
    private lateinit var binding: DialogPayCenterLayoutBinding
    /**
     * Set only by the secondary constructor; onCreate reads it, so building the popup with the
     * single-argument constructor leaves it unset.
     */
    private lateinit var orderInfo: OrderCreateResult
    /**
     * Held as an Activity because PayTask and createGeneralDialog are given this value rather than
     * a plain Context.
     */
    private lateinit var context: Activity
    /**
     * Stays null until a coupon is picked; null means no coupon key is sent and the full fee is
     * shown.
     */
    private var currentCouponModel: CouponModel? = null

    /**
     * Starts true, so the F-coin deduction is applied as soon as the popup opens.
     */
    private var isUseFB = true
    /**
     * Whole number of F-coins to deduct, passed to createPayOrder as its last argument.
     */
    private var useFbNum = 0
    /**
     * Amount in yuan after any coupon but before the F-coin deduction; refreshFB reads it to work
     * out the final price.
     */
    private var saleAmount = 0.0

    @delegate:SuppressLint("CheckResult")
    private val loadingPopupView by lazy {
        // Built once on first use and cannot be closed by tapping outside; it stays up while the
        // order is being created.
        XPopup.Builder(context).dismissOnTouchOutside(false)
            .asCustom(LoadingDialog(context))
    }

    /**
     * Entry point used by callers: stores the order and the Activity before the popup is shown,
     * since both are read in onCreate.
     */
    constructor(
        context: Activity,
        data: OrderCreateResult,
    ) : this(context) {
        orderInfo = data
        this.context = context
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        binding = DialogPayCenterLayoutBinding.bind(popupImplView)

        // Enlarges the close icon's touch area by 10 so the small icon is easier to hit.
        ClickUtils.expandClickArea(binding.ivClose, 10)
        // Closing by the icon counts as a cancel, so a cancel event is sent before the popup goes
        // away.
        binding.ivClose.setOnClickListener {
            onPayCancel()
            dismiss()
        }
        binding.tabLayout.configTabLayoutConfig {
            // The ring image is the third child of each tab; the previously selected tab gets the
            // unchecked ring and the first selected tab gets the checked one.
            setOnSelectViewChange { selectView, selectViewList, selected, selectSingle ->
                if (selectView != null) {
                    ((selectView as ViewGroup).getChildAt(2) as ImageView).run {
                        this.setImageResource(R.drawable.shape_orange_gray_ring_unchecked)
                    }
                }
                ((selectViewList[0] as ViewGroup).getChildAt(2) as ImageView).run {
                    this.setImageResource(R.drawable.shape_orange_gray_ring_checked)
                }
            }
            // Statistics use 1 for tab index 0 (WeChat) and 2 for any other tab.
            setOnSelectIndexChange { fromIndex, selectIndexList, reselect, fromUser ->
                StatisticManager.rechargePaymentMethodClick(
                    when (selectIndexList[0]) {
                        0 -> 1
                        else -> 2
                    }
                )
            }
        }

        binding.tvTitle.text = orderInfo.name
        // Fee is held in cents, e.g. 1050 is shown as 10.5.
        binding.tvPayAmount.text = (orderInfo.fee / 100f).fastAmountFormat()
        saleAmount = (orderInfo.fee / 100f).toDouble()
        // Runs before any click so the default F-coin deduction is already reflected in the shown
        // price and in useFbNum.
        refreshFB()

        binding.tvCouponAmount.text =
            StringUtils.format(StringUtils.getString(R.string.sheets_format), orderInfo.coupons!!.size)

        // Opens the coupon picker only when the order has coupons; the picked coupon triggers a
        // full recompute.
        binding.couponLayout.clickListener {
            if (orderInfo.coupons.isNullOrEmpty()) {
                ToastUtils.showShort("暂无可用优惠券")
                return@clickListener
            }
            context.createGeneralDialog().asCustom(
                PaySelectCouponDialog(
                    context,
                    orderInfo.coupons!!
                ) { couponModel ->
                    currentCouponModel = couponModel
                    refreshTotalAmount()
                }
            ).show()
        }

        // With a balance of zero or less only a toast is shown; otherwise the picker's true or
        // false answer decides whether F-coins are used.
        binding.fbLayout.clickListener {
            if (orderInfo.balance <= 0) {
                ToastUtils.showShort("暂无F币余额")
                return@clickListener
            }
            context.createGeneralDialog().asCustom(
                PaySelectFBDialog(
                    context,
                    orderInfo.balance
                ) {
                    isUseFB = it
                    refreshTotalAmount()
                }
            ).show()
        }

        binding.tvPay.clickListener {
            // Index 0 is WeChat and 1 is Alipay; WeChat is refused up front when its app is not
            // installed, before any order is created.
            val selectPosition = binding.tabLayout.dslSelector.selectorIndexList[0]
            /**
             * 埋点 -- 充值确认点击
             */
            StatisticManager.rechargeConfirmClick()
            // 0:微信支付  1:支付宝支付
            if (selectPosition == 0 && !AppUtils.isAppInstalled("com.tencent.mm")) {
                ToastUtils.showShort("您未安装微信！")
                return@clickListener
            }

            loadingPopupView.show()

            // The second argument is true only for Alipay; the coupon key and useFbNum carry the
            // user's choices made earlier in this popup.
            PayManager.createPayOrder(
                orderInfo.orderSN,
                selectPosition == 1,
                {
                    loadingPopupView.dismiss()
                    // A zero fee needs no payment SDK, so the success path runs at once.
                    if (it.fee == 0) {
                        // 应付金额为 0，直接视为支付完成
                        onPayCompleted()
                    } else {
                        when (selectPosition) {
                            0 -> {
                                // 微信支付
                                var api = WXAPIFactory.createWXAPI(
                                    BoxApp.appContext, it.data["appid"] as String
                                )
                                // Every field comes from the response map by key; an absent or
                                // non-string entry makes the cast throw.
                                val request = PayReq().apply {
                                    appId = it.data["appid"] as String
                                    partnerId = it.data["partnerid"] as String
                                    prepayId = it.data["prepayid"] as String
                                    packageValue = it.data["package"] as String
                                    nonceStr = it.data["noncestr"] as String
                                    timeStamp = it.data["timestamp"] as String
                                    sign = it.data["sign"] as String
                                }
                                // The result does not come back here; it arrives later as a
                                // WxPayEvent handled by receiveEvent below.
                                api.sendReq(request)
                            }
                            else -> {
                                // 支付宝支付
                                kotlin.concurrent.thread {
                                    // payV2 blocks until Alipay finishes, so it runs on a worker
                                    // thread and each outcome is posted back to the UI thread
                                    // before touching views.
                                    val alipay = PayTask(context)
                                    val result = alipay.payV2(it.data["body"] as String, true)
                                    when (result["resultStatus"]) {
                                        "9000" -> {
                                            //支付成功
                                            ThreadUtils.runOnUiThread {
                                                onPayCompleted()
                                            }

                                        }
                                        "6001" -> {
                                            //用户取消支付
                                            ThreadUtils.runOnUiThread {
                                                onPayCancel()
                                            }
                                        }
                                        else -> {
                                            //支付失败
                                            ThreadUtils.runOnUiThread {
                                                // Alipay's memo text is passed on so the failure
                                                // toast can show it.
                                                onPayFailed(result["memo"])

                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                },
                { errCode, error ->
                    loadingPopupView.dismiss()
                    // On a request error the popup stays open, so the user can try again.
                    ToastUtils.showShort("支付请求失败：$errCode,$error")
                },
                currentCouponModel?.coupon_key,
                useFbNum
            )
        }

        // Maps the WeChat result code: -2 cancel, 0 success, -1 and any other code failure with
        // the event's message.
        receiveEvent<WxPayEvent> { event ->
            when (event.errCode) {
                -2 -> {//用户取消
                    onPayCancel()
                }
                -1 -> {// 支付异常
                    onPayFailed(event.errMsg)
                }
                0 -> {//支付成功
                    onPayCompleted()
                }
                else -> {
                    onPayFailed(event.errMsg)
                }
            }
        }
    }

    /**
     * 支付失败
     *
     */
    private fun onPayFailed(msg: String?) {
        // A null or empty message leaves only the base text, with no trailing comma.
        ToastUtils.showShort("支付失败${if (msg.isNullOrEmpty()) "" else ",$msg"}")
        val params = ParamsX.on().put("vorderid", orderInfo.orderSN).map()
        // Status 1 marks failure; 0 is success and 2 is cancel in the sibling methods.
        sendEvent(PayResultEvent(1, "支付失败", params))
        dismiss()
    }

    /**
     * 支付完成
     *
     */
    private fun onPayCompleted() {
        ToastUtils.showShort("支付成功")
        val params = ParamsX.on().put("vorderid", orderInfo.orderSN).map()
        // Listeners receive the order SN under the key vorderid, the same key used for failure and
        // cancel.
        sendEvent(PayResultEvent(0, "支付成功", params))
        dismiss()
    }

    /**
     * 支付取消
     *
     */
    private fun onPayCancel() {
        /**
         * 埋点 -- 充值失败曝光
         */
        StatisticManager.rechargeFailExposure()

        ToastUtils.showShort("支付取消")
        val params = ParamsX.on().put("vorderid", orderInfo.orderSN).map()
        sendEvent(
            PayResultEvent(
                2,
                "支付取消",
                params
            )
        )
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshTotalAmount() {
        // No coupon: the coupon row shows the count, the strike-through and discount rows are
        // hidden, and saleAmount falls back to the full fee.
        if (ObjectUtils.isEmpty(currentCouponModel)) {
            SpanUtils.with(binding.tvCouponAmount)
                .append("${orderInfo.coupons!!.size}张")
                .setForegroundColor(ColorUtils.getColor(R.color.color_FF4944))
                .create()
            binding.tvSaleAmount.gone()
            binding.tvOriginalAmount.gone()
            binding.tvPayAmount.text = (orderInfo.fee / 100f).fastAmountFormat()
            saleAmount = (orderInfo.fee / 100f).toDouble()
        } else {
            SpanUtils.with(binding.tvCouponAmount)
                .append("-" + (currentCouponModel!!.fee / 100f).fastAmountFormat())
                .setForegroundColor(ColorUtils.getColor(R.color.color_FF4944))
                .create()
            binding.tvSaleAmount.visible()
            binding.tvOriginalAmount.visible()
            SpanUtils.with(binding.tvOriginalAmount)
                .append((orderInfo.fee / 100f).fastAmountFormat())
                .setStrikethrough()
                .setForegroundColor(ColorUtils.getColor(R.color.white))
                .create()
            SpanUtils.with(binding.tvSaleAmount)
                .append("已优惠: ").setForegroundColor(ColorUtils.getColor(R.color.white))
                .append((currentCouponModel!!.fee / 100f).fastAmountFormat())
                .setForegroundColor(ColorUtils.getColor(R.color.color_FF4944))
                .create()
            // Worked in cents before dividing, e.g. fee 1050 with a 300 coupon gives 7.5.
            saleAmount = (orderInfo.fee - currentCouponModel!!.fee) / 100.0
            binding.tvPayAmount.text = saleAmount.fastAmountFormat()
        }
        // Must run last because it overwrites tvPayAmount with the price after F-coins when they
        // are used.
        refreshFB()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshFB() {
        if (isUseFB) {
            // With no balance the method returns early, leaving useFbNum and the shown price as
            // they were.
            if (orderInfo.balance <= 0) {
                SpanUtils.with(binding.tvFbAmount)
                    .append("暂无F币余额")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_868891))
                    .create()
                return
            }
            if (saleAmount <= orderInfo.balance) {
                // Balance covers the amount: only whole coins are used, e.g. saleAmount 10.5 with
                // balance 20 deducts 10 and shows 0.5.
                useFbNum = abs(saleAmount).toInt()
                binding.tvPayAmount.text = (saleAmount.minus(useFbNum)).round(2).fastAmountFormat()
            } else {
                // Balance is smaller: all of it is used, e.g. saleAmount 10.5 with balance 5 shows
                // 5.5.
                useFbNum = orderInfo.balance
                binding.tvPayAmount.text =
                    (saleAmount.minus(orderInfo.balance)).round(2).fastAmountFormat()
            }
            SpanUtils.with(binding.tvFbAmount)
                .append("余额${orderInfo.balance}${StringUtils.getString(R.string.fb_balance)} 可减${useFbNum.fastAmountFormat()}")
                .setForegroundColor(ColorUtils.getColor(R.color.color_FF4944))
                .create()
        } else {
            // Clearing the count makes sure no F-coins are sent with the order when the user opts
            // out.
            useFbNum = 0
            SpanUtils.with(binding.tvFbAmount)
                .append("不使用")
                .setForegroundColor(ColorUtils.getColor(R.color.color_868891))
                .create()
        }
    }

    /**
     * Adds nothing beyond the base class's dismiss handling.
     */
    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * CenterPopupView inflates this layout into popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_center_layout
    }

}
