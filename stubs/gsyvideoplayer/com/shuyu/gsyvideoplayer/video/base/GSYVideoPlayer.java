// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer; not served here): a small working replacement
// written from the app's calls. No video decoder is available, so players show their cover (thumb)
// view, their controls and their state; a start attempt ends in the error state.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

/** A player that can be paused, resumed and released by its screen. */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
