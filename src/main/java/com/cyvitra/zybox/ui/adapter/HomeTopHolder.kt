/*
 * Binds the home list's header row: an advert banner, a four-column menu grid and an optional
 * my-game card. The banner is configured only when it has no adapter yet, and later binds just
 * replace its data. As a result, its page listener keeps the item from that first bind. After
 * binding, the first advert's image is published on LiveBus as a HomeBannerSetEvent. The my-game
 * card shows only when the item has one and MyGameShowUtil does not report it as disabled.
 */
package com.cyvitra.zybox.ui.adapter

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.cyvitra.zybox.databinding.ItemHomeTopBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.HomeBannerSetEvent
import com.cyvitra.zybox.model.ItemHomeTop
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter
import com.cyvitra.zybox.util.MyGameShowUtil
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import real.droid.livebus.LiveBus

class HomeTopHolder(private val adapter: HomeListAdapter, private val parent: ViewGroup, binding: ItemHomeTopBinding) :
    XRecyclerViewAdapter.XHolder<ItemHomeTop, ItemHomeTopBinding>(binding) {


    override fun update(t: ItemHomeTop, position: Int) {

        // The height keeps a 23:10 width-to-height ratio over the screen width minus 30.toPx().
        // For example, a 1080 px screen where 30.toPx() is 90 gives 990 * 10 / 23.0 = 430.4, which
        // truncates to 430 px.
        binding.banner.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ((ScreenUtils.getScreenWidth() - 30.toPx() )* 10 / 23.0).toInt()
        }
        // The lifecycle observer, 4000 ms loop, indicator styling and page listener are attached
        // only on this first bind of the banner view.
        if (binding.banner.adapter == null) {

            binding.banner.addBannerLifecycleObserver(adapter.owner)
                .setAdapter(HomeBannerAdapter(t.advertItems.orEmpty().filterNotNull()))
                .setLoopTime(4000)
                .setIndicator(RectangleIndicator(parent.context))
                .setIndicatorRadius(2.toPx())
                .setIndicatorWidth(4.toPx(), 18.toPx())
                .setIndicatorHeight(4.toPx())
                .setIndicatorSelectedColor(Color.WHITE)
                .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                .setIndicatorMargins(
                    IndicatorConfig.Margins(
                        0,
                        0,
                        0,
                        20f.toPx(parent.context)
                    )
                ).addOnPageChangeListener(
                    HomeBannerPageListener(
                        t
                    )
                )
        } else {
            // Later binds reuse the configured banner and only replace its pages.
            binding.banner.adapter.setDatas(t.advertItems)
        }
        // Keeps every advert page alive. This and the next step run only when there are adverts,
        // because the first entry is read next.
        val adverts = t.advertItems.orEmpty()
        if (adverts.isNotEmpty()) {
            binding.banner.viewPager2.offscreenPageLimit = adverts.size
            // The first entry is cast to BannerModel, and image_thumb is preferred, falling back
            // to image when it is null.
            LiveBus.get(HomeBannerSetEvent::class.java).value =
                HomeBannerSetEvent((adverts[0] as BannerModel).image_thumb ?: (adverts[0] as BannerModel).image)
        }

        // A null or empty menu list hides the grid entirely.
        if (t.menus.isNullOrEmpty()) {
            binding.rvMenu.gone()
        } else {
            binding.rvMenu.visible()
            // A new HomeTopMenuSetup is applied and the models are reassigned on every bind.
            binding.rvMenu.grid(4).setup(HomeTopMenuSetup(adapter)).models = t.menus
        }

        val myGame = t.myGame
        binding.topMyGame.visibleOrGone(myGame != null && !MyGameShowUtil.isDisabled())
        // This repeats the visibility condition, so a hidden card's views are not rebound and keep
        // earlier values.
        if (myGame != null && !MyGameShowUtil.isDisabled()) {
            binding.ivMyGameIcon.loadCorner(myGame.icon, thumbnail = myGame.icon_thumb)
            binding.ivFlagMyGameCloud.visibleOrGone(!myGame.yun_package.isNullOrEmpty())
            binding.tvMyGameName.text = myGame.name
            binding.tvMyGameDesc.text = myGame.desc
            binding.myGameTags.setUp(myGame.tag.toTypedArray())
            binding.topMyGame.setOnClickListener {
                StatisticManager.pageEventStatistic("homepage_mygame_click",myGame)
                // The detail screen gets the entity in a bundle under "gameEntity", with no
                // subscribe callback.
                ActivityUtils.startActivity(
                    bundleOf("gameEntity" to myGame),
                    GameDetailActivity::class.java
                )
            }
            // No plan_ts, subscribe state or pre-order callback is passed here.
            binding.btnMyGameDownload.initState(
                statKey = "homepage_mygame_download_click",
                os = myGame.os,
                gameInfo = DownloadExtendInfo(
                    `package` = myGame.`package`,
                    name = myGame.name,
                    icon = myGame.icon,
                    download_url = myGame.download_url,
                    pkg_id = myGame.package_id,
                    app_version = myGame.app_version
                ),
                packages = myGame.packages,
            )
        }
    }
}
