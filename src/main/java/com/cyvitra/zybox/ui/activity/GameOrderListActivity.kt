/*
 * Shows the user's paged game payment orders, with one tab for all games and one tab per game.
 * requestGameList builds the tabs and fills gameNameMap. Picking a tab stores its tag in
 * currentPackageId and starts a refresh. The refresh calls requestOrderList with the layout's page
 * index, and each page of results is handed back to the refresh layout. Rows read gameNameMap at
 * bind time, so a row bound before the game list arrives shows no game name until it is bound
 * again.
 */
package com.cyvitra.zybox.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.TextView
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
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
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.PublicRequestManager
import com.google.gson.reflect.TypeToken

class GameOrderListActivity : BaseActivity<FragmentOrderListLayoutBinding>() {

    /**
     * Package id sent with each order request. It starts as null, and the "全部" tab also maps to
     * null because that tab gets no tag.
     */
    private var currentPackageId: String? = null

    /**
     * Maps each game's project_id to its display name. requestGameList fills it, and each order
     * row looks up its own project_id here.
     */
    private val gameNameMap = HashMap<Int, String>()

    override fun pageStatisticInfo() = PageStatisticInfo("assets_order_tab_exposure")

    override fun initActivity() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }

        requestGameList()

        binding.orderList.linear().divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            includeVisible = true
        }.setup {
            addType<OrderRecordInfo>(R.layout.item_order_layout)
            onBind {
                val binder = getBinding<ItemOrderLayoutBinding>()
                val model = getModel<OrderRecordInfo>()
                binder.tvOrderGameName.text = gameNameMap[model.project_id]
                // pay_fee is divided by 100 before display, so a pay_fee of 1250 becomes 12.5f and
                // is then passed through subZeroAndDot into the amount string.
                binder.tvPaymentAmount.text = StringUtils.format(getString(R.string.positive_amount), (model.pay_fee / 100f).subZeroAndDot())
                binder.tvOrderCreateTime.text = model.create_ts
                binder.tvOrderPaymentTime.text = model.callback_ts
                binder.tvOrderSerialNumber.text = model.sn
                // The click handler captures the model bound to this row, so the copied text is
                // the serial number of the order shown in that row.
                binder.tvCopy.setOnClickListener {
                    val clipboardManager: ClipboardManager =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("订单号", model.sn))
                    "订单号已复制到剪贴板".showToast()
                }
            }
        }

        binding.tabLayout.configTabLayoutConfig {
            // The callback runs for both selection and deselection, and only the newly selected
            // tab is handled.
            setOnSelectItemView { view, pos, select, _ ->
                if (select) {
                    LogUtils.e("GameOrderListActivity", "onSelectItemView: index=$pos, select=$select tag=${view.tag}")
                    // The "全部" tab has no tag, so cur is null for it. That equals the initial
                    // null, so selecting it first triggers no refresh; autoRefresh below does the
                    // first load instead.
                    val cur = view.tag as? String
                    // Selecting the tab that is already active does not fire a second request.
                    if (currentPackageId != cur) {
                        currentPackageId = cur
                        binding.refreshLayout.refresh()
                    }
                }
                false
            }
        }

        // index is the refresh layout's current page number, so both a pull-to-refresh and a load
        // of the next page go through requestOrderList with the active package id.
        binding.refreshLayout.onRefresh {
            requestOrderList(index, currentPackageId)
        }.onEmpty {
            val tvEmpty = findViewById<TextView>(R.id.tv_empty)
            tvEmpty.text = StringUtils.getString(R.string.empty_pay)
        }.autoRefresh()
    }


    private fun requestGameList() {

        PublicRequestManager.requestGameListData(this) { data ->
            LogUtils.d("GameOrderListActivity", "Game list size: ${data?.size}")
            data?.let {
                for (entry in it) {
                    LogUtils.d("GameOrderListActivity", "ID: ${entry.key}, name: ${entry.value.name}, Icon: ${entry.value.icon}")
                }
            }

            // All tabs are removed before rebuilding, so a repeated callback does not duplicate
            // them. The "全部" tab is always added first, ahead of the per-game tabs.
            data?.let {
                binding.tabLayout.removeAllViews()
                binding.tabLayout.invalidate()
                // 全部
                binding.tabLayout.addView(ViewUtils.layoutId2View(R.layout.tab_order_game_select_layout)!!.apply {
                    getBinding<TabOrderGameSelectLayoutBinding>().also { gameSelectBinding ->
                        gameSelectBinding.tvGameName.text = "全部"
                        gameSelectBinding.ivGameIcon.setImageResource(R.drawable.icon_order_game_all)
                    }
                })

                for (entry in it) {
                    // Stored before the tab is built, so rows bound after this callback resolve
                    // their game names.
                    gameNameMap[entry.value.project_id] = entry.value.name
                    binding.tabLayout.addView(ViewUtils.layoutId2View(R.layout.tab_order_game_select_layout)!!.apply {
                        getBinding<TabOrderGameSelectLayoutBinding>().also { gameSelectBinding ->
                            gameSelectBinding.tvGameName.text = entry.value.name
                            Glide.with(this@GameOrderListActivity)
                                .load(entry.value.icon)
                                .into(gameSelectBinding.ivGameIcon)

                        }

                        // The entry key becomes the tab tag, which tab selection reads back as the
                        // package id.
                        tag = entry.key
                    })
                }
            }
        }

    }


    /**
     * Requests one page of 10 orders, filtered by packageId.
     */
    private fun requestOrderList(index: Int, packageId: String?) {

        AFApiCore.boxRequest(
            "api/user/order/game_order_list",
            ParamsX.on().put("page", index).put("page_size", 10).put("package_id", packageId)
                .map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    LogUtils.e("GameOrderListActivity", "Error: $msg")
                    // On error an empty page is added with hasMore false, which ends the refresh
                    // or load state instead of leaving the spinner running.
                    binding.refreshLayout.addData(emptyList()) {
                        false
                    }
                }

                override fun onResult(json: String?) {
                    //  加载数据成功
                    val bean = GsonUtils.getGson().fromJson(
                        json, object : TypeToken<ApiResult<OrderRecordList>>() {}.type
                    ) as ApiResult<OrderRecordList>
                    val newData: List<OrderRecordInfo> = bean.data.list

                    // More pages are allowed while a page returns any rows. For example, a page of
                    // 7 rows still allows one more load, and only a page of 0 rows stops further
                    // loading.
                    binding.refreshLayout.addData(newData) {
                        newData.isNotEmpty()
                    }
                    binding.orderList.adapter?.notifyDataSetChanged()
                }
            })
        )
    }
}
