/*
 * Shows a pull-to-refresh list of the user's games with an optional banner footer at the end.
 * initFragment sets up a list with two item types, then registers a refresh handler that fetches
 * "api/user/game/play", parses the JSON into GameEntity items and hands them to the refresh
 * layout. Only after a successful load does requestBanner fetch advert data and attach it as a
 * single BannerModelList footer. Banner page changes and clicks report statistics with the
 * banner's position, and game rows pass their download details to their start view.
 */
package com.cyvitra.zybox.ui.fragment

import android.widget.TextView
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentGoodGamePlayBinding
import com.cyvitra.zybox.databinding.ItemPalyListBinding
import com.cyvitra.zybox.databinding.ItemPlayBottomBannerBinding
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModelList
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.PublicRequestManager
import com.google.gson.reflect.TypeToken
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

class GoodGamePlayFragment : BaseFragment<FragmentGoodGamePlayBinding>() {

    override fun initFragment() {
        pageStatisticInfo = (
            PageStatisticInfo(
                "good_game_play_page_exposure"
            )
        )
        // The transparent divider drawable spaces the rows, and setEndVisible(true) also draws it
        // after the last row.
        binding.listPlay.linear().divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            setEndVisible(true)
        }.setup {
            // Each model class is mapped to its own layout, so the footer added in requestBanner
            // renders with the banner layout and not as a game row.
            addType<GameEntity>(R.layout.item_paly_list)
            addType<BannerModelList>(R.layout.item_play_bottom_banner)
            onBind {
                // Rows are bound by checking the model's runtime type, and this must match the
                // types registered above.
                when (val model = getModel<Any>()) {
                    is GameEntity -> {
                        getBinding<ItemPalyListBinding>().apply {
                            ivPlay.loadCorner(model.icon, thumbnail = model.icon_thumb)
                            tvName.text = model.name
                            tvRole.text = "角色：${model.role_name}"
                            tvLevel.text = "等级：${model.role_level}"
                            // The start view gets the click event name, the game's os, its
                            // download details and its packages list.
                            tvStart.initState(
                                "play_page_game_list_download_click",
                                model.os,
                                DownloadExtendInfo(
                                    model.`package`,
                                    model.name,
                                    model.icon,
                                    model.download_url,
                                    model.package_id,
                                    model.app_version
                                ),
                                model.packages
                            )
                        }
                    }

                    is BannerModelList -> {
                        getBinding<ItemPlayBottomBannerBinding>().apply {
                            // The banner is tied to this fragment's lifecycle. The image adapter
                            // is built from the same banners list that the click handler indexes,
                            // so a page position maps straight to model.banners[position].
                            banner.addBannerLifecycleObserver(this@GoodGamePlayFragment)
                                .setAdapter(object :
                                            BannerImageAdapter<String>(model.banners.map { it.image }) {
                                        override fun onBindView(
                                            holder: BannerImageHolder?,
                                            data: String?,
                                            position: Int,
                                            size: Int
                                        ) {
                                            // Each page's image url is loaded with Glide into that
                                            // holder's image view.
                                            Glide.with(holder!!.itemView).load(data).into(holder.imageView)
                                        }
                                    }, true)
                                .addOnPageChangeListener(object : OnPageChangeListener {
                                    override fun onPageScrolled(
                                        position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int
                                    ) {
                                    }

                                    // Each newly selected page logs an exposure event with the
                                    // banner model and its position.
                                    override fun onPageSelected(position: Int) {
                                        StatisticManager.pageEventStatisticWithPosition(
                                            "play_page_banner_exposure",
                                            model,
                                            position
                                        )
                                    }

                                    override fun onPageScrollStateChanged(state: Int) {}
                                })
                                .setOnBannerListener { data, position ->
                                    // Banners without a package open their url, others the download link
                                    SchemeManager.open(if (model.banners[position].package_id==0) model.banners[position].url else model.banners[position].download_url)

                                    // The click statistic is sent after the scheme is opened,
                                    // using the same position.
                                    StatisticManager.pageEventStatisticWithPosition(
                                        "play_page_banner_click",
                                        model,
                                        position
                                    )
                                }
                                .setIndicator(CircleIndicator(requireContext()))
                        }
                    }
                }
            }
        }
        binding.refreshLayout.onRefresh {
            // The request is wrapped in a lifecycle-bound result tied to this fragment.
            AFApiCore.boxRequest("api/user/game/play", null, LifecyclePlainTextResult(this@GoodGamePlayFragment, object :
                HttpX.IPlainTextResult {
                // Passing null still completes the refresh, with no items added.
                override fun onError(code: Int, message: String) {
                    addData(null)
                }

                override fun onResult(data: String) {
                    // The TypeToken keeps the nested generic type, so data is parsed as a List of
                    // GameEntity and not as untyped maps.
                    val model = GsonUtils.getGson()
                        .fromJson<ApiResult<List<GameEntity>>>(
                            data,
                            object : TypeToken<ApiResult<List<GameEntity>>>() {}.type
                        )

                    // The lambda returning false tells the refresh layout there is no further
                    // page, so loading more never runs.
                    addData(model.data) { false }

                    // The banner is only requested after the list succeeds, so a failed load
                    // leaves any existing footer as it was.
                    requestBanner()
                }
            }))
        }.onEmpty {
            // This sets the empty-state text when the refresh ends with no items.
            findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_play)
        }.autoRefresh()
    }

    fun requestBanner() {
        // The old footer is cleared first, so repeated refreshes never stack more than one banner
        // footer.
        binding.listPlay.bindingAdapter.clearFooter()
        PublicRequestManager.requestAdvertData(
            this,
            3
        ) {
            // A null or empty advert list adds no footer, so after clearFooter the list simply
            // ends without a banner.
            if (!it.isNullOrEmpty()) {
                binding.listPlay.bindingAdapter.addFooter(BannerModelList(it))
            }
        }
    }
}
