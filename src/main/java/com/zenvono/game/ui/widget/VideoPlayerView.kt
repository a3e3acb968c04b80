/*
 * Customizes the standard video player with its own layout and a shadow image behind the start
 * button. The shadow's visibility follows the start button whenever the base class sets control
 * visibility. updateStartImage picks the start icon, the shadow drawable and the retry text's
 * visibility from the player's current state.
 */
package com.zenvono.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.zenvono.game.R
import com.zenvono.lib.video.JCVideoPlayerStandard

class VideoPlayerView : JCVideoPlayerStandard {


    /**
     * Looked up in the player's layout; the safe calls below leave the shadow untouched if the id
     * is not found.
     */
    private val shadowView = findViewById<ImageView>(R.id.shadow)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.video_player_layout
    }

    override fun onEvent(type: Int) {
        super.onEvent(type)
    }

    override fun setAllControlsVisible(topCon: Int, bottomCon: Int, startBtn: Int, loadingProg: Int, thumbImg: Int, bottomProg: Int, retryLayout: Int) {
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingProg, thumbImg, bottomProg, retryLayout)
        // startBtn is a visibility value, so the shadow shows and hides together with the start
        // button.
        shadowView?.visibility = startBtn
    }

    override fun updateStartImage() {
        // 2: playing, 7: error, 6: auto complete
        if (currentState == 2) {
            startButton.setImageResource(R.drawable.jc_click_pause_selector)
            shadowView?.setImageResource(android.R.color.transparent)
            retryTextView.visibility = View.INVISIBLE
        } else if (currentState == 7) {
            startButton.setImageResource(R.drawable.jc_click_error_selector)
            shadowView?.setImageResource(android.R.color.transparent)
            retryTextView.visibility = View.INVISIBLE
        } else if (currentState == 6) {
            startButton.setImageResource(R.drawable.jc_click_replay_selector)
            shadowView?.setImageResource(android.R.color.transparent)
            retryTextView.visibility = View.VISIBLE
        } else {
            // Only this fallback state shows a shadow drawable, and the retry text is visible only
            // for auto complete.
            startButton.setImageResource(R.drawable.button_viode_play)
            shadowView?.setImageResource(R.drawable.button_viode_play_shadow)
            retryTextView.visibility = View.INVISIBLE
        }
    }
}
