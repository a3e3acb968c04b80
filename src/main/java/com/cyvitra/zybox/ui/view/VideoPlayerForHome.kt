/*
 * Home-screen variant of the GSY standard player that remembers how far playback got and resumes
 * from there. After setVideoProgressListener has been called, every progress callback stores the
 * position in resumeVideoPostion and copies the progress onto mProgressBar. A later start tap from
 * the normal state seeks to that stored position before handing over to the base class.
 * setSurfaceCntainerClick sends taps on the thumbnail and on the video surface to a single caller
 * listener.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.toPx
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoPlayerForHome(context: Context?, attrs: AttributeSet?) :
    StandardGSYVideoPlayer(context, attrs) {

    /**
     * Holds the last position reported by the progress listener. It stays 0 until
     * setVideoProgressListener is called and playback reports progress.
     */
    var resumeVideoPostion: Long = 0

    override fun getLayoutId() = R.layout.video_player_layout_forhome

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING ->
                    imageView.setImageResource(R.drawable.icon_pause_forhome)
                CURRENT_STATE_ERROR ->
                    imageView.setImageResource(R.drawable.icon_play_forhome)
                else ->
                    imageView.setImageResource(R.drawable.icon_play_forhome)
            }
        }
    }

    /**
     * Uses the same margin logic as the other player: both views need MarginLayoutParams, and only
     * the bottom margin is kept.
     */
    fun setBottomProgressBarMargin(dp: Int) {
        //设置 底部进度条 与底部的距离
        mBottomProgressBar.run {
            val layoutParams: MarginLayoutParams = (this.layoutParams as MarginLayoutParams)
            layoutParams.setMargins(0, 0, 0, dp.toPx(this@VideoPlayerForHome.context))
            this.layoutParams = layoutParams
        }

        //设置 底部全屏按钮 与底部的距离
        findViewById<View>(R.id.layout_bottom).run {
            val layoutParams: MarginLayoutParams = (this.layoutParams as MarginLayoutParams)
            layoutParams.setMargins(0, 0, 0, dp.toPx(this@VideoPlayerForHome.context))
            this.layoutParams = layoutParams
        }
    }

    fun hiddenLayoutBottom() {

    }


    /**
     * One listener serves both views, so a tap on the cover image and a tap on the playing surface
     * behave the same.
     */
    fun setSurfaceCntainerClick(clickListener: OnClickListener) {
        val thumb = findViewById<ViewGroup>(R.id.thumb)
        thumb.setOnClickListener(clickListener)
        val surface_container = findViewById<ViewGroup>(R.id.surface_container)
        surface_container.setOnClickListener(clickListener)
    }

    fun setVideoProgressListener() {
        setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            resumeVideoPostion = currentPosition
            if (mProgressBar != null) {
                mProgressBar.progress = progress.toInt()
            }
        }
    }

    /**
     * The seek is set only from the normal, not yet started state, so pause and resume taps keep
     * their current position. For example, with resumeVideoPostion at 15000, a fresh start begins
     * there instead of at 0. The method is public so code outside the class can trigger it.
     */
    public override fun clickStartIcon() {
        if (currentState == CURRENT_STATE_NORMAL) {
            setSeekOnStart(resumeVideoPostion)
        }
        super.clickStartIcon()
    }


}
