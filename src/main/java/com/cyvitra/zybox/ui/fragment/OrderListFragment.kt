/*
 * Shows the user's paged order records, which can be filtered by game through a tab strip built
 * from the game list. The game list request fills both the tabs and gameNameMap, and the row
 * binder reads gameNameMap to show each order's game name. Selecting a tab stores its tag in
 * currentPackageId and refreshes the page layout. The layout's refresh callback then calls
 * requestOrderList with the layout's page index and that id. Each order response is appended
 * through addData, and an empty page ends paging.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dylanc.viewbinding.getBinding
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentOrderListLayoutBinding
import com.cyvitra.zybox.databinding.ItemOrderLayoutBinding
import com.cyvitra.zybox.databinding.TabOrderGameSelectLayoutBinding
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.subZeroAndDot
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.OrderRecordInfo
import com.cyvitra.zybox.model.OrderRecordList
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.PublicRequestManager
import com.google.gson.reflect.TypeToken

class OrderListFragment : BaseFragment<FragmentOrderListLayoutBinding>() {
    /**
     * Package filter sent with each order request; null means no filter, which is what the
     * untagged all tab sets.
     */
    private var currentPackageId: String? = null
    /**
     * Maps a game's project_id to its display name; it stays empty until the game list arrives, so
     * rows bound earlier show no game name.
     */
    private val gameNameMap = HashMap<Int, String>()

    override fun lazyInit() {
        super.lazyInit()
        // The layout supplies index, the page to load, to each refresh or load-more call;
        // autoRefresh at the end starts the first load.
        binding.refreshLayout.onRefresh {
            requestOrderList(index, currentPackageId)
        }.onEmpty {
            val tvEmpty = findViewById<TextView>(R.id.tv_empty)
            tvEmpty.text = StringUtils.getString(R.string.empty_pay)
        }.autoRefresh()
    }

    override fun initFragment() {
        // Order rows bound before this list arrives are bound again once gameNameMap is filled.
        requestGameList()
        binding.orderList.linear().divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            includeVisible = true
        }.setup {
            addType<OrderRecordInfo> { R.layout.item_order_layout }
            onBind {
                val binding = getBinding<ItemOrderLayoutBinding>()
                // Looked up by the order's project_id, not by the package id used as the tab
                // filter.
                binding.tvOrderGameName.text = gameNameMap[getModel<OrderRecordInfo>().project_id]
                // pay_fee is in cents
                binding.tvPaymentAmount.text = StringUtils.format(
                    getString(R.string.positive_amount),
                    getModel<OrderRecordInfo>().pay_fee.div(100f).subZeroAndDot()
                )
                binding.tvOrderCreateTime.text = getModel<OrderRecordInfo>().create_ts
                binding.tvOrderPaymentTime.text = getModel<OrderRecordInfo>().callback_ts
                binding.tvOrderSerialNumber.text = getModel<OrderRecordInfo>().sn
                // Copies this row's serial number, sn, as plain text to the clipboard and confirms
                // with a toast.
                binding.tvCopy.setOnClickListener {
                    val clipboard =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("订单号", getModel<OrderRecordInfo>().sn)
                    clipboard.setPrimaryClip(clip)
                    "订单号已复制到剪贴板".showToast()
                }
            }
        }

        binding.tabLayout.configTabLayoutConfig {
            onSelectItemView = { view, index, select, fromClick ->
                if (select) {
                    LogUtils.e("OrderListFragment", "onSelectItemView: index=$index, select=$select tag=${view.tag}")
                    (view.tag as? String).let {
                        // Refreshes only when the filter actually changes, so tapping the tab that
                        // is already selected sends no new request.
                        if (currentPackageId != it) {
                            currentPackageId = it
                            binding.refreshLayout.refresh()
                        }
                    }
                }
                false
            }
        }
    }

    private fun requestGameList() {
        PublicRequestManager.requestGameListData(this) { gameInfoMap ->
            LogUtils.d("OrderListFragment", "Game list size: ${gameInfoMap?.size}")
            gameInfoMap?.let {
                for ((id, game) in gameInfoMap) {
                    LogUtils.d("OrderListFragment", "ID: $id, name: ${game.name}, Icon: ${game.icon}")
                }
            }
            gameInfoMap?.let {
                // Clears earlier tabs first, so a repeated game list callback rebuilds the strip
                // instead of appending duplicates after the all tab.
                binding.tabLayout.removeAllViews()
                binding.tabLayout.invalidate()
                // The "all" tab has no tag, so selecting it requests orders without a package filter
                val allTabView = ViewUtils.layoutId2View(R.layout.tab_order_game_select_layout)
                val allTabBinding = allTabView.getBinding<TabOrderGameSelectLayoutBinding>()
                allTabBinding.tvGameName.text = "全部"
                allTabBinding.ivGameIcon.setImageResource(R.drawable.icon_order_game_all)
                binding.tabLayout.addView(allTabView)

                // Each game gets a tab tagged with its map key, which becomes package_id once
                // selected, while its project_id feeds the name lookup for rows.
                for ((id, game) in gameInfoMap) {
                    gameNameMap[game.project_id] = game.name
                    val tabView = ViewUtils.layoutId2View(R.layout.tab_order_game_select_layout)
                    val tabBinding = tabView.getBinding<TabOrderGameSelectLayoutBinding>()
                    tabBinding.tvGameName.text = game.name
                    Glide.with(requireContext()).load(game.icon).into(tabBinding.ivGameIcon)
                    tabView.tag = id
                    binding.tabLayout.addView(tabView)
                }
                binding.orderList.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun requestOrderList(pageIndex: Int, packageId: String?) {
        // Requests ten orders per page; packageId is passed as it is, which is null in the
        // all-games case.
        val map = ParamsX.on()
            .put("page", pageIndex)
            .put("page_size", 10)
            .put("package_id", packageId)
            .map()
        AFApiCore.boxRequest(
            "api/user/order/game_order_list",
            map,
            LifecyclePlainTextResult(this@OrderListFragment, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    LogUtils.e("OrderListFragment", "Error: $msg")
                    // Hands the layout an empty page with hasMore false, so a failed request ends
                    // the current refresh or load with no further paging.
                    binding.refreshLayout.addData(emptyList<OrderRecordInfo>()) { false }
                }

                override fun onResult(json: String?) {
                    val type = object : TypeToken<ApiResult<OrderRecordList>>() {}.type
                    val result = GsonUtils.getGson().fromJson<ApiResult<OrderRecordList>>(json, type)
                    val response = result.data.list
                    // hasMore is true for any non-empty page, so a short final page still allows
                    // one more request, which comes back empty and stops paging; for example, 23
                    // orders load as pages of 10, 10 and 3, followed by an empty fourth page.
                    binding.refreshLayout.addData(response) { !response.isEmpty() }
                    binding.orderList.adapter?.notifyDataSetChanged()
                }
            })
        )
    }
}
