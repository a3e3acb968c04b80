/*
 * Shows recommended games as banner pages, each inflated from item_home_liverrecommend_item and
 * wrapped in a HomeLiverRecommendHolder. Each page is bound from one GameEntity: cover, icon,
 * name, description and a download button. The adapter starts with an empty list, so pages exist
 * only once data is given to the base BannerAdapter.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class HomeLiverRecommendBannerAdapter :
    BannerAdapter<GameEntity, RecyclerView.ViewHolder>(emptyList()) {

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = BannerUtils.getView(parent, R.layout.item_home_liverrecommend_item)
        return HomeLiverRecommendHolder(view)
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        gameEntity: GameEntity,
        position: Int,
        size: Int
    ) {
        // Any other holder type is skipped, and its views stay unbound.
        if (holder is HomeLiverRecommendHolder) {
            holder.binding.ivCover.loadCorner(gameEntity.cover_url, thumbnail = gameEntity.cover_url_thumb)
            holder.binding.ivIcon.loadCorner(gameEntity.icon, thumbnail = gameEntity.icon_thumb)
            holder.binding.tvName.text = gameEntity.name
            holder.binding.tvDesc.text = gameEntity.desc
            // The button gets the section tag, the entity's os, a DownloadExtendInfo built from
            // its package, name, icon, download url, package id and version, and its package list.
            holder.binding.btnDownload.initState(
                "homepage_liver_hot_recommend",
                gameEntity.os,
                DownloadExtendInfo(
                    gameEntity.`package`,
                    gameEntity.name,
                    gameEntity.icon,
                    gameEntity.download_url,
                    gameEntity.package_id,
                    gameEntity.app_version,
                ),
                gameEntity.packages
            )
            // A tap records a page event under the same tag as the button, then opens
            // GameDetailActivity with the whole entity in its extras under the key gameEntity.
            holder.binding.root.clickListener {
                StatisticManager.pageEventStatistic("homepage_liver_hot_recommend", gameEntity)
                ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity), GameDetailActivity::class.java)
            }
        }
    }

}
