/*
 * Binds a preorder game list with three kinds of rows: a featured recommendation, a section title,
 * and a plain game row. createHolder chooses the holder by matching viewType against the hashCode
 * of each model's Class, and each holder's update fills its binding from the model. Game rows log
 * a statistic event and open GameDetailActivity with the entity in a bundle when tapped. They also
 * hand btnDownload a callback that runs GamePreOrderUtil.preOrder and then calls
 * notifyDataSetChanged, so every row is bound again once a preorder completes.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemGamePreorderBinding
import com.cyvitra.zybox.databinding.ItemGamePreorderRecommendBinding
import com.cyvitra.zybox.databinding.ItemHomeTitleBinding
import com.cyvitra.zybox.databinding.ItemPreorderUserHeadBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.ItemHomeCarefullyChosen
import com.cyvitra.zybox.model.ItemHomeRecommend
import com.cyvitra.zybox.model.ItemHomeTitle
import com.cyvitra.zybox.model.VideoUrl
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.GamePreOrderUtil

// 预约游戏专区 列表
class GamePreorderListAdapter(private val owner: LifecycleOwner) : XRecyclerViewAdapter() {


    override fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ): XHolder<*, *> {
        // A when with no subject tests each branch in order, and any viewType that matches neither
        // hash falls through to the ItemHomeCarefullyChosen holder.
        return when {
            // The viewType is compared with the hashCode of the model's Class object, so the base
            // adapter must report view types computed the same way for these branches to match.
            viewType == ItemHomeRecommend::class.java.hashCode() -> {
                object : XHolder<ItemHomeRecommend, ItemGamePreorderRecommendBinding>(
                    ItemGamePreorderRecommendBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ) {
                    /**
                     * Binds the featured row, which shows the first video if the game has one and
                     * otherwise a static cover.
                     */
                    override fun update(t: ItemHomeRecommend, position: Int) {
                        val gameEntity = t.gameEntity
                        // The cloud flag shows only when yun_package is non-null and non-empty.
                        binding.ivFlagCloud.visibleOrGone(!gameEntity.yun_package.isNullOrEmpty())
                        val videos = gameEntity.videos
                        val url: VideoUrl?
                        if (!videos.isNullOrEmpty() && videos.isNotEmpty()) {
                            // Only the first video is used, and any others in the list are
                            // ignored.
                            url = videos[0]
                            // Holders are recycled, so each branch sets the visibility of both
                            // ivCover and playerBg. Without this, a row that once held a video
                            // would keep its player visible.
                            binding.ivCover.gone()
                            binding.playerBg.visible()
                            binding.player.setUp(url.url, true, null, null, null)
                            binding.player.backButton.gone()
                            binding.player.fullscreenButton.gone()
                            // A new ImageView is created on every bind to serve as the player's
                            // thumbnail. Its image is loaded from the video's image URL with a 250
                            // ms Glide cross-fade.
                            val imageView = ImageView(parent.context)
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            imageView.loadCorner(url.image,
                                transition = DrawableTransitionOptions.withCrossFade(250))
                            binding.player.thumbImageView = imageView
                        } else {
                            // This is the no-video path: it restores the cover and hides the
                            // player background left over from a recycled video row.
                            binding.ivCover.visible()
                            binding.playerBg.gone()
                            binding.ivCover.loadCorner(gameEntity.cover_url,
                                thumbnail = gameEntity.cover_url_thumb)
                        }
                        binding.ivIcon.loadCorner(gameEntity.icon,
                            thumbnail = gameEntity.icon_thumb)
                        binding.tvName.text = gameEntity.name
                        // plan_ts is formatted with the month, day and time pattern, and the
                        // launch suffix is appended after it.
                        binding.tvDesc.text =
                            DateTimeUtil.formatDate(gameEntity.plan_ts, "MM 月 dd 日 HH:mm") + " 上线"
                        binding.tags.setUp(gameEntity.tag.toTypedArray())
                        // The listener is replaced on every bind, so it always captures the
                        // gameEntity of the current position rather than a stale one.
                        binding.root.setOnClickListener {
                            StatisticManager.pageEventStatistic("preorder_page_top_recommend_game_click",
                                gameEntity)
                            ActivityUtils.startActivity(
                                bundleOf("gameEntity" to gameEntity),
                                GameDetailActivity::class.java
                            )
                        }
                        // The head strip is hidden first so that a recycled row for a game without
                        // avatars does not keep the previous game's heads.
                        binding.recyclerHeads.gone()
                        if (!gameEntity.avatars.isNullOrEmpty() && gameEntity.avatars.isNotEmpty()) {
                            binding.recyclerHeads.visible()
                            // A fresh BRV setup is attached on each bind, with the avatars list
                            // assigned as its models. Each String model is passed to loadAvatar.
                            binding.recyclerHeads.horizontal().setup {
                                addType<String> { R.layout.item_preorder_user_head }
                                onBind {
                                    val itemBinding = this.getBinding<ItemPreorderUserHeadBinding>()
                                    itemBinding.ivIcon.loadAvatar(
                                        getModel<String>(),
                                        cornerRadius = 30
                                    )
                                    // tvMore is reset for every head because head views are also
                                    // recycled inside the strip.
                                    itemBinding.tvMore.gone()
                                    // The last head shows the total preorder count
                                    if (this.modelPosition == modelCount - 1) {
                                        // Only the last head shows a count, and only when
                                        // plan_number is above 5. For example, 3 shows nothing, 42
                                        // shows "42", and 150 is capped to "99+".
                                        if (gameEntity.plan_number > 5) {
                                            itemBinding.tvMore.visible()
                                            itemBinding.tvMore.text =
                                                if (gameEntity.plan_number > 99) "99+" else gameEntity.plan_number.toString()
                                        }
                                    }
                                    val lp = itemBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                                    // Every head after the first gets a negative start margin of
                                    // 15 passed through toPx, which makes the heads overlap. The
                                    // first head keeps a margin of 0, so the strip starts flush.
                                    lp.marginStart = if (this.modelPosition == 0) 0 else (-15).toPx()
                                    itemBinding.root.layoutParams = lp
                                }
                            }.models = gameEntity.avatars
                        }
                        // The trailing lambda is the preorder action handed to the button,
                        // alongside the event name, os, a DownloadExtendInfo built from the
                        // entity, and the package list.
                        binding.btnDownload.initState(
                            "preorder_page_top_recommend_game_click",
                            gameEntity.os,
                            DownloadExtendInfo(
                                gameEntity.`package`, gameEntity.name, gameEntity.icon,
                                gameEntity.download_url, gameEntity.package_id, gameEntity.app_version,
                                gameEntity.plan_ts, gameEntity.is_subscribe
                            ),
                            gameEntity.packages
                        ) {
                            // On completion the whole adapter is notified, so every bound row runs
                            // update and initState again with the entity's current fields, not
                            // just this row.
                            GamePreOrderUtil.preOrder(parent.context, gameEntity) {
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

            viewType == ItemHomeTitle::class.java.hashCode() -> {
                object : XHolder<ItemHomeTitle, ItemHomeTitleBinding>(
                    ItemHomeTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ) {

                    /**
                     * Sets the section title and shows "look more" only when showMore is true.
                     */
                    override fun update(t: ItemHomeTitle, position: Int) {
                        binding.tvTitle.text = t.title
                        binding.tvLookMore.visibleOrGone(t.showMore)
                        binding.tvLookMore.clickListener {

                        }
                    }
                }
            }

            else -> {
                // This is the default holder for every unmatched viewType. It binds a compact game
                // row with the cover, preorder count and launch time.
                object : XHolder<ItemHomeCarefullyChosen, ItemGamePreorderBinding>(
                    ItemGamePreorderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ) {

                    override fun update(t: ItemHomeCarefullyChosen, position: Int) {
                        val gameEntity = t.gameEntity
                        binding.ivFlagCloud.visibleOrGone(!gameEntity.yun_package.isNullOrEmpty())
                        binding.ivCover.loadCorner(gameEntity.cover_url,
                            thumbnail = gameEntity.cover_url_thumb)
                        binding.tvName.text = gameEntity.name
                        // Unlike the avatar badge, the count here is not capped, so a plan_number
                        // of 150 prints "150 人预约".
                        binding.tvDesc.text = "${gameEntity.plan_number} 人预约"
                        binding.tvOnlineTime.text =
                            DateTimeUtil.formatDate(gameEntity.plan_ts, "MM 月 dd 日 HH:mm") + " 上线"
                        binding.tags.setUp(gameEntity.tag.toTypedArray())
                        binding.root.setOnClickListener {
                            StatisticManager.pageEventStatistic("preorder_page_game_click", gameEntity)
                            ActivityUtils.startActivity(
                                bundleOf("gameEntity" to gameEntity),
                                GameDetailActivity::class.java
                            )
                        }
                        // This row reports its own download event name, which is separate from the
                        // row-click event logged above.
                        binding.btnDownload.initState(
                            "preorder_page_download_game_click",
                            gameEntity.os,
                            DownloadExtendInfo(
                                gameEntity.`package`, gameEntity.name, gameEntity.icon,
                                gameEntity.download_url, gameEntity.package_id, gameEntity.app_version,
                                gameEntity.plan_ts, gameEntity.is_subscribe
                            ),
                            gameEntity.packages
                        ) {
                            GamePreOrderUtil.preOrder(parent.context, gameEntity) {
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }
}
