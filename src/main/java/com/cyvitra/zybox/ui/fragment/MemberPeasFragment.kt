/*
 * Shows a member's peas changes as a paged list, with a month header placed wherever the month
 * changes. initFragment registers two row types, change rows and month headers, and sets how a
 * view looks while it is attached as a hover view. lazyInit connects the refresh layout to
 * api/user/member/peas_list. Each page is parsed and passed through convertData before it is
 * added. For pages after the first, convertData reads the models already in the adapter, so it
 * depends on the list set up in initFragment.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentMemberScoreLayoutBinding
import com.cyvitra.zybox.databinding.ItemMemberScoreBinding
import com.cyvitra.zybox.databinding.ItemMemberScoreHeaderBinding
import com.cyvitra.zybox.ktx.isMonth
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.MemberScoreDate
import com.cyvitra.zybox.model.MemberScoreList
import com.cyvitra.zybox.model.MemberScoreModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken

class MemberPeasFragment : BaseFragment<FragmentMemberScoreLayoutBinding>() {
    override fun initFragment() {
        // The divider is a transparent spacer, and setStartVisible also puts a gap above the first
        // row.
        binding.scoreList.linear().divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            setStartVisible(true)
        }.setup {
            addType<MemberScoreModel>(R.layout.item_member_score)
            addType<MemberScoreDate>(R.layout.item_member_score_header)
            onBind {
                // The model is read as Any because the list holds two types. Any other type binds
                // nothing.
                when (val model = getModel<Any>()) {
                    is MemberScoreModel -> {
                        getBinding<ItemMemberScoreBinding>().also { binding ->
                            model.let { item ->
                                binding.tvTitle.text = item.desc
                                // Only positive values get a "+" prefix. For example, 5 shows
                                // "+5", -3 shows "-3" and 0 shows "0". Zero and negative changes
                                // share the second color.
                                binding.tvChange.text = (if (item.peas > 0) "+" else "") + item.peas
                                binding.tvChange.setTextColor(ColorUtils.string2Int(if (item.peas > 0) "#20222D" else "#EF5030"))
                                // create_ts is multiplied by 1000 here, so it is treated as
                                // seconds and converted to milliseconds.
                                binding.tvTime.text = TimeUtils.millis2String(
                                    item.create_ts * 1000L,
                                    TimeUtils.getSafeDateFormat("MM/dd HH:mm:ss")
                                )
                                // A running total of 0 is shown as "-" rather than as a number.
                                binding.tvTotal.text = StringUtils.format(
                                    StringUtils.getString(R.string.score_format),
                                    if (item.current_peas == 0) "-" else item.current_peas.toString()
                                )
                            }
                        }
                    }
                    is MemberScoreDate -> {
                        getBinding<ItemMemberScoreHeaderBinding>().also { binding ->
                            binding.tvTime.text = model.date
                        }
                    }
                }
            }
            onHoverAttachListener = object : OnHoverAttachListener {
                override fun attachHover(hoverView: View) {
                    // While a view is attached as a hover view, it gets elevation and extra
                    // padding. detachHover resets both to 0, so the view looks normal again when
                    // it returns to the list.
                    ViewCompat.setElevation(hoverView, 10f)
                    hoverView.setPadding(0, 10.toPx(), 15.toPx(), 10.toPx())
                }

                override fun detachHover(hoverView: View) {
                    ViewCompat.setElevation(hoverView, 0f)
                    hoverView.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        binding.refreshLayout.onRefresh {
            // The refresh layout is captured here because, inside the anonymous result object
            // below, this refers to that object. index is the page number passed to the server.
            val layout = this
            AFApiCore.boxRequest(
                "api/user/member/peas_list",
                ParamsX.on()
                    .put("page", index)
                    .put("page_size", 10)
                    .map(),
                LifecyclePlainTextResult(
                    this@MemberPeasFragment, object :
                        HttpX.IPlainTextResult {
                        override fun onError(code: Int, msg: String?) {
                            // On failure, null is passed to addData, so the layout ends this load
                            // without adding rows. The server message is then shown as a toast.
                            layout.addData(null)
                            ToastUtils.showShort(msg)
                        }

                        override fun onResult(result: String?) {
                            // A TypeToken is needed so that Gson can resolve the generic
                            // ApiResult<MemberScoreList> type.
                            val resultData =
                                GsonUtils.getGson().fromJson<ApiResult<MemberScoreList>>(
                                    result,
                                    object : TypeToken<ApiResult<MemberScoreList>>() {}.type
                                )
                            val dataList = resultData.data.list
                            // The trailing lambda reports whether more pages exist. An empty page
                            // stops further loading.
                            layout.addData(
                                convertData(
                                    dataList,
                                    layout.index
                                )
                            ) { dataList.isNotEmpty() }
                        }
                    })
            )
        }.onEmpty {
            // This text is shown in the empty state when no rows are loaded.
            findViewById<TextView>(R.id.tv_empty).text =
                StringUtils.getString(R.string.empty_score)
        }.autoRefresh()
    }

    // Inserts a month header before every item that starts a new month
    fun convertData(originalList: List<MemberScoreModel>, index: Int): List<Any> {
        val list = mutableListOf<Any>()
        // dataIndex is the position within this page only, not within the whole list.
        var dataIndex = 0
        originalList.forEach {
            if (dataIndex == 0) {
                // On the first page, the first item always opens with a header for its month.
                if (index == 1) {
                    val header = TimeUtils.millis2String(
                        it.create_ts * 1000L,
                        TimeUtils.getSafeDateFormat("yyyy年MM月")
                    )
                    list.add(MemberScoreDate(header))
                } else {
                    // On later pages, the first item is compared with the last model already
                    // shown. A header is added only if that model is a change row from a different
                    // month. If the last model is a header, none is added.
                    val currentMonthItem = binding.scoreList.models!!.last()
                    if (currentMonthItem is MemberScoreModel && !isMonth(
                            it.create_ts * 1000L,
                            currentMonthItem.create_ts * 1000L
                        )
                    ) {
                        val header = TimeUtils.millis2String(
                            it.create_ts * 1000L,
                            TimeUtils.getSafeDateFormat("yyyy年MM月")
                        )
                        list.add(MemberScoreDate(header))
                    }
                }
            } else {
                // Inside a page, each item is compared with the item before it. For example, two
                // items from the same month stay under one header, and a new month inserts its own
                // header first.
                val prev = originalList[dataIndex - 1]
                if (!isMonth(prev.create_ts * 1000L, it.create_ts * 1000L)) {
                    val header = TimeUtils.millis2String(
                        it.create_ts * 1000L,
                        TimeUtils.getSafeDateFormat("yyyy年MM月")
                    )
                    list.add(MemberScoreDate(header))
                }
            }
            // The item always follows any header added for it, so headers come before the first
            // row of their month.
            list.add(it)
            dataIndex++
        }
        return list
    }
}
