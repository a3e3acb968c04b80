// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer; not served here): a small working replacement
// written from the app's calls. No video decoder is available, so players show their cover (thumb)
// view, their controls and their state; a start attempt ends in the error state.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Collects player options and applies them with build(player). */
public class GSYVideoOptionBuilder {
    private View thumbImageView;
    private String url;
    private String videoTitle = "";
    private boolean cacheWithPlay;
    private boolean looping;
    private Boolean rotateViewAuto;
    private Boolean autoFullWithSize;
    private Boolean showFullAnimation;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        thumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String title) {
        videoTitle = title;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
        return this;
    }

    /**
     * Unset options (a null view, callback or listener, or a Boolean never set) leave the player's
     * own value unchanged, while looping and cache-with-play are always passed and are false
     * unless set. setUp here gets only the URL, the cache flag and the title; the library's
     * builder also passes a cache path and request headers, which this stub has no setters for.
     */
    public void build(GSYBaseVideoPlayer player) {
        if (thumbImageView != null) player.setThumbImageView(thumbImageView);
        if (rotateViewAuto != null) player.setRotateViewAuto(rotateViewAuto);
        if (autoFullWithSize != null) player.setAutoFullWithSize(autoFullWithSize);
        if (showFullAnimation != null) player.setShowFullAnimation(showFullAnimation);
        if (videoAllCallBack != null) player.setVideoAllCallBack(videoAllCallBack);
        if (lockClickListener != null) player.setLockClickListener(lockClickListener);
        player.setLooping(looping);
        player.setUp(url, cacheWithPlay, videoTitle);
    }
}
