/*
 * Shows the user's order history as a paged list in which a header row, carrying that month's
 * income and expenditure totals, is placed before each record that starts a new month. Each
 * refresh or load-more calls the order list endpoint for the current page. convertData then places
 * BillMonthTotalAmount headers among the OrderRecordInfo rows and records the new header months in
 * tempMonth. requestMonthTotal asks the stat endpoint for those months. The totals arrive after
 * the rows are shown, so they are written into the header models already in the adapter and the
 * whole list is redrawn.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.widget.TextView
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityMyBillBinding
import com.cyvitra.zybox.databinding.ItemMyOrderRecordBinding
import com.cyvitra.zybox.databinding.ItemMyOrderRecordTitleBinding
import com.cyvitra.zybox.ktx.isMonth
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.subZeroAndDot
import com.cyvitra.zybox.ktx.toJsonArray
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BillMonthTotalAmount
import com.cyvitra.zybox.model.OrderRecordInfo
import com.cyvitra.zybox.model.OrderRecordList
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.reflect.TypeToken
import androidx.core.view.ViewCompat
import kotlin.math.abs

class MyBillActivity : BaseActivity<ActivityMyBillBinding>() {
    /**
     * Months, as yyyy-MM strings, of the headers created from the latest page only; it is cleared
     * on each page result and read by requestMonthTotal.
     */
    private val tempMonth = mutableListOf<String>()

    override fun initActivity() {
        initView()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this@MyBillActivity, true)
        }

        // Two view types share this list: OrderRecordInfo rows and BillMonthTotalAmount headers,
        // told apart by the model's class in onBind.
        binding.billList.linear().divider {
            setDrawable(com.cyvitra.zybox.R.drawable.shape_item_divider_10_transparent)
            setStartVisible(true)
        }.setup {
            addType<OrderRecordInfo> {
                R.layout.item_my_order_record
            }
            addType<BillMonthTotalAmount> {
                R.layout.item_my_order_record_title
            }

            onBind {
                when (val model = getModel<Any>()) {
                    is OrderRecordInfo -> {
                        getBinding<ItemMyOrderRecordBinding>()
                            .apply {
                                ivIcon.load(model.icon)
                                tvOrderDes.text = model.subject
                                val formatStr = "MM/dd HH:mm:ss"
                                val defaultFormat = TimeUtils.getSafeDateFormat(formatStr)
                                // ctime is in seconds, so it is multiplied by 1000 to give the
                                // milliseconds that TimeUtils takes.
                                tvTime.text =
                                    TimeUtils.millis2String(model.ctime * 1000L, defaultFormat)
                                // fee is in hundredths and signed. A positive fee shows in the
                                // main color with the positive template; zero or a negative fee
                                // shows in red with the negative template and its absolute value,
                                // so a fee of -1250 is shown from 12.5.
                                if (model.fee > 0) {
                                    tvOrderAmount.setTextColor(ColorUtils.getColor(R.color.main_color))
                                    tvOrderAmount.text = StringUtils.format(
                                        getString(R.string.positive_amount),
                                        (model.fee / 100.0f).subZeroAndDot()
                                    )
                                } else {
                                    tvOrderAmount.setTextColor(ColorUtils.string2Int("#EF5030"))
                                    tvOrderAmount.text = StringUtils.format(
                                        getString(R.string.negative_amount),
                                        kotlin.math.abs(model.fee / 100.0f).subZeroAndDot()
                                    )
                                }
                            }
                    }

                    is BillMonthTotalAmount -> {
                        getBinding<ItemMyOrderRecordTitleBinding>().apply {
                            // The month label comes from convertData, while income and payment are
                            // only set once requestMonthTotal returns; payment is shown as its
                            // absolute value beside income.
                            tvTime.text = model.month
                            tvAmount.text = StringUtils.format(
                                getString(R.string.income_expenditure),
                                abs(model.payment).subZeroAndDot(),
                                model.income.subZeroAndDot()
                            )
                        }
                    }
                }
            }
            // These callbacks raise and pad a view while it is attached as the hover item, and
            // reset both when it detaches.
            setOnHoverAttachListener(object :
                OnHoverAttachListener {
                override fun attachHover(v: View) {
                    // 在此设置悬停项附着时的效果, 通常高亮指示
                    ViewCompat.setElevation(v, 10F)
                    v.setPadding(0, 10.toPx(), 15.toPx(), 10.toPx())
                }

                override fun detachHover(v: View) {
                    // 在此设置悬停项分离时的效果, 即清除高亮效果
                    ViewCompat.setElevation(v, 0F)
                    v.setPadding(0, 0, 0, 0)
                }
            })
        }

        // Loads page index with 10 records per page; an empty page makes hasMore false, which
        // stops further loading.
        binding.refreshLayout.onRefresh {
            AFApiCore.boxRequest("api/user/order/list",
                ParamsX.on().put("page", index).put("page_size", 10).map(),
                LifecyclePlainTextResult(this@MyBillActivity, object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String?) {
                        // On failure, null is passed as the page data before the server message is
                        // shown.
                        addData(null)
                        ToastUtils.showShort(msg)
                    }

                    override fun onResult(json: String?) {
                        val result: ApiResult<OrderRecordList> = GsonUtils.getGson()
                            .fromJson(json, object : TypeToken<ApiResult<OrderRecordList>>() {}.type)

                        // Cleared before convertData so that only the months whose headers this
                        // page adds are sent in the stat request.
                        tempMonth.clear()

                        val list = result.data.list
                        val convertData = convertData(list, index)

                        addData(convertData, hasMore = { list.isNotEmpty() })

                        // Runs after addData because the totals are written into header models
                        // that addData has just put into the list.
                        requestMonthTotal()
                    }
                }))
        }.onEmpty {
            findViewById<TextView>(R.id.tv_empty).text =
                StringUtils.getString(R.string.empty_pay)
        }.autoRefresh()
    }

    // Inserts a month header before every record that starts a new month and remembers
    // those months for the monthly total request.
    fun convertData(
        originalList: List<OrderRecordInfo>,
        index: Int
    ): MutableList<Any> {
        val list = mutableListOf<Any>()

        originalList.forEachIndexed { idx, it ->
            if (idx == 0) {
                // For the first record of a page, page 1 always gets a header. On later pages a
                // header is added only when the last model already in the list is a record from a
                // different month, so a month that spans two pages stays under one header.
                when (index) {
                    1 -> {
                        // The yyyy年MM月 label must stay in step with the yyyy-MM value kept in
                        // tempMonth, since requestMonthTotal converts the label back to that form
                        // to match the response.
                        val monthStr =
                            TimeUtils.millis2String(
                                it.ctime * 1000L,
                                TimeUtils.getSafeDateFormat("yyyy年MM月")
                            )
                        list.add(BillMonthTotalAmount(monthStr))

                        val formatStr = "yyyy-MM"
                        val defaultFormat = TimeUtils.getSafeDateFormat(formatStr)
                        tempMonth.add(
                            TimeUtils.millis2String(
                                it.ctime * 1000L,
                                defaultFormat
                            )
                        )
                    }

                    else -> {
                        // Depends on earlier pages having filled the list whenever index is above
                        // 1.
                        val last = binding.billList.models!!.last()
                        if (last is OrderRecordInfo && !isMonth(it.ctime * 1000L, last.ctime * 1000L)
                        ) {
                            val monthStr =
                                TimeUtils.millis2String(
                                    it.ctime * 1000L,
                                    TimeUtils.getSafeDateFormat("yyyy年MM月")
                                )
                            list.add(BillMonthTotalAmount(monthStr))
                            val formatStr = "yyyy-MM"
                            val defaultFormat = TimeUtils.getSafeDateFormat(formatStr)
                            tempMonth.add(
                                TimeUtils.millis2String(
                                    it.ctime * 1000L,
                                    defaultFormat
                                )
                            )
                        }
                    }
                }
            } else {
                // Within a page, a header is added whenever a record's month differs from the
                // record before it; records from months A, A, B become header A, A, A, header B,
                // B.
                if (!isMonth(originalList[idx - 1].ctime * 1000L, it.ctime * 1000L)) {
                    val monthStr =
                        TimeUtils.millis2String(
                            it.ctime * 1000L,
                            TimeUtils.getSafeDateFormat("yyyy年MM月")
                        )
                    list.add(BillMonthTotalAmount(monthStr))
                    val formatStr = "yyyy-MM"
                    val defaultFormat = TimeUtils.getSafeDateFormat(formatStr)
                    tempMonth.add(
                        TimeUtils.millis2String(
                            it.ctime * 1000L,
                            defaultFormat
                        )
                    )
                }
            }

            // Each record is copied into a new OrderRecordInfo that carries only icon, fee,
            // subject and ctime.
            list.add(
                OrderRecordInfo(
                    icon = it.icon,
                    fee = it.fee,
                    subject = it.subject,
                    ctime = it.ctime
                )
            )
        }

        return list
    }

    fun requestMonthTotal() {
        // Skips the request when the page added no new month headers, including a later page that
        // only continues the previous month.
        if (tempMonth.isEmpty()) return
        AFApiCore.boxRequest("api/user/order/stat",
            ParamsX.on().put("months", tempMonth.toTypedArray().toJsonArray()).map(),
            LifecyclePlainTextResult(this@MyBillActivity, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onResult(json: String?) {
                    val resultData: ApiResult<List<BillMonthTotalAmount>> = GsonUtils.getGson()
                        .fromJson(
                            json,
                            object : TypeToken<ApiResult<List<BillMonthTotalAmount>>>() {}.type
                        )
                    if (resultData.data.isNotEmpty()) {
                        for (monthAmount in resultData.data) {
                            binding.billList.models?.forEach {
                                // Labels are converted by replacing 年 with - and removing 月, which
                                // turns yyyy年MM月 into the yyyy-MM form used by the response; every
                                // response month is checked against every model in the list.
                                if (it is BillMonthTotalAmount && it.month.replace("年", "-")
                                        .replace("月", "") == monthAmount.month
                                ) {
                                    // Response amounts are divided by 100 here, so the header
                                    // binding shows them without further scaling.
                                    it.income = monthAmount.income / 100.0f
                                    it.payment = monthAmount.payment / 100.0f
                                }
                            }
                        }
                        // A full redraw is used because the updated headers may be anywhere in the
                        // list.
                        binding.billList.bindingAdapter.notifyDataSetChanged()
                    }
                }
            }))
    }

    override fun pageStatisticInfo(): PageStatisticInfo? {
        // Names the exposure event reported for this page.
        return PageStatisticInfo("mypage_bill_list_exposure")
    }
}
