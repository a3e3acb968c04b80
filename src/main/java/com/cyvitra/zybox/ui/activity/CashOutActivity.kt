/*
 * Shows the user's cash balance, lets them withdraw it through WeChat or Alipay, and lists past
 * withdrawals in pages. One RecyclerView holds a header item with the balance, channel tabs,
 * amount inputs and submit button, then the record rows, then a footer. The header is rebound with
 * notifyItemChanged(0) whenever shared state changes: cashOutHeader, cashChannel,
 * wechatSelectedIndex or wechatSelectedSum. The balance comes from getCash, records from the
 * refresh layout's paged requests, and the WeChat bind state from WeChatManager.checkBind and
 * WeChatBindEvent. A successful cashOut reloads both records and balance.
 */
package com.cyvitra.zybox.ui.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenvono.libx.HttpX.IPlainTextResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityCashOutBinding
import com.cyvitra.zybox.databinding.ItemCashOutHeaderBinding
import com.cyvitra.zybox.databinding.ItemCashOutRecordBinding
import com.cyvitra.zybox.databinding.ItemCashOutWechatBinding
import com.cyvitra.zybox.databinding.ItemCashOutWechatEditBinding
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.showAlertDialog
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.WeChatManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.ListModel
import com.cyvitra.zybox.model.OrderCashEntity
import com.cyvitra.zybox.model.WeChatBindEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat

class CashOutActivity : BaseActivity<ActivityCashOutBinding>() {

    /**
     * The ordinal of each constant indexes tipsArr in setUpHeader (WeChat 0, AliPay 1) and matches
     * the tab index, so reordering the constants swaps the tips and the tabs.
     */
    private enum class CashChannel {
        WeChat, AliPay
    }

    /**
     * Starts on AliPay, so the header first opens on tab 1 with the Alipay inputs visible.
     */
    private var cashChannel: CashChannel = CashChannel.AliPay

    /**
     * Mutable model for the single header item; cash is shown as-is, stays "0.00" until getCash
     * replaces it with a "￥"-prefixed string, and isBind gates WeChat withdrawals and the bind
     * prompt.
     */
    private data class CashOutHeader(
        var cash: String = "0.00",
        var isBind: Boolean = false
    )

    /**
     * The same instance is added as the adapter header and mutated in place, so callers change a
     * field and then notify position 0, where the header sits.
     */
    private var cashOutHeader = CashOutHeader()

    /**
     * Marker type with no fields; it only selects the footer layout.
     */
    private class CashOutFooter

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initActivity() {
        // back
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this@CashOutActivity, true)
        }
        // recyclerView
        binding.recyclerView.linear().setup {
            addType<CashOutHeader>(R.layout.item_cash_out_header)
            addType<CashOutFooter>(R.layout.item_cash_out_footer)
            addType<OrderCashEntity>(R.layout.item_cash_out_record)
            // Only the header and record layouts are bound here; the footer layout needs no data.
            onBind {
                when (itemViewType) {
                    R.layout.item_cash_out_header -> {
                        // header
                        setUpHeader(itemView)
                    }
                    R.layout.item_cash_out_record -> {
                        // record
                        val model = getModel<OrderCashEntity>()
                        // fee is in cents and ctime in seconds, e.g. fee 1234 shows "￥12.34" and
                        // ctime 1700000000 becomes 1700000000000 ms before formatting.
                        ItemCashOutRecordBinding.bind(itemView).run {
                            // Position 1 is the first record after the header, so only that row
                            // gets 10dp rounded top corners.
                            llItem.roundViewHelper?.apply {
                                topLeftRadius =
                                    if (adapterPosition == 1) 10.toPx().toFloat() else 0f
                                topRightRadius =
                                    if (adapterPosition == 1) 10.toPx().toFloat() else 0f
                            }
                            // pay money
                            tvMoney.text =
                                "\uFFE5${DecimalFormat("0.00").format(model.fee / 100f)}"
                            // desc
                            tvDesc.text =
                                "${TimeUtils.millis2String(model.ctime * 1000L)} ${model.subject}"
                        }
                    }
                }
            }
        }

        // Header and footer are added after setup, which keeps the header at position 0, the
        // position that every notifyItemChanged(0) call relies on.
        binding.recyclerView.bindingAdapter.run {
            addHeader(cashOutHeader)
            addFooter(CashOutFooter())
        }

        // refresh
        binding.refreshLayout.run {
            setEnableFooterFollowWhenNoMoreData(true)
            setStateEnabled(false)
            // The current page index and a fixed page size of 10 go to the server; the trailing
            // refresh() starts the first load at once.
            onRefresh {
                AFApiCore.boxRequest(
                    "api/user/order/cashlist",
                    ParamsX.on()
                        .put("page", index)
                        .put("page_size", 10)
                        .map(),
                    LifecyclePlainTextResult(
                        this@CashOutActivity,
                        object : IPlainTextResult {
                            override fun onError(code: Int, msg: String) {
                                // A null list ends the load without adding rows.
                                addData(null)
                            }

                            override fun onResult(json: String) {
                                val result = GsonUtils.getGson()
                                    .fromJson<ApiResult<ListModel<OrderCashEntity>>>(
                                        json,
                                        object :
                                            TypeToken<ApiResult<ListModel<OrderCashEntity>>>() {}.type
                                    )
                                // The has-more check is true while the page is non-empty, so
                                // paging stops only after an empty page arrives.
                                addData(
                                    result.data.list
                                ) { result.data.list.isNullOrEmpty().not() }
                            }
                        }
                    )
                )
            }.refresh()
        }

        // close animation
        binding.recyclerView.itemAnimator = null

        // check bind status
        getCash()
        // The bind state arrives asynchronously, so the header is redrawn once it is known.
        WeChatManager.checkBind(this) {
            cashOutHeader.isBind = it
            binding.recyclerView.bindingAdapter.notifyItemChanged(0)
        }
        // channel
        receiveEvent<WeChatBindEvent> {
            // Sent after a bind attempt made elsewhere, such as the loginWeChat call from the
            // submit dialog; the header is redrawn to hide or show the bind prompt.
            ToastUtils.showShort(if (it.isBind) "绑定成功" else "绑定失败")
            this@CashOutActivity.cashOutHeader.isBind = it.isBind
            binding.recyclerView.bindingAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Adapter position of the selected WeChat amount cell; -1 means nothing is selected.
     */
    private var wechatSelectedIndex: Int = -1
    /**
     * Int entries render as fixed-amount cells, and the trailing String is the custom-amount cell,
     * so index size - 1 (7) is always the custom one.
     */
    private val wechatModels = arrayListOf(10, 50, 100, 200, 300, 500, 1000, "")

    /**
     * setup header
     */
    private fun setUpHeader(headerView: View) {
        // bind view
        ItemCashOutHeaderBinding.bind(headerView).run {
            // 余额
            tvCash.text = cashOutHeader.cash
            // tabs
            when (cashChannel) {
                // Maps the channel to its tab index and applies it, so every header rebind resyncs
                // the tabs with cashChannel.
                CashChannel.WeChat -> 0
                CashChannel.AliPay -> 1
            }.apply(tabs::setCurrentItem)
            // x is still 0 only before the first placement; post waits for layout so the first
            // tab's width is known, then puts tvBind 10dp to the right of that tab.
            if (tvBind.x == 0f) {
                tabs.post {
                    val tab = tabs.getChildAt(0)
                    with(tabs.left + tab.left + tab.width + 10.toPx()) {
                        tvBind.x = this.toFloat()
                    }
                }
            }

            tabs.tabLayoutConfig?.apply {
                // Initial selections are ignored, so only a user tab change updates cashChannel
                // and rebinds the header.
                setOnSelectIndexChange { _, selectList, isInit, _ ->
                    if (isInit.not()) {
                        cashChannel = when (selectList[0] as Int) {
                            0 -> CashChannel.WeChat
                            else -> CashChannel.AliPay
                        }
                        binding.recyclerView.bindingAdapter.notifyItemChanged(0)
                    }
                }
            }

            // binding              wx binding
            tvBind.apply {
                visibleOrGone(cashOutHeader.isBind.not())
            }
            // 微信
            vgWx.visibleOrGone(cashChannel == CashChannel.WeChat)
            // 支付宝
            vgAlipay.visibleOrGone(cashChannel == CashChannel.AliPay)
            // The grid adapter is built once; later header rebinds only refresh it so the selected
            // states redraw.
            if (vgWx.adapter == null) {
                (vgWx.itemAnimator as SimpleItemAnimator).run {
                    // Turning off change animations makes a notifyItemChanged on one cell redraw
                    // it without a cross-fade.
                    supportsChangeAnimations = false
                }
                vgWx.grid(3)
                    .dividerSpace(
                        15.toPx(),
                        DividerOrientation.GRID
                    )
                    .setup {
                        // 100 50
                        addType<Int?>(R.layout.item_cash_out_wechat)
                        // 自定义
                        addType<String>(R.layout.item_cash_out_wechat_edit)
                        onBind {
                            // Stores the new position, notifies the previous one so its highlight
                            // clears, and marks v selected. For a fixed cell it also sets the sum,
                            // e.g. position 2 gives 100; the custom cell leaves the sum to its
                            // text watcher.
                            val select: (v: View, position: Int, adapter: RecyclerView.Adapter<*>) -> Unit =
                                { v, position, adapter ->
                                    wechatSelectedIndex.apply {
                                        wechatSelectedIndex = position
                                        if (this >= 0) {
                                            adapter.notifyItemChanged(this)
                                        }
                                    }
                                    v.isSelected = true
                                    // 更新选择
                                    // 非自定义
                                    if (position < wechatModels.size - 1) {
                                        wechatSelectedSum = wechatModels[position] as Int
                                    }
                                }
                            // Selection lives in wechatSelectedIndex rather than in the view, so
                            // each rebind restores it.
                            itemView.isSelected = wechatSelectedIndex == this.adapterPosition
                            when (itemViewType) {
                                R.layout.item_cash_out_wechat -> {
                                    ItemCashOutWechatBinding.bind(itemView).root.apply {
                                        // Shows the amount with the yuan suffix, e.g. "10元".
                                        text = "${getModel<Any>()}元"
                                        setOnClickListener {
                                            select.invoke(this, adapterPosition, adapter)
                                            // Tapping a fixed amount closes the keyboard, which
                                            // the custom field may have opened.
                                            KeyboardUtils.hideSoftInput(this@CashOutActivity)
                                        }
                                    }
                                }
                                R.layout.item_cash_out_wechat_edit -> {
                                    ItemCashOutWechatEditBinding.bind(itemView).root.apply {
                                        // Clearing focus on each bind keeps a rebound custom field
                                        // from holding focus.
                                        clearFocus()
                                        // Focus selects the custom cell. Losing focus empties the
                                        // field and, while the custom cell is still selected, sets
                                        // the sum back to 0, so a typed amount counts only while
                                        // the field keeps focus.
                                        setOnFocusChangeListener { _, isFocus ->
                                            if (isFocus) {
                                                select(this, adapterPosition, adapter)
                                                hint = ""
                                            }
                                            if (isFocus.not()) {
                                                if (wechatSelectedIndex == adapterPosition) {
                                                    wechatSelectedSum = 0
                                                }
                                                text = Editable.Factory.getInstance().newEditable("")
                                                hint = "自定义"
                                            }
                                        }
                                        // The view tag marks that a TextWatcher is already
                                        // attached, so rebinding the same view does not stack a
                                        // second watcher.
                                        if (tag == null) {
                                            tag = object : TextWatcher {
                                                override fun afterTextChanged(s: Editable?) {
                                                    // An empty field leaves the sum unchanged; losing
                                                    // focus is what resets it to 0.
                                                    if (s.toString().isEmpty()) return
                                                    var sum = s.toString().toInt()
                                                    // 单次最多 1000
                                                    if (sum > 1000) {
                                                        setText(1000.toString())
                                                        sum = 1000
                                                    }
                                                    wechatSelectedSum = sum
                                                }

                                                override fun beforeTextChanged(
                                                    s: CharSequence?,
                                                    start: Int,
                                                    count: Int,
                                                    after: Int
                                                ) {
                                                }

                                                override fun onTextChanged(
                                                    s: CharSequence?,
                                                    start: Int,
                                                    before: Int,
                                                    count: Int
                                                ) {
                                                }
                                            }.apply {
                                                addTextChangedListener(this)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }.models = wechatModels
            } else {
                // notifyDataSetChanged rebinds every cell, so each cell reapplies its selected
                // state from wechatSelectedIndex.
                vgWx.adapter?.notifyDataSetChanged()
            }

            val tipsArr = arrayOf(
                "受微信接口限制每日可转￥1000.00",
                "支付宝真实姓名与实名认证相同才可转账"
            )
            // Index 0 holds the WeChat daily limit and index 1 the Alipay real-name rule.
            tvTips.text = tipsArr[cashChannel.ordinal]
            // ok
            btnOk.setOnClickListener {
                when (cashChannel) {
                    // WeChat requires a bound account and a positive sum; the sum is in yuan and
                    // goes out in cents, e.g. 50 becomes 5000.
                    CashChannel.WeChat -> {
                        if (!cashOutHeader.isBind) {
                            showAlertDialog(
                                "您还未绑定微信，无法提现",
                                { WeChatManager.loginWeChat() },
                                confirmText = "去绑定"
                            )
                            return@setOnClickListener
                        }
                        if (wechatSelectedSum <= 0) {
                            ToastUtils.showShort("请选择一个提现金额")
                            return@setOnClickListener
                        }
                        cashOut(wechatSelectedSum * 100L)
                    }
                    CashChannel.AliPay -> {
                        // Alipay reads the typed yuan amount, rejects values under 10 and an empty
                        // account, and sends cents, e.g. "25" becomes 2500.
                        if (etCash.text.isEmpty()) {
                            ToastUtils.showShort("请输入提现金额")
                            return@setOnClickListener
                        }
                        if (etCash.text.toString().toLong() < 10L) {
                            ToastUtils.showShort("支付宝提现金额需要大于10元")
                            return@setOnClickListener
                        }
                        if (etAccount.text.isEmpty()) {
                            ToastUtils.showShort("请输入提现账号")
                            return@setOnClickListener
                        }
                        // 支付宝提现
                        cashOut(etCash.text.toString().toLong() * 100, etAccount.text.toString())
                    }
                }
            }

            // empty view
            emptyViewLayout.root.apply {
                // The empty view shows when the adapter's models are null or empty; the header
                // rebinds after each change, so this check reruns then.
                visibleOrGone(binding.recyclerView.models.isNullOrEmpty())
                emptyViewLayout.tvEmpty.text = "暂无提现记录"
            }
        }
    }

    /**
     * 发起提现，账号仅支付宝使用
     */
    private fun cashOut(fee: Long, account: String = "") {
        // The server receives type 1 for Alipay and type 2 for WeChat, and an account field only
        // for Alipay. The loading dialog is dismissed in both callbacks.
        showLoadingDialog()
        AFApiCore.boxRequest(
            "api/user/order/cashout",
            ParamsX.on()
                .put("fee", fee)
                .put("type", if (cashChannel == CashChannel.AliPay) 1 else 2)
                .apply {
                    if (cashChannel == CashChannel.AliPay) {
                        put("account", account)
                    }
                }
                .map(),
            LifecyclePlainTextResult(
                this@CashOutActivity,
                object : IPlainTextResult {
                    // The server's message is shown as-is, and the current inputs are kept.
                    override fun onError(code: Int, msg: String) {
                        dismissLoadingDialog()
                        ToastUtils.showShort(msg)
                    }

                    override fun onResult(json: String) {
                        dismissLoadingDialog()
                        ToastUtils.showShort("发起提现成功！")
                        // A success reloads the records from the refresh layout and fetches the
                        // balance again, since both change after a withdrawal.
                        binding.refreshLayout.refresh()
                        getCash()
                    }
                }
            )
        )
    }

    /**
     * Chosen WeChat amount in yuan; 0 means no usable amount, and the submit button refuses it.
     */
    var wechatSelectedSum = 0

    /**
     * 获取账户余额
     */
    private fun getCash() {
        // Shows the loading dialog, then writes the formatted balance into cashOutHeader and
        // redraws the header.
        showLoadingDialog()
        AFApiCore.boxRequest(
            "api/user/account/cash",
            ParamsX.on()
                .map(),
            LifecyclePlainTextResult(
                this@CashOutActivity,
                object : IPlainTextResult {
                    override fun onError(code: Int, msg: String) {
                        dismissLoadingDialog()
                    }
                    override fun onResult(json: String) {
                        dismissLoadingDialog()
                        val result = GsonUtils.getGson()
                            .fromJson<ApiResult<HashMap<String, Any>>>(
                                json, object :
                                    TypeToken<ApiResult<HashMap<String, Any>>>() {}.type
                            )
                        // Gson reads numbers inside a Map<String, Any> as Double, hence the cast.
                        // The value is in cents, e.g. 12345.0 shows "￥123.45"; a nonzero code or a
                        // missing key keeps the old text.
                        if (result.code == 0 && result.data.containsKey("cash")) {
                            cashOutHeader.cash = "\uFFE5${
                                DecimalFormat("0.00")
                                    .format(result.data["cash"] as Double / 100f)
                            }"
                            // Redraws only the header, where the balance is shown.
                            binding.recyclerView.bindingAdapter.notifyItemChanged(0)
                        }
                    }
                })
        )
    }

}
