/*
 * Binds one home-page recommended-game row. It sets the row spacing and a cover sized from the
 * screen width, then shows either a static cover image or a looping video player built from the
 * first video. It also fills in the game's icon, text and tags, and wires up the detail-page
 * clicks and the download button. The mute flag lives on the `GSYVideoManager` singleton, so the
 * voice button and the playback-state callback read and change one value shared by every player.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeRecommendBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.ItemHomeRecommend
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter.XHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager

class HomeListAdapterCreateHolder6(private val parentGroup: ViewGroup,binding: ItemHomeRecommendBinding)
    : XHolder<ItemHomeRecommend, ItemHomeRecommendBinding>(binding){
    override fun update(e: ItemHomeRecommend, p: Int) {
       val gameEntity = e.gameEntity
        // The first item (`e.position == 0`) gets a top margin of 10 and every other item gets 15.
        // The chosen number goes through `toPx()` before it is assigned.
        binding.llBody.layoutParams =(binding.llBody.layoutParams as MarginLayoutParams).apply {
            topMargin = if (e.position == 0){
                10
            }else{
                15
            }.toPx()
        }
        binding.layoutContent.ivFlagCloud.visibleOrGone(!gameEntity.yun_package.isNullOrEmpty())
        //封面
        binding.fmlCover.updateLayoutParams {
            // `-1` is the value of `MATCH_PARENT`. The height keeps a 690:368 ratio of the screen
            // width minus 30 converted by `toPx()`. For example, a 1080 screen where `30.toPx()`
            // gives 90 yields `990*368/690.0 = 528.0`, which becomes 528.
            width = -1
            height = ((ScreenUtils.getScreenWidth() - 30.toPx()) * 368/690.0).toInt()
        }
        //是否正在直播
        binding.llLiveTag.visibleOrGone(gameEntity.video_author?.zhiboStatus==1)

        val videos = gameEntity.videos
        // A null or empty video list falls back to the cover image. Otherwise only `videos[0]` is
        // used, for both the stream URL and the thumbnail.
        if(videos.isNullOrEmpty()){
            //无视频只显示封面
            binding.ivCover.visible()
            binding.playerBg.gone()
            binding.ivCover.loadCorner(gameEntity.cover_url, thumbnail = gameEntity.cover_url_thumb)
        }else{
            binding.ivCover.gone()
            binding.playerBg.visible()
            //视频
            binding.player.setUp(videos[0].url,true,null,null,null)
            binding.player.backButton.gone()
            binding.player.fullscreenButton.gone()
            binding.player.setThumbImageView(ImageView(parentGroup.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                loadCorner(videos[0].image, transition = DrawableTransitionOptions.withCrossFade(250))
            })
            binding.player.hiddenLayoutBottom()
            //进度回调
            binding.player.setVideoProgressListener()
            // Tapping the video surface records the same event and opens the same detail page as
            // tapping the whole row.
            binding.player.setSurfaceCntainerClick{
                StatisticManager.pageEventStatistic("homepage_hotgame_click",gameEntity)
                ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity),GameDetailActivity::class.java)
            }
            //循环播放
            binding.player.isLooping = true
            //视频状态，2 为播放中
            binding.player.setGSYStateUiListener {
                binding.imgVoice.visibleOrGone(it == 2)
                binding.player.postDelayed({
                    GSYVideoManager.instance().isNeedMute = true
                    binding.imgVoice.setImageResource(if(GSYVideoManager.instance().isNeedMute) R.drawable.voice_closed else R.drawable.voice_opened)
                },300)
            }
        }
        //音量控制
        binding.imgVoice.gone()
        binding.imgVoice.setOnClickListener {
            // Flipping the singleton's flag changes muting for all players, not just this row's.
            // The icon then mirrors the new value.
            GSYVideoManager.instance().isNeedMute = !GSYVideoManager.instance().isNeedMute
            binding.imgVoice.setImageResource(if(GSYVideoManager.instance().isNeedMute) R.drawable.voice_closed else R.drawable.voice_opened)
        }
        binding.layoutContent.ivIcon.loadCorner(gameEntity.icon, thumbnail = gameEntity.icon_thumb)
        //动图
        Glide.with(parentGroup.context).load(R.raw.icon_playing).into(binding.imgPlaying)
        binding.layoutContent.tvName.text = gameEntity.name
        binding.layoutContent.tvDesc.text = gameEntity.desc
        binding.layoutContent.tags.setUp(gameEntity.tag.toTypedArray())
        binding.root.setOnClickListener {
            StatisticManager.pageEventStatistic("homepage_hotgame_click",gameEntity)
            ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity), GameDetailActivity::class.java)
        }
        // The download button receives this list's event key, the game's `os`, a
        // `DownloadExtendInfo` built from the entity's package, name, icon, URL, package id and
        // version, and the `packages` list.
        binding.layoutContent.btnDownload.initState(
            "homepage_popular_recommend_download_click",gameEntity.os,
            DownloadExtendInfo(gameEntity.`package`, gameEntity.name, gameEntity.icon, gameEntity.download_url, gameEntity.package_id, gameEntity.app_version),gameEntity.packages)
    }
}
