/*
 * Customizes the GSY standard video player with this app's own layout and its own start, pause and
 * fullscreen icons. It also adds two helpers that callers invoke after inflation:
 * setBottomProgressBarMargin lifts the bottom progress bar and the bottom control row by the same
 * distance, and hiddenLayoutBottom clears the bottom container so only the video remains.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.toPx
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoPlayer : StandardGSYVideoPlayer {
    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId() = R.layout.video_player_layout

    /**
     * The pause icon appears only in the playing state, and error and every other state share the
     * play icon. Nothing changes when mStartButton is not an ImageView.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING ->
                    imageView.setImageResource(R.drawable.icon_pause_btn)
                CURRENT_STATE_ERROR ->
                    imageView.setImageResource(R.drawable.icon_play_btn)
                else ->
                    imageView.setImageResource(R.drawable.icon_play_btn)
            }
        }
    }

    /**
     * Both views must use MarginLayoutParams or the cast throws. Left, top and right margins are
     * reset to 0, and reassigning layoutParams makes the new bottom margin take effect.
     */
    fun setBottomProgressBarMargin(dp: Int) {
        //设置 底部进度条 与底部的距离
        mBottomProgressBar.run {
            val layoutParams: MarginLayoutParams = (this.layoutParams as MarginLayoutParams)
            layoutParams.setMargins(0, 0, 0, dp.toPx(this@VideoPlayer.context))
            this.layoutParams = layoutParams
        }

        //设置 底部全屏按钮 与底部的距离
        findViewById<View>(R.id.layout_bottom).run {
            val layoutParams: MarginLayoutParams = (this.layoutParams as MarginLayoutParams)
            layoutParams.setMargins(0, 0, 0, dp.toPx(this@VideoPlayer.context))
            this.layoutParams = layoutParams
        }
    }

    /**
     * Both modes return the same drawable, so the fullscreen toggle keeps one icon.
     */
    override fun getShrinkImageRes(): Int = R.drawable.icon_video_enlarge

    override fun getEnlargeImageRes(): Int = R.drawable.icon_video_enlarge

    override fun clickStartIcon() {
        super.clickStartIcon()
    }

    /**
     * Makes the container background transparent and calls gone() on each child. The container's
     * own visibility is left unchanged.
     */
    fun hiddenLayoutBottom() {
        if (mBottomContainer != null) {
            mBottomContainer.setBackgroundColor(Color.TRANSPARENT)
            val childCount = mBottomContainer.childCount
            for (i in 0 until childCount){
                val childAt = mBottomContainer.getChildAt(i)
                childAt.gone()
            }
        }
    }
}
