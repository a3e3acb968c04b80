package com.cyvitra.zybox.model

/**
 * 介绍：图片/视频轮播的一页
 * @param url 图片或视频地址
 * @param coverUrl 视频封面，图片页为空
 * @param viewType 1 图片，2 视频
 */
data class VideoBannerModel(
    val url: String,
    val coverUrl: String?,
    val viewType: Int,
) {
    // 是否自动播放视频；setter is renamed on the JVM so that setPlay below does not clash with it
    @set:JvmName("updatePlay")
    var isPlay: Boolean = false

    fun setPlay(play: Boolean) {
        isPlay = play
    }
}
