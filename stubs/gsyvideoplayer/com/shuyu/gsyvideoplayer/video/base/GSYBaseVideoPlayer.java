// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer; not served here): a small working replacement
// written from the app's calls. No video decoder is available, so players show their cover (thumb)
// view, their controls and their state; a start attempt ends in the error state.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/** Adds full-window playback: a second player of the same class laid over the activity's content. */
public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    private static final String FULLSCREEN_TAG = "gsy_full_window_player";

    /**
     * mRotateViewAuto, mRotateWithSystem, mAutoFullWithSize and mLockLand are only stored in this
     * stub, and no behavior here reads them, so setting them changes nothing; in the
     * GSYVideoPlayer library they steer automatic rotation and full-screen handling.
     */
    protected boolean mRotateViewAuto = true;
    protected boolean mRotateWithSystem = true;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation = true;
    protected boolean mLockLand;
    protected boolean mActionBar;
    protected boolean mStatusBar;
    protected LockClickListener mLockClickListener;
    /** In a full-window player: the inline player it was opened from. */
    protected GSYBaseVideoPlayer mParentPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static ViewGroup contentOf(Context context) {
        Activity activity = findActivity(context);
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** The full-window player shown over the activity, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup content = contentOf(getContext());
        View view = content == null ? null : content.findViewWithTag(FULLSCREEN_TAG);
        return view instanceof GSYVideoPlayer ? (GSYVideoPlayer) view : null;
    }

    /** Opens this player full-window over the activity's content and returns the new player. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = contentOf(context);
        if (content == null) return null;
        GSYVideoPlayer existing = getFullWindowPlayer();
        if (existing != null) return existing;
        GSYBaseVideoPlayer full = newInstance(context);
        if (full == null) return null;
        // The actionBar flag is only stored, so no action bar is hidden. mShowFullAnimation is not
        // read either, so the full-window player appears without animation. The GSYVideoPlayer
        // library hides the action bar when asked and can animate the change.
        mActionBar = actionBar;
        mStatusBar = statusBar;
        Activity activity = findActivity(context);
        if (statusBar && activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        full.setTag(FULLSCREEN_TAG);
        full.mParentPlayer = this;
        full.mIfCurrentIsFullscreen = true;
        full.setUp(mUrl, mCache, mCachePath, mMapHeadData, mTitle);
        full.mLooping = mLooping;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mGSYStateUiListener = mGSYStateUiListener;
        full.mLockClickListener = mLockClickListener;
        if (full.mFullscreenButton != null) {
            full.mFullscreenButton.setImageResource(getShrinkImageRes());
            full.mFullscreenButton.setOnClickListener(v -> clearFullscreenLayout());
        }
        if (full.mBackButton != null) {
            full.mBackButton.setVisibility(VISIBLE);
            full.mBackButton.setOnClickListener(v -> clearFullscreenLayout());
        }
        content.addView(full, new ViewGroup.LayoutParams(-1, -1));
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            onVideoPause();
            full.startPlayLogic();
        } else {
            full.setStateAndUi(mCurrentState);
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, callbackObjects());
        return full;
    }

    private GSYBaseVideoPlayer newInstance(Context context) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            try {
                return getClass().getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e2) {
                return null;
            }
        }
    }

    /** Closes the full-window player opened from this one. */
    protected void clearFullscreenLayout() {
        GSYVideoPlayer full = getFullWindowPlayer();
        if (full == null) return;
        ViewGroup parent = (ViewGroup) full.getParent();
        if (parent != null) parent.removeView(full);
        Activity activity = findActivity(getContext());
        if (mStatusBar && activity != null) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Only the full-window player is paused, and its state is not carried back, so the inline
        // player stays paused. In the GSYVideoPlayer library, playback goes on in the inline
        // player after leaving full screen.
        if (full.mCurrentState == CURRENT_STATE_PLAYING) full.onVideoPause();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, callbackObjects());
    }

    /** Closes a full-window player shown in this context's activity; true if there was one. */
    public static boolean backFromFull(Context context) {
        ViewGroup content = contentOf(context);
        View view = content == null ? null : content.findViewWithTag(FULLSCREEN_TAG);
        if (!(view instanceof GSYBaseVideoPlayer)) return false;
        GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) view;
        if (full.mParentPlayer != null) {
            full.mParentPlayer.clearFullscreenLayout();
        } else {
            content.removeView(full);
        }
        return true;
    }

    /** Follows a rotation: landscape opens the full-window player, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getFullWindowPlayer() == null) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (getFullWindowPlayer() != null) {
            clearFullscreenLayout();
        }
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isAutoFullWithSize() {
        return mAutoFullWithSize;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public boolean isShowFullAnimation() {
        return mShowFullAnimation;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }
}
