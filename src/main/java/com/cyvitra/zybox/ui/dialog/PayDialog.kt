/*
 * Shows a bottom payment sheet for an order that already exists. The user picks WeChat or Alipay
 * and may pick a coupon. The confirm button asks PayManager for a payment order and hands the
 * returned data to the chosen SDK. WeChat results come back through a LiveBus WxPayEvent observer,
 * and Alipay results come from a background thread that switches to the UI thread. Both routes end
 * in onPayCompleted, onPayCancel or onPayFailed, and each of these posts a PayResultEvent with the
 * order number and dismisses the sheet.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.view.View
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogPayBinding
import com.cyvitra.zybox.ktx.getTwoDigits
import com.cyvitra.zybox.manager.PayManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.model.PayResultEvent
import com.cyvitra.zybox.model.WxPayEvent
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.dialog.CouponListDialog.CouponModel
import com.cyvitra.zybox.util.UiThreadX
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import real.droid.livebus.BusLifecycle
import real.droid.livebus.IObserver
import real.droid.livebus.LiveBus
import real.droid.livebus.ThreadMode

/**
 * Description: 支付弹框
 */
class PayDialog : BottomPopupView {

    /**
     * These values are passed as the first argument of mCallBack. Loading is shown before the
     * payment order request and closed when it returns either way. Success is sent from
     * onPayCompleted.
     */
    companion object {
        const val TYPE_SHOW_LOADIND = 0//显示加载
        const val TYPE_CLOSE_LOADIND = 1//关闭加载
        const val TYPE_PAY_SUCCESS = 2//支付成功
    }

    lateinit var binding: DialogPayBinding
    var mCallBack: ((type: Int, payChannel: Int, couponModel: CouponListDialog.CouponModel?) -> Unit)? =
        null

    /**
     * Only the five-argument constructor sets this and mBusLifecycle. onCreate reads both, so the
     * sheet must be built with that constructor before it is shown.
     */
    private lateinit var mOrder: OrderCreateResult
    private lateinit var mBusLifecycle: BusLifecycle
    /**
     * Holds an index into the views array in onCreate. The click on tvWechat at the end of
     * onCreate makes 0 the starting value.
     */
    var payChannel = 0//支付渠道 0 微信 1支付宝
    private var mCoupons: ArrayList<CouponModel>? = null
    /**
     * Stays null until a coupon is picked in CouponListDialog. Its id goes into the payment order
     * request, and it is passed back with every callback.
     */
    var mSelectCoupon: CouponModel? = null

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        order: OrderCreateResult,
        busLifecycle: BusLifecycle,
        coupons: ArrayList<CouponModel>? = null,
        callBack: (type: Int, payChannel: Int, couponModel: CouponListDialog.CouponModel?) -> Unit
    ) : this(context) {
        mOrder = order
        mBusLifecycle = busLifecycle
        mCoupons = coupons
        mCallBack = callBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogPayBinding.bind(popupImplView)
        // Later steps pass activity to PayTask and XPopup, so the sheet closes before any listener
        // is wired.
        if (activity == null) {
            dismiss()
            return
        }

        val views = arrayOf(binding.tvWechat, binding.tvAlipay)
        // Works like a radio group. The clicked view is selected, the other is cleared, and the
        // clicked view's index becomes payChannel, e.g. tapping tvAlipay gives 1.
        val listener = View.OnClickListener {
            views.forEachIndexed { i, view ->
                view.isSelected = (view === it)
                if (view === it) {
                    payChannel = i
                }
            }
        }
        views.forEach { it.setOnClickListener(listener) }

        // The fee is divided by 100.0 before getTwoDigits formats it, e.g. 1999 becomes 19.99.
        binding.tvTotalPay.text = getTwoDigits(mOrder.fee / 100.0)
        //微信支付回调
        LiveBus.get(WxPayEvent::class.java).observe(ThreadMode.MAIN, mBusLifecycle,
            IObserver {
                // The observer is tied to mBusLifecycle and runs on the main thread. errCode 0
                // completes, -2 cancels, and any other code fails with errMsg.
                when (it.errCode) {
                    0 -> {
                        onPayCompleted()
                    }
                    -2 -> {
                        onPayCancel()
                    }
                    else -> {
                        onPayFailed(it.errMsg)
                    }
                }
            })
        binding.tvPaySure.setOnClickListener {
            // This is logged before the install check, so a tap without WeChat installed is still
            // counted.
            StatisticManager.cloudPageSureBuyClick(
                mOrder,
                payChannel,
                if (payChannel == 0) "微信支付" else "支付宝支付"
            )
            if (payChannel == 0 && !AppUtils.isAppInstalled("com.tencent.mm")) {
                ToastUtils.showShort("您未安装微信！")
                return@setOnClickListener
            }
            // Loading is shown before the request, and both the success and the error callback
            // below close it.
            mCallBack?.invoke(TYPE_SHOW_LOADIND, payChannel, mSelectCoupon)
            // The second argument is true for Alipay. The selected coupon id, or null, goes last.
            PayManager.createPayOrder(mOrder.orderSN, payChannel == 1, {
                mCallBack?.invoke(TYPE_CLOSE_LOADIND, payChannel, mSelectCoupon)
                if (payChannel == 0) {
                    val msgApi = WXAPIFactory.createWXAPI(context.applicationContext, it.data["appid"] as String)
                    val request = PayReq()
                    request.appId = it.data["appid"] as String
                    request.partnerId = it.data["partnerid"] as String
                    request.prepayId = it.data["prepayid"] as String
                    request.packageValue = it.data["package"] as String
                    request.nonceStr = it.data["noncestr"] as String
                    request.timeStamp = it.data["timestamp"] as String
                    request.sign = it.data["sign"] as String
                    // The outcome arrives later as a WxPayEvent and is handled by the observer
                    // registered above.
                    msgApi.sendReq(request)
                } else {
                    //支付宝支付
                    Thread {
                        // 构造PayTask 对象
                        val alipay = PayTask(activity)
                        // 调用支付接口，获取支付结果
                        val result = alipay.payV2(it.data["body"] as String, true)
                        // payV2 returns only when the Alipay flow ends, so it runs on its own
                        // thread. Each branch switches to the UI thread because the handlers show
                        // toasts and dismiss the sheet.
                        when (result["resultStatus"]) {
                            //支付成功
                            "9000" -> {
                                UiThreadX.run {
                                    onPayCompleted()
                                }
                            }
                            //支付取消
                            "6001" -> {
                                UiThreadX.run {
                                    onPayCancel()
                                }
                            }
                            //付款失败
                            else -> {
                                UiThreadX.run {
                                    // The memo from the result becomes the detail text in the
                                    // failure toast.
                                    onPayFailed(result["memo"])
                                }
                            }
                        }
                    }.start()
                }
            }, { _, msg ->
                mCallBack?.invoke(TYPE_CLOSE_LOADIND, payChannel, mSelectCoupon)
                // On error the pay sheet closes and the server message shows in a confirm dialog.
                // No PayResultEvent is posted on this path.
                dismiss()
                XPopup.Builder(context).enableDrag(false)
                    .asCustom(
                        SureCancelDialog(
                            context,
                            message = msg,
                            sureText = "确认",
                            cancelText = "再等等"
                        )
                    ).show()
            }, mSelectCoupon?.id)
        }
        // This is the look for "no usable coupon". It is replaced below when mCoupons has entries.
        binding.tvCoupon.solid = 0
        binding.tvCoupon.setTextColor(resources.getColor(R.color.color_868891))
        binding.tvCoupon.text = "暂无可用优惠券"
        binding.frmCoupon.setOnClickListener {
            // A null or empty list makes the coupon row do nothing.
            if (mCoupons.isNullOrEmpty())
                return@setOnClickListener
            XPopup.Builder(activity).enableDrag(false)
                .asCustom(CouponListDialog(activity, mSelectCoupon, mCoupons) {
                    // The row shows the chosen coupon's price as a discount. The total text is not
                    // recalculated here.
                    mSelectCoupon = it
                    binding.tvCoupon.solid = 0
                    binding.tvCoupon.setTextColor(resources.getColor(R.color.color_EF502F))
                    binding.tvCoupon.text = "- ￥${getTwoDigits(mSelectCoupon!!.price)}"
                })
                .show()
        }
        if (!mCoupons.isNullOrEmpty()) {
            // A linear scan finds the highest price, and ties keep the earlier coupon, e.g. prices
            // 5, 10, 10 pick the first 10.
            var model = mCoupons!![0]
            for (i in 1 until mCoupons!!.size){
                if (mCoupons!![i].price>model.price){
                    model = mCoupons!![i]
                }
            }
            binding.tvCoupon.solid =
                resources.getColor(R.color.color_EF502F_trans10)
            binding.tvCoupon.setTextColor(resources.getColor(R.color.color_EF502F))
            // This only advertises the best coupon. mSelectCoupon stays null until the user picks
            // one.
            binding.tvCoupon.text = "最高可减￥${getTwoDigits(model.price)}"
        }
        // The simulated click runs the selection listener, so WeChat starts selected and
        // payChannel is 0.
        binding.tvWechat.performClick()
    }

    /**
     * 支付失败
     */
    fun onPayFailed(msg: String?) {
        // A null or empty msg leaves only the base text. Otherwise msg is appended after a comma.
        Toast.makeText(context, "支付失败${if (msg.isNullOrEmpty()) "" else ",${msg}"}", Toast.LENGTH_SHORT)
            .show()
        // Code 1 marks failure, while success and cancel use 0 and 2. Each puts the order number
        // under vorderid.
        LiveBus.get(PayResultEvent::class.java)
            .setValue(
                PayResultEvent(
                    code = 1,
                    msg = "支付失败",
                    data = ParamsX.on().put("vorderid", mOrder.orderSN).map()
                )
            )
        dismiss()
    }

    /**
     * 支付成功回调
     */
    fun onPayCompleted() {
        LogUtils.e("========onPayCompleted========")
        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show()
        LiveBus.get(PayResultEvent::class.java).setValue(
            PayResultEvent(
                0,
                "支付成功",
                ParamsX.on().put("vorderid", mOrder.orderSN).map()
            )
        )
        // Only success notifies mCallBack. Failure and cancel report through LiveBus alone.
        mCallBack?.invoke(TYPE_PAY_SUCCESS, payChannel, mSelectCoupon)
        dismiss()
    }

    /**
     * Reached on WeChat errCode -2 or Alipay status 6001. It records a statistic, shows a toast,
     * posts PayResultEvent code 2 and closes the sheet.
     */
    fun onPayCancel() {
        StatisticManager.rechargeFailExposure()
        Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show()
        LiveBus.get(PayResultEvent::class.java).setValue(
            PayResultEvent(
                2,
                "支付取消",
                ParamsX.on().put("vorderid", mOrder.orderSN).map()
            )
        )
        dismiss()
    }
}
