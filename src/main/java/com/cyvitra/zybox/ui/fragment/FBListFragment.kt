/*
 * Shows a paged ledger of FB records and the current FB balance. initFragment sets up the row
 * binding and the balance header from GlobalParameter.mineModel. lazyInit then wires paging and
 * calls autoRefresh for the first load. Each page is requested by page index with 10 rows per
 * page. The JSON is parsed into ApiResult<FBList> and handed to addData. Paging continues until a
 * page comes back with no rows.
 */
package com.cyvitra.zybox.ui.fragment

import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentFbListLayoutBinding
import com.cyvitra.zybox.databinding.ItemMemberScoreBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.FBList
import com.cyvitra.zybox.model.FBModel
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken

class FBListFragment : BaseFragment<FragmentFbListLayoutBinding>() {

    override fun initFragment() {
        pageStatisticInfo = PageStatisticInfo("assets_fb_tab_exposure")
        binding.fbList.linear().divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            startVisible = true
        }.setup {
            addType<FBModel>{R.layout.item_fb_detail_layout}
            onBind {
                val data = getModel<Any?>()
                // Rows whose model is not an FBModel stay unbound.
                if (data is FBModel) {
                    val viewBinding = getBinding<ItemMemberScoreBinding>()
                    // Only positive amounts get a "+" and green text. For example, 50 becomes
                    // "+50", while -20 stays "-20" and 0 stays "0", both in orange.
                    viewBinding.tvChange.text = if (data.amount > 0) "+${data.amount}" else data.amount.toString()
                    viewBinding.tvChange.setTextColor(ColorUtils.string2Int(if (data.amount > 0) "#25BA00" else "#F68821"))
                    // create_ts is multiplied by 1000L to turn seconds into milliseconds. The Long
                    // literal keeps the multiplication in Long arithmetic.
                    viewBinding.tvTime.text = TimeUtils.millis2String(data.create_ts * 1000L, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"))
                    // A balance of exactly 0 is shown as "-" instead of the number.
                    viewBinding.tvTotal.text = StringUtils.format(StringUtils.getString(R.string.fb_balance_format), if (data.balance==0)"-"  else data.balance.toString())
                    viewBinding.tvTitle.text = data.remark
                }
            }
        }
        // When mineModel is null, the safe call gives null and toString() puts the text "null" in
        // the view.
        binding.tvFbBalance.text = GlobalParameter.mineModel?.balance.toString()
    }

    override fun lazyInit() {
        super.lazyInit()
        binding.refreshLayout.onRefresh {
            // index is the page number supplied by the refresh layout. Each request asks for 10
            // records.
            boxRequest("core/api/user/order/fb", hashMapOf("page" to index, "page_size" to 10),
                onError = { _, error ->
                    addData(null)
                    ToastUtils.showShort(error)
                }) { response ->
                val data = GsonUtils.getGson().fromJson<ApiResult<FBList>>(response, object : TypeToken<ApiResult<FBList>>() {}.type)
                // A page with any rows, even fewer than 10, allows another request. Only an empty
                // page stops paging.
                addData(data.data.list, hasMore = {data.data.list.isNotEmpty()})
            }
        }.onEmpty {
            findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_fb)
        }.autoRefresh()
    }
}
