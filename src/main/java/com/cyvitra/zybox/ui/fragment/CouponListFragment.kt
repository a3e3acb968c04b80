/*
 * Shows the user's coupons in a refreshable list, with usable coupons first and expired ones
 * grouped after a title row. lazyInit wires the refresh layout. Each refresh requests the coupon
 * list, parses the JSON text into ApiResult<List<CouponModel>> and splits it by is_expired. It
 * then hands the combined list to the layout in one batch. The adapter built in initFragment maps
 * CouponModel and ItemHomeTitle to their own layouts, and its bind callback picks the binding by
 * the model's runtime class.
 */
package com.cyvitra.zybox.ui.fragment

import android.widget.TextView
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentCouponListLayoutBinding
import com.cyvitra.zybox.databinding.ItemCouponLayoutBinding
import com.cyvitra.zybox.databinding.ItemHomeTitleBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CouponModel
import com.cyvitra.zybox.model.ItemHomeTitle
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.activity.HypervariationListActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken

class CouponListFragment : BaseFragment<FragmentCouponListLayoutBinding>() {

    override fun lazyInit() {
        super.lazyInit()
        // This handler runs on each pull and also once at start through autoRefresh at the end of
        // the chain. The whole list is fetched every time.
        binding.refreshLayout.onRefresh {
            AFApiCore.boxRequest(
                "api/user/coupon/list",
                null,
                LifecyclePlainTextResult(
                    this@CouponListFragment,
                    object : HttpX.IPlainTextResult {
                        override fun onResult(result: String) {
                            // The anonymous TypeToken keeps the generic List<CouponModel> type, so
                            // Gson builds typed coupons rather than maps.
                            val dataSource: ApiResult<List<CouponModel>> = GsonUtils.getGson()
                                .fromJson(
                                    result,
                                    object : TypeToken<ApiResult<List<CouponModel>>>() {}.type
                                )
                            // The list mixes CouponModel and ItemHomeTitle rows, so it is typed as
                            // Any to match the multi-type adapter.
                            val list = ArrayList<Any>()
                            val pastList = ArrayList<CouponModel>()
                            // A single pass keeps server order within each group. For example, [A
                            // valid, B expired, C valid] becomes A, C, then the title row and B.
                            dataSource.data.forEach {
                                if (!it.is_expired) {
                                    list.add(it)
                                } else {
                                    pastList.add(it)
                                }
                            }
                            // The title row is added only when at least one coupon has expired, so
                            // a list with no expired coupons shows no expired section.
                            if (pastList.isNotEmpty()) {
                                list.add(ItemHomeTitle("已过期"))
                                list.addAll(pastList)
                            }
                            // The trailing lambda answers hasMore with false, so the layout never
                            // asks for a further page. An empty list falls through to the onEmpty
                            // state below.
                            addData(
                                list
                            ) { false }
                        }

                        override fun onError(code: Int, message: String) {
                            // A failed load ends the refresh and tells the user why.
                            finish(false)
                            message.showToast()
                        }
                    }
                )
            )
        }.onEmpty {
            // The text view is looked up on the empty-state view this callback receives, and its
            // default text is replaced with the coupon message.
            findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_coupon)
        }.autoRefresh()
    }

    override fun initFragment() {
        pageStatisticInfo =
            PageStatisticInfo(
                name = "assets_coupon_tab_exposure"
            )
        // includeVisible also draws the divider before the first item and after the last one.
        binding.couponList.linear().divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            includeVisible = true  //边界线
        }.setup {
            addType<CouponModel>(R.layout.item_coupon_layout)
            addType<ItemHomeTitle>(R.layout.item_home_title)
            onBind {
                // Models are typed Any, so the when branches on runtime class. Each branch must
                // request the binding that matches the layout registered by addType above.
                when (val model = getModel<Any>()) {
                    is CouponModel -> {
                        val binding = getBinding<ItemCouponLayoutBinding>()
                        binding.run {
                            tvTitle.text = model.name
                            tvAmount.text = StringUtils.format(StringUtils.getString(R.string.amount_format), model.money)
                            // A positive full is a spending threshold filled into
                            // amount_full_format, so full 100 puts 100 into that format. Zero or
                            // below shows the no-threshold text instead.
                            tvAmountDes.text = if (model.full > 0) {
                                StringUtils.format(
                                    StringUtils.getString(R.string.amount_full_format),
                                    model.full
                                )
                            } else {
                                StringUtils.getString(R.string.no_threshold)
                            }
                            // A start_ts of 0 shows the forever-valid text. Otherwise both
                            // timestamps are seconds and are multiplied by 1000 for millis2String,
                            // so 60 becomes 60000 ms, which is then formatted as yyyy-MM-dd.
                            tvTime.text = if (model.start_ts == 0L) {
                                StringUtils.getString(R.string.forever_valid)
                            } else {
                                StringUtils.format(
                                    StringUtils.getString(R.string.expiry_date_format),
                                    TimeUtils.millis2String(model.start_ts * 1000, TimeUtils.getSafeDateFormat("yyyy-MM-dd")),
                                    TimeUtils.millis2String(model.end_ts * 1000, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                                )
                            }
                            tvSource.text = model.desc
                            // Both branches set every colour and the background because
                            // RecyclerView reuses item views. Styling only one state would leave
                            // stale colours on a recycled row.
                            if (!model.is_expired) {
                                tvAmount.setTextColor(ColorUtils.getColor(R.color.color_EF502F))
                                tvAmountDes.setTextColor(ColorUtils.getColor(R.color.color_EF502F))
                                tvTime.setTextColor(ColorUtils.getColor(R.color.color_EF502F))
                                root.setBackgroundResource(R.drawable.icon_coupon_item_valid_bg)
                            } else {
                                tvAmount.setTextColor(ColorUtils.getColor(R.color.text_gray))
                                tvAmountDes.setTextColor(ColorUtils.getColor(R.color.text_gray))
                                tvTime.setTextColor(ColorUtils.getColor(R.color.text_gray))
                                root.setBackgroundResource(R.drawable.icon_coupon_item_invalid_bg)
                            }
                        }
                    }
                    is ItemHomeTitle -> {
                        val binding = getBinding<ItemHomeTitleBinding>()
                        binding.run {
                            tvTitle.text = model.title
                            // A null subtitle becomes an empty string, so a reused row does not
                            // keep an old subtitle.
                            tvSubtitle.text = model.subtitle ?: ""
                            tvLookMore.visibleOrGone(model.showMore)
                            // Every title row with the button shown opens the same activity,
                            // whichever title was tapped.
                            tvLookMore.clickListener {
                                ActivityUtils.startActivity(HypervariationListActivity::class.java)
                            }
                        }
                    }
                }
            }
        }
    }
}
