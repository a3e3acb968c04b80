// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer; not served here): a small working replacement
// written from the app's calls. No video decoder is available, so players show their cover (thumb)
// view, their controls and their state; a start attempt ends in the error state.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/** The shared playback manager: one current player and the shared mute setting. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private boolean needMute;
    private GSYVideoView currentPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public GSYVideoView getCurrentPlayer() {
        return currentPlayer;
    }

    /** Called by a player that starts; the previous one is paused. */
    public void setCurrentPlayer(GSYVideoView player) {
        if (currentPlayer != null && currentPlayer != player) currentPlayer.onVideoPause();
        currentPlayer = player;
    }

    public void clearCurrentPlayer(GSYVideoView player) {
        if (currentPlayer == player) currentPlayer = null;
    }

    public static void onPause() {
        if (INSTANCE.currentPlayer != null) INSTANCE.currentPlayer.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.currentPlayer != null) INSTANCE.currentPlayer.onVideoResume();
    }

    public static void releaseAllVideos() {
        GSYVideoView player = INSTANCE.currentPlayer;
        if (player != null) player.release();
        INSTANCE.currentPlayer = null;
    }

    /** Leaves the full-window player if one is shown in this context's activity. */
    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.backFromFull(context);
    }
}
