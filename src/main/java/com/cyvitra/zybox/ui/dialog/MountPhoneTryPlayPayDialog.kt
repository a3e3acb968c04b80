/*
 * Shows a bottom popup with a one-hour offer countdown and two actions: pay now, or open the cloud
 * phone purchase screen. Tapping pay chains two requests. The first fetches a recommended item.
 * Its id, name and price feed the second, which creates an order. The created order and its
 * coupons are handed to PayDialog. A single shared loading popup is shown before the first request
 * and dismissed on every error or result path. PayDialog's callback can also show or dismiss it.
 * The pay path reads mActivity and busLifecycle, so the popup must be built through the
 * two-argument constructor.
 */
package com.cyvitra.zybox.ui.dialog

import android.app.Activity
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogMountPhoneTryPlayPayLayoutBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.countDownCoroutines
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhoneBuyModel
import com.cyvitra.zybox.model.CloudPhoneBuyResult
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import real.droid.livebus.BusLifecycle
import kotlin.math.roundToInt

class MountPhoneTryPlayPayDialog(context: Context) : BottomPopupView(context) {


    /**
     * Only this constructor sets the lateinit fields; built with the one-argument constructor, the
     * popup throws UninitializedPropertyAccessException once the pay flow reaches mActivity.
     */
    constructor(context: Activity, busLifecycle: BusLifecycle) : this(context) {
        this.mActivity = context
        this.busLifecycle = busLifecycle
    }

    private lateinit var mActivity: Activity
    private lateinit var busLifecycle: BusLifecycle

    /**
     * Built lazily once and reused, so both requests and PayDialog's callback show and dismiss the
     * same loading popup instead of stacking new ones.
     */
    private val loadingPopupView: BasePopupView by lazy {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(LoadingDialog(context))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mount_phone_try_play_pay_layout
    }

    override fun onCreate() {
        super.onCreate()
        // Binds the views inflated from the layout that getImplLayoutId returns.
        val binding = DialogMountPhoneTryPlayPayLayoutBinding.bind(popupImplView)

        // This is a one-hour (3600 s) offer countdown bound to the popup's lifecycle. Each tick is
        // in seconds and is split into minutes and seconds for mm:ss, so 125 shows 02:05. When it reaches
        // zero, the sale label and the timer are hidden.
        countDownCoroutines(
            total = (60 * 60),
            this.lifecycleScope,
            onTick = { it ->
                binding.tvCountdown.text = "%02d:%02d".format(it / 60, it % 60)
            },
            null,
            onFinish = {
                binding.tvSale.goneViews(binding.tvCountdown)
            }
        )
        binding.tvPay.clickListener {
            loadingPopupView.show()
            // The loading popup is already visible here, so every branch below must dismiss it:
            // both onError handlers, the no-item branch, and the start of the order-result
            // handler.
            coreRequest("api/services/yun_app/goods/recommend", onError = { _, msg ->
                loadingPopupView.dismiss()
                ToastUtils.showShort(msg)
            }) {
                val checkResult: ApiResult<CloudPhoneBuyModel> = GsonUtils.getGson().fromJson(
                    it,
                    object : TypeToken<ApiResult<CloudPhoneBuyModel>>() {}.type
                )
                // A zero code with data means an item is available to order; any other reply falls
                // back to the purchase screen with buyType 1, the same target as the "more"
                // button.
                if (checkResult!!.code == 0 && checkResult.data != null) {
                    boxRequest("api/pay/order/create", map = hashMapOf<String, Any>().let {
                        it["goods_id"] = checkResult.data!!.id
                        it["type"] = "5"
                        // The subject is a fixed prefix joined directly to the item name, with no
                        // separator.
                        it["subject"] = "云挂机高清极速版" + checkResult.data!!.name
                        it["goods_number"] = 1
                        // Price is sent in hundredths and rounded, not truncated: 9.99 * 100
                        // evaluates to about 998.9999 and rounds to 999, while plain truncation
                        // would give 998.
                        it["fee"] = (checkResult.data!!.price * 100).roundToInt()
                        it
                    }, onError = { _, msg ->
                        loadingPopupView.dismiss()
                        ToastUtils.showShort(msg)
                    }) {
                        loadingPopupView.dismiss()
                        val result: ApiResult<CloudPhoneBuyResult> =
                            GsonUtils.getGson().fromJson(
                                it,
                                object : TypeToken<ApiResult<CloudPhoneBuyResult>>() {}.type
                            )
                        if (result.code == 0) {
                            // Coupon price and priceLimit are divided by 100 in place before
                            // PayDialog sees them, so a coupon priced 500 reaches it as 5; the
                            // order fee below is passed without this scaling.
                            result.data!!.coupons?.onEach {
                                it.price = it.price / 100
                                it.priceLimit = it.priceLimit / 100
                            }
                            XPopup.Builder(mActivity)
                                .enableDrag(false)
                                .dismissOnTouchOutside(true)
                                .asCustom(
                                    PayDialog(
                                        mActivity, OrderCreateResult(
                                            result.data!!.order_sn,
                                            result.data!!.fee.toInt(),
                                            "选择支付方式",
                                            ""
                                        ),
                                        busLifecycle,
                                        result.data!!.coupons,
                                        callBack = { mode, price, couponModel ->
                                            when (mode) {
                                                // PayDialog drives this popup's shared loading
                                                // indicator through these two modes while its own
                                                // payment requests run.
                                                PayDialog.TYPE_SHOW_LOADIND -> {
                                                    loadingPopupView.show()
                                                }
                                                PayDialog.TYPE_CLOSE_LOADIND -> {
                                                    loadingPopupView.dismiss()
                                                }
                                                // dismissWith runs its block only after this popup
                                                // has closed, so the success message opens on
                                                // whatever activity is on top at that moment; modes
                                                // other than these three are ignored.
                                                PayDialog.TYPE_PAY_SUCCESS -> {
                                                    dismissWith {
                                                        XPopup.Builder(ActivityUtils.getTopActivity())
                                                            .dismissOnTouchOutside(false)
                                                            .asCustom(
                                                                MessageBottomDialog(
                                                                    ActivityUtils.getTopActivity(),
                                                                    StringUtils.getString(R.string.buy_success_msg)
                                                                )
                                                            ).show()
                                                    }
                                                }
                                            }
                                        }
                                    )
                                ).show()
                        } else {
                            // The loading popup was already dismissed at the start of this
                            // handler, so a failed order only needs the server message shown.
                            ToastUtils.showShort(result.message)
                        }
                    }
                } else {
                    loadingPopupView.dismiss()
                    BuyCloudPhoneActivity.startBuyCloudPhoneActivity(buyType = 1)
                }
            }
        }
        // Opens the purchase screen directly and leaves this popup and its countdown open.
        binding.tvMore.clickListener {
            BuyCloudPhoneActivity.startBuyCloudPhoneActivity(buyType = 1)
        }
    }
}
