/*
 * Binds one home-list row for a single featured game: icon, cloud flag, recommendation label,
 * name, description, tags and a title image. It also wires the card click and the download button.
 * The card click opens the game detail screen with a SubscribeAction, and the download button gets
 * a PreOrderAction. Both callbacks hold the shared HomeListAdapter, so subscribing or pre-ordering
 * redraws the whole list.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.ViewGroup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeHaoyoushangxinBinding
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.ItemHomeGoodNew
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter

//好游尚新
class GoodNewHolder(
    private val parent: ViewGroup,
    private val adapter: HomeListAdapter,
    binding: ItemHomeHaoyoushangxinBinding,
) : XRecyclerViewAdapter.XHolder<ItemHomeGoodNew?, ItemHomeHaoyoushangxinBinding>(binding) {

    override fun update(t: ItemHomeGoodNew?, position: Int) {
        // When there is no game entity, binding stops here and the reused holder keeps the views
        // from its previous item.
        val gameEntity = t!!.gameEntity ?: return
        binding.ivIcon.loadCorner(gameEntity.icon, thumbnail = gameEntity.icon_thumb)
        // The cloud flag shows only when yun_package is non-empty.
        binding.ivFlagCloud.visibleOrGone(!gameEntity.yun_package.isNullOrEmpty())
        binding.tvYhlb.visibleOrGone(!gameEntity.recommend_desc.isNullOrEmpty())
        binding.tvYhlb.text = gameEntity.recommend_desc
        binding.tvName.text = gameEntity.name
        binding.tvDesc.text = gameEntity.desc
        binding.tags.setUp(gameEntity.tag.toTypedArray())
        // plan_ts is compared in seconds with the current epoch time, which is divided by 1000.
        // With plan_ts 100 and now 90, the pre-order image shows. With plan_ts 0, or one already
        // passed, the new-game image shows.
        binding.imgTitle.setImageResource(
            if (gameEntity.plan_ts >0 && (System.currentTimeMillis() / 1000) < gameEntity.plan_ts) R.drawable.ic_game_preorder
            else R.drawable.icon_new_game_up
        )
        binding.topRecommend.setOnClickListener {
            StatisticManager.pageEventStatistic("homepage_todayrecommend_click", gameEntity)
            GameDetailActivity.startGameDetailActivity(parent.context, gameEntity,
                SubscribeAction(gameEntity,adapter))
        }
        // This button also receives plan_ts, is_subscribe and a pre-order callback, which
        // HomeTopHolder's my-game button does not.
        binding.btnDownload.initState(
            statKey = "homepage_daily_recommend_download_click",
            os = gameEntity.os,
            gameInfo = DownloadExtendInfo(
                `package` = gameEntity.`package`,
                name = gameEntity.name,
                icon = gameEntity.icon,
                download_url = gameEntity.download_url,
                pkg_id = gameEntity.package_id,
                app_version = gameEntity.app_version,
                plan_ts = gameEntity.plan_ts,
                is_subscribe = gameEntity.is_subscribe
            ),
            packages = gameEntity.packages,
            gamePreOrder = PreOrderAction(parent,gameEntity,adapter)
        )

    }
}
