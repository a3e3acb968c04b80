/*
 * Runs the screen for buying or renewing cloud phone packages, from choosing a package through to
 * payment. initActivity reads the intent, wires the controls and calls requestProductList. A
 * product tab is built for each product returned; switching tabs fills the price list and checks
 * its first card. Checking a card sets currentPrice, which drives queryCoupon, refreshPrice and
 * the sale banners. The pay button runs createOrder, then payOrder, which hands off to WeChat or
 * Alipay, and every outcome ends in onPayCompleted, onPayCancel or onPayFailed. These methods
 * share state through currentProduct, currentPrice, currentCouponsList, buyNum, currentPayType and
 * orderNumber.
 */
package com.cyvitra.zybox.yunphone.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ViewUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.drake.interval.Interval
import com.dylanc.viewbinding.getBinding
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityBuyCloudPhoneLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudPhonePriceLayoutBinding
import com.cyvitra.zybox.databinding.TabCloudPhoneProductLayoutBinding
import com.cyvitra.zybox.ktx.add
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.df
import com.cyvitra.zybox.ktx.div
import com.cyvitra.zybox.ktx.fastAmountFormat
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.mul
import com.cyvitra.zybox.ktx.round
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.sub
import com.cyvitra.zybox.ktx.timeAddZero
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleOrGoneViews
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.manager.PayManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhonePayResultEvent
import com.cyvitra.zybox.model.CouponModel
import com.cyvitra.zybox.model.WxPayEvent
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.yunphone.manager.YunPhoneRequestManager
import com.cyvitra.zybox.yunphone.model.BuyCloudPhoneResult
import com.cyvitra.zybox.yunphone.model.CloudPhonePreview
import com.cyvitra.zybox.yunphone.model.CloudPhonePrice
import com.cyvitra.zybox.yunphone.model.CloudPhoneProduct
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.cyvitra.zybox.yunphone.ui.dialog.CloudPhoneSelectCouponDialog
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * 云手机购买页
 */
class BuyCloudPhoneActivity : BaseActivity<ActivityBuyCloudPhoneLayoutBinding>() {

    /**
     * INIT_BUY_NUM is the starting quantity. MAX_BUY_NUM is the limit enforced by the plus button,
     * and it is also the exclusive upper bound that refreshLimitBuyLayout uses when deciding
     * whether a purchase limit is shown.
     */
    companion object {
        const val INIT_BUY_NUM = 1
        const val MAX_BUY_NUM = 99
    }

    /**
     * Product of the selected tab, assigned in the tab index observer. It stays null until the
     * first tab is selected. Its id and name feed the order subject and the analytics events.
     */
    private var currentProduct: CloudPhoneProduct? = null

    /**
     * 当前选择的套餐
     */
    private var currentPrice: CloudPhonePrice? = null

    /**
     * 当前选择的支付类型 0:微信 1:支付宝
     */
    private var currentPayType = 0

    /**
     * 云手机原价
     */
    private var currentOriginalPrice: Double? = null

    /**
     * 云手机支付金额(减去优惠券)
     */
    private var currentTotalPrice: String = ""

    /**
     * 优惠券列表
     */
    private val currentCouponsList: MutableList<CouponModel> = mutableListOf()

    /**
     * 云手机规格
     */
    private var productType: Int = 2

    /**
     * 入口类型
     */
    private var enterType = 8

    /**
     * 是否是续费
     */
    private var isRenewal = false

    /**
     * Cleared to empty at the start of createOrder and set to order_sn once the order is created.
     * onPayFailed and onPayCancel pass it to cancelCoupon.
     */
    private var orderNumber: String? = null

    /**
     * 续费需要用 userPhoneId
     */
    private var renewalUserPhoneId: String? = null

    /**
     * 购买数量
     */
    private var buyNum: Int by Delegates.observable(INIT_BUY_NUM) { _, _, newValue ->
        binding.payLayout.etNum.setText(newValue.toString())
        // Every assignment writes the value back into etNum. When a price is selected, it also
        // re-queries coupons, because coupon validity depends on goods_number. The guard matters:
        // queryCoupon ends in refreshPrice, which dereferences currentPrice with !!.
        if (currentPrice != null) {
            queryCoupon()
        }
    }

    /**
     * Holds the running countdown so that refreshSaleLayout can cancel it before starting a new
     * one for another price.
     */
    private var interval: Interval? = null

    /**
     * The intent is read first because the title, the compare panel, the quantity controls and the
     * help link all depend on isRenewal and productType. The product request comes last, after
     * every listener it relies on is registered.
     */
    override fun initActivity() {
        binding.topLayout.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }
        intent?.let {
            // Renewal mode exists only when a non-blank renewal_user_phone_id is passed. Without
            // extras, the type defaults to 2 and the entry type to 8.
            renewalUserPhoneId = it.getStringExtra("renewal_user_phone_id")
            isRenewal = renewalUserPhoneId.isNullOrBlank().not()

            productType = it.getIntExtra("type", 2)

            // 入口类型
            enterType = it.getIntExtra("ENTER_TYPE", 8)

            // 套餐页面曝光
            CloudEventManager.cloudProductListExposure(enterType, isRenewal)
        }
        // In renewal mode the title is the product name (cloud_phone for type 2, mount_phone
        // otherwise) followed by renew. In purchase mode it is always cloud_phone, whatever the
        // type.
        binding.topLayout.tvTitle.text = buildString {
            if (isRenewal) {
                // 续费
                append(
                    if (productType == 2) {
                        getString(R.string.cloud_phone)
                    } else {
                        getString(R.string.mount_phone)
                    }
                )
                append(getString(R.string.renew))
            } else {
                // 购买
                append(getString(R.string.cloud_phone))
            }
        }
        // The compare image is hidden during renewal. Matching this, the tab observer loads its
        // image only when not renewing.
        binding.compareLayout.root.visibleOrGone(!isRenewal)
        binding.topLayout.llHelp.setOnClickListener {
            // Type 2 opens buy_rule_2 and any other type opens buy_rule_1. If the config or the
            // rule is null, the tap does nothing.
            if (productType == 2) {
                YunPhoneParameter.yunPhoneConfig?.buy_rule_2?.let {
                    SchemeManager.open(it)
                }
            } else {
                YunPhoneParameter.yunPhoneConfig?.buy_rule_1?.let {
                    SchemeManager.open(it)
                }
            }
        }
        // 初始化套餐列表
        binding.priceList.linear(RecyclerView.HORIZONTAL).divider {
            // 添加间隔线
            setDivider(12, true)
            includeVisible = true
        }.setup { _ ->
            addType<CloudPhonePrice>(R.layout.item_cloud_phone_price_layout)
            onBind {
                // Binds one price card. Only the first tag is shown; when there are no tags, the
                // tag view is hidden.
                val binding = getBinding<ItemCloudPhonePriceLayoutBinding>()
                val model = getModel<CloudPhonePrice>()

                if (model.tags.isNullOrEmpty().not()) {
                    binding.tvTag.visible()
                    binding.tvTag.text = model.tags!![0]
                } else {
                    binding.tvTag.gone()
                }
                // Fills the day count into the day_format template, then draws the price with a
                // small currency sign and larger digits.
                binding.tvTime.text = StringUtils.format(
                    StringUtils.getString(R.string.day_format),
                    model.day
                )
                SpanUtils.with(binding.tvPrice)
                    .append("￥")
                    .setFontSize(11, true)
                    .append(model.price.df())
                    .setFontSize(20, true)
                    .create()
                // The struck-through original price appears only when origin_price is positive and
                // differs from price. For example, price 10 with origin_price 0 or 10 hides it.
                if (model.origin_price > 0 && model.origin_price != model.price) {
                    binding.tvUnderlinePrice.visible()
                    SpanUtils.with(binding.tvUnderlinePrice)
                        .append("￥")
                        .setStrikethrough()
                        .append(model.origin_price.df())
                        .setStrikethrough()
                        .create()
                } else {
                    binding.tvUnderlinePrice.gone()
                }
                // The per-day price is price divided by day, rounded to 2 places. For example,
                // 30.0 over 30 days gives 1.0.
                binding.tvUnitPrice.text = StringUtils.format(
                    StringUtils.getString(R.string.format_unit_price_day),
                    div(model.price, model.day.toDouble())
                        .round(2)
                )
                // The selected card gets the highlighted background and a white unit-price badge.
                // Every other card gets the gray style.
                if (model.isChecked) {
                    binding.itemLayout.setBackgroundResource(R.drawable.icon_cloud_phone_price_selected)
                    binding.tvUnitPrice.setBackgroundResource(R.drawable.shape_cloud_phone_unit_price_selected_bg)
                    binding.tvUnitPrice.setTextColor(ColorUtils.getColor(R.color.white))
                } else {
                    binding.itemLayout.setBackgroundResource(R.drawable.icon_cloud_phone_price_unselect)
                    binding.tvUnitPrice.setBackgroundResource(R.drawable.shape_cloud_phone_unit_price_unselecte_bg)
                    binding.tvUnitPrice.setTextColor(ColorUtils.getColor(R.color.text_gray))
                }
            }
            // The model's isChecked flag is kept in step with the adapter and the card is redrawn.
            // Only a newly checked price updates currentPrice and triggers the coupon, countdown
            // and limit-purchase refreshes. An uncheck only restyles the card.
            onChecked { position, checked, allChecked ->
                val model = this.getModel<CloudPhonePrice>(position)
                model.isChecked = checked
                notifyItemChanged(position)
                if (checked) {
                    currentPrice = model
                    queryCoupon()
                    refreshSaleLayout()
                    refreshLimitBuyLayout()
                }
            }
            onClick(R.id.item_layout) {
                val model = this.getModel<CloudPhonePrice>()
                // Tapping the card that is already selected does nothing. This prevents a repeated
                // coupon query for the same price.
                if (model.isChecked.not()) {
                    setChecked(modelPosition, true)
                }
            }
        }
        // Single mode keeps exactly one price checked at a time. This is why onChecked can treat
        // the checked item as the new currentPrice.
        binding.priceList.bindingAdapter.singleMode = true
        // 微信支付点击事件
        binding.payMethodLayout.wechatLayout.clickListener {
            // Each payment row just switches currentPayType and its selection marks. The value is
            // read again when the order is paid.
            refreshPayType(0)
        }
        // 支付宝支付点击事件
        binding.payMethodLayout.alipayLayout.clickListener {
            refreshPayType(1)
        }
        // 优惠券选择点击事件
        binding.payMethodLayout.couponLayout.clickListener {
            // 优惠券不为空才弹出选择框
            if (currentCouponsList.isEmpty()) {
                return@clickListener
            }
            // The dialog receives the same mutable coupon list. Its callback re-reads the checked
            // flags in currentCouponsList, so any selection made on that list shows up in both the
            // coupon label and the total.
            XPopup.Builder(this).enableDrag(false)
                .asCustom(
                    CloudPhoneSelectCouponDialog(this, currentCouponsList) {
                        refreshCouponsLayout()
                        refreshPrice()
                    })
                .show()
        }
        // During renewal the quantity field is disabled and the plus and minus buttons are hidden,
        // so buyNum stays at INIT_BUY_NUM.
        ViewUtils.setViewEnabled(binding.payLayout.etNum, !isRenewal)
        if (isRenewal) {
            // 续费状态数量不可调整
            goneViews(binding.payLayout.ivReduce, binding.payLayout.ivAdd)
        } else {
            // 数量调整
            visibleViews(binding.payLayout.ivReduce, binding.payLayout.ivAdd)
            binding.payLayout.ivReduce.clickListener {
                // Stepping down stops at 1 and shows a toast instead of going lower.
                if (buyNum > 1) {
                    buyNum -= 1
                } else {
                    "最少购买1台".showToast()
                }
            }
            binding.payLayout.ivAdd.clickListener {
                // Stepping up stops at MAX_BUY_NUM. The typed value on keyboard close is not
                // checked against this bound.
                if (buyNum < MAX_BUY_NUM) {
                    buyNum += 1
                } else {
                    "最多购买${MAX_BUY_NUM}台".showToast()
                }
            }
        }
        // Typed input is parsed only when the keyboard closes (height 0) while the field has
        // focus. Clearing focus first stops the same edit from being handled twice.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height == 0) {
                // 键盘收起时校验输入的数量
                if (binding.payLayout.etNum.hasFocus()) {
                    binding.payLayout.etNum.clearFocus()
                    // Only one leading zero is removed. For example, "05" becomes "5", "005"
                    // becomes "05" (parsed as 5), and an empty field or "0" becomes 1.
                    val result = binding.payLayout.etNum.text.removePrefix("0").toString().let {
                        if (it.isBlank() || it == "0") {
                            1.toString()
                        } else {
                            it
                        }
                    }
                    // This assignment goes through the observer, so the field is rewritten with
                    // the parsed number and coupons are queried again.
                    buyNum = result.toInt()
                }
            }
        }
        // 去支付点击事件
        binding.payLayout.tvPay.clickListener {
            // 事件上报
            CloudEventManager.cloudPhonePayClick(
                enterType,
                isRenewal,
                currentProduct?.id,
                currentPrice?.id,
                currentOriginalPrice,
                buyNum,
                currentPayType,
                currentCouponsList,
                currentPrice?.tags
            )
            // The click is reported before this check, so the event is sent even when no price is
            // selected.
            if (currentPrice == null) {
                return@clickListener
            }
            val nowTs = TimeUtils.getNowMills()
            // end_ts is in seconds and is converted to milliseconds. An end_ts of 0 gives 0, which
            // fails the lower bound of 1, so such prices are never blocked as expired.
            val endTs = currentPrice!!.end_ts * 1000
            if (1 <= endTs && endTs < nowTs) {
                showCenterMessage(getString(R.string.cloud_phone_sale_over_des))
                return@clickListener
            }

            // WeChat payment is refused up front when the WeChat package is not installed. Alipay
            // has no such check.
            if (currentPayType == 0 && !AppUtils.isAppInstalled("com.tencent.mm")) {
                showCenterMessage("您未安装微信！")
                return@clickListener
            }

            // 创建订单
            createOrder()
        }

        // WeChat payment results come back through this event, not through payOrder. Code 0 means
        // success, -2 means the user cancelled, and every other code is a failure.
        receiveEvent<WxPayEvent> { event ->
            when (event.errCode) {
                0 -> {
                    // 微信支付成功
                    onPayCompleted()
                }

                -2 -> {
                    // 用户取消支付
                    onPayCancel()
                }

                -1 -> {
                    // 支付失败
                    onPayFailed(event.errMsg)
                }

                else -> {
                    onPayFailed(event.errMsg)
                }
            }
        }

        // 请求产品列表接口
        requestProductList()
    }

    /**
     * On success the loading dialog stays up. It is later dismissed by queryCoupon, after a tab's
     * first price is checked, or by the tab observer's empty-list branch.
     */
    private fun requestProductList() {
        showLoadingDialog()
        val params = hashMapOf<String, Any?>()
        params["type"] = productType
        if (isRenewal) {
            // isRenewal is true only when this id is non-blank, which is why the id can be
            // unwrapped here.
            params["user_phone_id"] = renewalUserPhoneId!!
        }
        yunPhoneRequest(
            "api/yun_phone/goods/product",
            params,
            { code, msg ->
                dismissLoadingDialog()
                showCenterMessage(msg)
            },
            { result ->
                val apiResult: ApiResult<List<CloudPhoneProduct>> = GsonUtils.getGson().fromJson(
                    result,
                    object : TypeToken<ApiResult<List<CloudPhoneProduct>>>() {}.type
                )
                // Tabs are built only for code 0 with a non-empty list. Any other response shows
                // the server message and closes the loading dialog.
                if (apiResult.code == 0 && !apiResult.data.isNullOrEmpty()) {
                    // 创建产品列表 tab
                    createProductTab(apiResult.data)
                } else {
                    showCenterMessage(apiResult.message)
                    dismissLoadingDialog()
                }
            }
        )
    }

    /**
     * 创建购买订单
     */
    private fun createOrder() {
        showLoadingDialog()
        // Clearing the number first means a failed create does not leave an earlier order number
        // for cancelCoupon.
        orderNumber = ""
        val params = hashMapOf<String, Any?>()
        params["goods_id"] = currentPrice?.id
        // Type "5" matches the coupon query. The subject joins the product name and day count. For
        // example, a product with 30 days yields its name followed by "30天".
        params["type"] = "5"
        params["subject"] = "${currentProduct?.name}${currentPrice?.day.toString()}天"
        params["goods_number"] = buyNum
        if (isRenewal) {
            params["user_phone_id"] = renewalUserPhoneId
        }
        boxRequest(
            "api/pay/order/create",
            params,
            { code, msg ->
                dismissLoadingDialog()
                showCenterMessage(msg)
            },
            { result ->
                val apiResult: ApiResult<BuyCloudPhoneResult> = GsonUtils.getGson().fromJson(
                    result,
                    object : TypeToken<ApiResult<BuyCloudPhoneResult>>() {}.type
                )
                // On success the loading dialog stays open. payOrder's callbacks close it once the
                // payment order is ready or fails.
                if (apiResult.code == 0) {
                    orderNumber = apiResult.data.order_sn
                    payOrder(apiResult.data)
                } else {
                    dismissLoadingDialog()
                    showCenterMessage(apiResult.message)
                }
            }
        )
    }

    /**
     * 支付订单
     */
    private fun payOrder(orderModel: BuyCloudPhoneResult) {
        // 创建统一支付订单
        PayManager.createPayOrder(
            orderModel.order_sn,
            currentPayType == 1,
            { payResultModel ->
                dismissLoadingDialog()
                // When the server reports a fee of 0, the purchase completes at once without
                // opening any payment app. The boolean argument of createPayOrder selects Alipay
                // when currentPayType is 1.
                if (payResultModel.fee == 0) {
                    onPayCompleted()
                } else if (currentPayType == 1) {
                    // payV2 blocks until Alipay returns, so it runs on a new thread. The result
                    // handlers switch back to the UI thread themselves. Status 9000 means paid,
                    // 6001 means cancelled, and anything else is a failure reported with memo.
                    Thread {
                        val aliPay = PayTask(this)
                        val body = payResultModel.data["body"] as String
                        val result: Map<String, String> =
                            aliPay.payV2(body, true)
                        when (result["resultStatus"]) {
                            "9000" -> {
                                // 支付宝支付成功
                                onPayCompleted()
                            }

                            "6001" -> {
                                // 支付宝支付取消
                                onPayCancel()
                            }

                            else -> {
                                // 支付宝支付失败
                                onPayFailed(result["memo"])
                            }
                        }

                    }
                        .start()
                } else {
                    // The WeChat request is built from the fields the server returned. The outcome
                    // arrives later as a WxPayEvent handled in initActivity.
                    val wxapi =
                        WXAPIFactory.createWXAPI(this, payResultModel.data["appid"] as String)
                    val req = PayReq()
                    req.appId = payResultModel.data["appid"] as String
                    req.partnerId = payResultModel.data["partnerid"] as String
                    req.prepayId = payResultModel.data["prepayid"] as String
                    req.packageValue = payResultModel.data["package"] as String
                    req.nonceStr = payResultModel.data["noncestr"] as String
                    req.timeStamp = payResultModel.data["timestamp"] as String
                    req.sign = payResultModel.data["sign"] as String
                    wxapi.sendReq(req)
                }
            },
            { code, msg ->
                dismissLoadingDialog()
                showCenterMessage(msg)
            },
            currentCouponsList.firstOrNull { it.checked }?.coupon_key
        )
    }

    /**
     * 创建套餐分类
     */
    private fun createProductTab(productList: List<CloudPhoneProduct>) {
        if (productList.isNotEmpty()) {
            // The tabs are built in a post so that tabLayout.width is measured by then. Each
            // background view is width divided by the product count. For example, 900 px across 3
            // products gives 300 px each.
            binding.tabLayout.post {
                productList.forEach {
                    // 添加 tabItem
                    binding.tabLayout.addView(ViewUtils.layoutId2View(R.layout.tab_cloud_phone_product_layout)!!
                        .apply {
                            val itemBinding = getBinding<TabCloudPhoneProductLayoutBinding>()
                            itemBinding.tvProduct.text = it.name
                            if (it.tag.isNullOrBlank().not()) {
                                itemBinding.tvBadge.visible()
                                itemBinding.tvBadge.text = it.tag
                            }
                        })
                    // 添加 tabItem 背景
                    binding.tabBgLayout.addView(View(this).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            binding.tabLayout.width / productList.size,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        setBackgroundResource(R.drawable.shape_cloud_phone_product_tab_bg)
                    })
                }
                // Selects the first product flagged is_default == 1, or index 0 if none is. The
                // posted block runs after createProductTab returns, so the index observer below is
                // already registered.
                binding.tabLayout.setCurrentItem(productList.indexOfFirst { it.is_default == 1 }
                    .takeIf { it != -1 } ?: 0)
            }

            // Only products with a video get preview entries. The click handler reads
            // currentProduct at tap time, so the preview marks whichever product is selected when
            // tapped.
            val videoList = productList.filter { it.video_url.isNullOrBlank().not() }
            if (videoList.isNotEmpty()) {
                // 预览按钮点击事件
                addViewsClickListener(
                    binding.desLayout.videoCard,
                    binding.desLayout.ivVideo
                ) {
                    ActivityUtils.startActivity(
                        bundleOf(
                            "preview_data_list" to videoList.map {
                                CloudPhonePreview(
                                    it.name,
                                    it.video_url!!,
                                    currentProduct != null && currentProduct!!.id == it.id
                                )
                            }
                        ), CloudPhonePreviewActivity::class.java
                    )
                }
            }
        }

        // The selected tab drops its text padding from 5 dp to 0, lifts its badge margin from -13
        // dp to -8 dp, and is the only tab showing the indicator.
        binding.tabLayout.configTabLayoutConfig {
            onGetTextStyleView = { itemView, position ->
                itemView.findViewById<TextView>(R.id.tv_product)
            }
            onStyleItemView = { itemView, position, select ->
                onGetTextStyleView(itemView, position)?.apply {
                    updatePadding(top = (if (select) 0 else 5).toPx())
                }
                itemView.findViewById<View>(R.id.tv_badge)
                    .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = (if (select) -8 else -13).toPx()
                    }
                itemView.findViewById<View>(R.id.iv_indicator).apply {
                    this.visibleOrGone(select)
                }
                onUpdateItemStyle(itemView, position, select)
            }
        }
        // Reselecting the current tab is ignored. A real change swaps the description, video
        // button and price list, then resets the payment type to WeChat. buyNum is kept across
        // tabs.
        binding.tabLayout.observeIndexChange { _, toIndex, reselect, _ ->
            if (!reselect) {
                currentProduct = productList?.get(toIndex)
                if (currentProduct != null) {

                    binding.desLayout.run {
                        // 视频预览按钮
                        visibleOrGoneViews(currentProduct!!.video_url.isNullOrBlank().not(), videoCard, ivVideo)
                        // 产品介绍
                        tvDes.text = currentProduct!!.descr
                    }

                    // 更新价格列表
                    binding.priceList.models = currentProduct!!.list
                    // 默认选中
                    if (currentProduct!!.list.isNullOrEmpty().not()) {
                        // The price models are the same objects on every visit to a tab. Flags
                        // left from an earlier visit must be cleared before checking index 0,
                        // which fires onChecked and starts the coupon query.
                        currentProduct!!.list!!.forEach {
                            it.isChecked = false
                        }
                        binding.priceList.bindingAdapter.setChecked(0, true)
                    } else {
                        // A product with no prices clears coupon state and currentPrice and hides
                        // the countdown and sale tips. This branch also closes the loading dialog,
                        // since no coupon query will run to close it.
                        currentCouponsList.clear()
                        binding.payMethodLayout.couponLayout.gone()
                        currentPrice = null
                        refreshSaleLayout()
                        binding.tvSaleTips.gone()
                        dismissLoadingDialog()
                    }

                    if (isRenewal.not()) {
                        // 加载默认配图
                        binding.compareLayout.ivCompare.load(currentProduct!!.image_url)
                    }
                    refreshPayType(0)
                }
            }
        }
    }

    /**
     * 查询优惠券
     */
    fun queryCoupon() {
        // The list is emptied before the request, so stale coupons from another price or quantity
        // are never shown. Callers must have set currentPrice, because both result paths end in
        // refreshPrice.
        showLoadingDialog()
        currentCouponsList.clear()
        val params = hashMapOf(
            "type" to "5",
            "goods_id" to currentPrice?.id,
            "goods_number" to buyNum,
        )
        boxRequest(
            "api/pay/order/coupons",
            params,
            { code, msg ->
                binding.payMethodLayout.couponLayout.gone()
                // If the request fails, the coupon row is hidden and the total is recomputed from
                // the now-empty list, which means no discount is applied.
                refreshPrice()
                dismissLoadingDialog()
                showCenterMessage(msg)
            },
            { result ->
                val apiResult: ApiResult<List<CouponModel>> = GsonUtils.getGson().fromJson(
                    result,
                    object : TypeToken<ApiResult<List<CouponModel>>>() {}.type
                )
                if (apiResult.code == 0) {
                    if (!apiResult.data.isNullOrEmpty()) {
                        currentCouponsList.addAll(apiResult.data)
                        // 优惠券列表排序
                        // 可用优惠券在前
                        currentCouponsList.sortWith { couponModel, t1 ->
                            when {
                                couponModel.is_valid != t1.is_valid -> {
                                    t1.is_valid.compareTo(couponModel.is_valid)
                                }
                                // 同为可用或不可用时 优惠金额越大越靠前
                                else -> t1.fee.compareTo(couponModel.fee)
                            }
                        }
                        // 取第一张能使用的优惠券
                        val firstEnableCoupon = currentCouponsList.firstOrNull { it.is_valid }
                        // The top usable coupon, the largest one after sorting, is pre-selected.
                        // If none is usable, nothing is checked and the label says the conditions
                        // are not met.
                        firstEnableCoupon?.checked = true

                        // 展现优惠券模块
                        binding.payMethodLayout.couponLayout.visible()
                        refreshCouponsLayout()
                    } else {
                        binding.payMethodLayout.couponLayout.gone()
                    }
                } else {
                    showCenterMessage(apiResult.message)
                    binding.payMethodLayout.couponLayout.gone()
                }
                refreshPrice()
                dismissLoadingDialog()
            }
        )
    }

    /**
     * 刷新优惠券模块显示
     */
    private fun refreshCouponsLayout() {
        // The fee is in cents. For example, 1050 becomes 10.50 before formatting and is shown in
        // red with a minus sign. With no checked coupon, the gray text depends on whether any
        // coupon is usable.
        if (currentCouponsList.isEmpty()) {
            // 优惠券为 0 隐藏优惠券模块
            binding.payMethodLayout.couponLayout.gone()
        } else {
            // 展现优惠券模块
            val checkedCoupon = currentCouponsList.firstOrNull { it.checked }
            with(
                SpanUtils.with(binding.payMethodLayout.tvCoupon)
            ) {
                if (checkedCoupon != null) {
                    // 有选中的优惠券并且设置选中样式
                    append("-${div(checkedCoupon.fee.toDouble(), 100.0, 2).df().fastAmountFormat()}元")
                        .setBold()
                        .setForegroundColor(ColorUtils.getColor(R.color.text_red))
                } else {
                    // 未选中的状态
                    val stateDes =
                        if (currentCouponsList.any { it.is_valid }) "未选择优惠券" else "优惠券不满足使用条件"
                    append(stateDes).setForegroundColor(ColorUtils.getColor(R.color.text_gray))
                }
                create()
            }
        }
    }

    /**
     * 更新价格
     */
    private fun refreshPrice() {
        // Units beyond limit_num are charged at origin_price. For example, price 10, origin 15,
        // limit 2 and quantity 3 gives 10×2 + 15×1 = 35.
        currentOriginalPrice = if (buyNum > currentPrice!!.limit_num) {
            // 超过限购的计算成原价
            currentPrice!!.price mul currentPrice!!.limit_num add ((currentPrice!!.origin_price mul (buyNum - currentPrice!!.limit_num)))
        } else {
            currentPrice!!.price mul buyNum
        }
        var totalPrice = currentOriginalPrice
        currentCouponsList.firstOrNull { it.checked }?.let {
            // The checked coupon's fee, in cents, is subtracted and the total is floored at 0. For
            // example, 35 minus a 500-cent coupon is 30, and a 5000-cent coupon gives 0.
            totalPrice = (totalPrice!! sub it.fee / 100.0).coerceAtLeast(0.0)
        }
        // This rounded string is what the pay-result analytics report as the paid amount.
        currentTotalPrice = totalPrice!!.round(2).df()
        if (currentTotalPrice.isNotBlank()) {
            with(
                SpanUtils.with(binding.payLayout.tvPrice)
            ) {
                append("¥ ")
                    .setFontSize(12, true)
                    .setForegroundColor(ColorUtils.getColor(R.color.text_red))
                append(currentTotalPrice)
                    .setBold()
                    .setFontSize(23, true)
                    .setForegroundColor(ColorUtils.getColor(R.color.text_red))
                create()
            }
        }
    }

    private fun refreshSaleLayout() {
        // The old countdown is cancelled first, so switching prices never leaves two timers
        // writing to the same views.
        interval?.cancel()
        if (currentPrice == null) {
            binding.payLayout.countdownLayout.gone()
            return
        }
        val endTs = currentPrice!!.end_ts * 1000
        if (endTs > TimeUtils.getNowMills()) {
            binding.payLayout.countdownLayout.visible()
            val tag = if (currentPrice!!.tags.isNullOrEmpty().not()) currentPrice!!.tags!![0] else ""
            // The day span is a whole-day count, so it is positive only when at least one full day
            // remains. In that case only the day-style text is shown, with no ticking clock.
            if (TimeUtils.getTimeSpanByNow(endTs, TimeConstants.DAY) > 0) {
                // 剩余天数 > 0 显示剩余天数
                binding.payLayout.tvCountdownDes.text = StringUtils.format(
                    getString(R.string.cloud_phone_format_sale_des_1), tag
                )
                binding.payLayout.timeLayout.gone()
            } else {
                // 剩余天数 < 1 显示剩余小时
                binding.payLayout.tvCountdownDes.text = StringUtils.format(
                    getString(R.string.cloud_phone_format_sale_des_2), tag
                )
                binding.payLayout.timeLayout.visible()
                // 设置倒计时
                interval = Interval(0, 1, TimeUnit.SECONDS, TimeUtils.getTimeSpanByNow(endTs, TimeConstants.SEC))
                    .life(this)
                    .subscribe {
                        val remainingTime = it * 1000
                        binding.payLayout.tvHour.text = (remainingTime / TimeConstants.HOUR).timeAddZero()
                        binding.payLayout.tvMinute.text =
                            (remainingTime % TimeConstants.HOUR / TimeConstants.MIN).timeAddZero()
                        binding.payLayout.tvSecond.text =
                            (remainingTime % TimeConstants.MIN / TimeConstants.SEC).timeAddZero()
                    }.finish {
                        // When the countdown reaches 0, the banner switches to the sale-over text.
                        // The pay button separately blocks expired prices.
                        binding.payLayout.tvCountdownDes.text = getString(R.string.cloud_phone_sale_over_des)
                        binding.payLayout.timeLayout.gone()
                    }.start()
            }
        } else {
            binding.payLayout.countdownLayout.gone()
        }
    }

    /**
     * 更改支付方式
     */
    private fun refreshPayType(payType: Int) {
        // 0 selects WeChat and 1 selects Alipay. Only the selection marks change here; payOrder
        // reads currentPayType later.
        currentPayType = payType
        binding.payMethodLayout.ivWechatTag.isSelected = currentPayType == 0
        binding.payMethodLayout.ivAlipayTag.isSelected = currentPayType == 1
    }

    /**
     * 特惠活动
     */
    private fun refreshLimitBuyLayout() {
        val price = currentPrice ?: return
        // The banner shows for a discount or for a limit between 1 and 98. A limit of 0 or of 99
        // and above counts as no limit.
        val isDiscount = price.price < price.origin_price
        val overLimitBuyNum = price.limit_num in 1 until MAX_BUY_NUM

        if (isDiscount || overLimitBuyNum) {
            //这个面板是否显示 有两个条件 1.优惠降价 2.有限购数量
            binding.tvSaleTips.visible()
        } else {
            binding.tvSaleTips.gone()
            return
        }
        // For example, with tag T, origin 15, price 10 and limit 2, the text is T, then 每台减¥ with
        // the df-formatted 5, then 元, a comma, and 限购2台.
        binding.tvSaleTips.text = buildString {
            if (price.tags.isNullOrEmpty().not()) {
                append(price.tags!![0])
            }
            if (isDiscount) {
                append("每台减¥")
                val discount = (price.origin_price.sub(price.price).round(2)).df()
                append(discount)
                append("元")
            }
            if (isDiscount && overLimitBuyNum) {
                append(",")
            }
            if (overLimitBuyNum) {
                append("限购").append(price.limit_num).append("台")
            }
        }
    }

    /**
     * 支付失败回调
     */
    private fun onPayFailed(message: String?) {
        // This runs on the UI thread because the Alipay path calls it from a background thread. It
        // calls cancelCoupon with the current order number, reports failure, and stays on the
        // page.
        ThreadUtils.runOnUiThread {
            YunPhoneRequestManager.cancelCoupon(this, orderNumber)
            CloudEventManager.cloudPhonePayResult(
                enterType,
                isRenewal,
                currentProduct?.id,
                currentPrice?.id,
                false,
                currentTotalPrice,
                currentPayType,
                currentCouponsList,
                buyNum,
                currentPrice?.tags
            )
            showCenterMessage(message)
            sendEvent(CloudPhonePayResultEvent(false, isRenewal))
        }
    }

    /**
     * 支付成功回调
     */
    private fun onPayCompleted() {
        // Broadcasts a success result event and then closes this screen.
        ThreadUtils.runOnUiThread {
            CloudEventManager.cloudPhonePayResult(
                enterType,
                isRenewal,
                currentProduct?.id,
                currentPrice?.id,
                true,
                currentTotalPrice,
                currentPayType,
                currentCouponsList,
                buyNum,
                currentPrice?.tags
            )
            sendEvent(CloudPhonePayResultEvent(true, isRenewal))
            ActivityUtils.finishActivity(this)
        }
    }

    /**
     * 支付取消回调
     */
    private fun onPayCancel() {
        // Matches onPayFailed, except that it shows a cancel toast instead of a centered message.
        ThreadUtils.runOnUiThread {
            YunPhoneRequestManager.cancelCoupon(this, orderNumber)
            CloudEventManager.cloudPhonePayResult(
                enterType,
                isRenewal,
                currentProduct?.id,
                currentPrice?.id,
                false,
                currentTotalPrice,
                currentPayType,
                currentCouponsList,
                buyNum,
                currentPrice?.tags
            )
            getString(R.string.cancel_pay).showToast()
            sendEvent(CloudPhonePayResultEvent(false, isRenewal))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard listener registered in initActivity, so it no longer runs after
        // this screen is destroyed.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }
}
