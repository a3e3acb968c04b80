// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer; not served here): a small working replacement
// written from the app's calls. No video decoder is available, so players show their cover (thumb)
// view, their controls and their state; a start attempt ends in the error state.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

/**
 * The player view: state machine, the control views found in getLayoutId() by their id names
 * (surface_container, thumb, start, loading, back, title, layout_top, layout_bottom, current,
 * progress, total, fullscreen, bottom_progressbar, lock_screen), and the cover view.
 */
public abstract class GSYVideoView extends FrameLayout {
    private static final String TAG = "GSYVideoView";

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData;
    protected boolean mLooping;
    protected long mSeekOnStart = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedShowWifiTip;

    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYStateUiListener mGSYStateUiListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    protected ViewGroup mTextureViewContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** The layout holding the player's views; 0 builds a plain default layout. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        // A layout id of 0, or a failed inflate, builds a plain default layout in code instead of
        // the library's own player layout. Views are then looked up by id name or tag, so any view
        // that is missing leaves its field null.
        int layoutId = getLayoutId();
        View root = null;
        if (layoutId != 0) {
            try {
                root = LayoutInflater.from(context).inflate(layoutId, this);
            } catch (RuntimeException e) {
                Log.w(TAG, "layout " + layoutId + " could not be inflated, using the default one", e);
                removeAllViews();
            }
        }
        if (root == null) buildDefaultLayout(context);
        mTextureViewContainer = find("surface_container", ViewGroup.class);
        mThumbImageViewLayout = find("thumb", RelativeLayout.class);
        mStartButton = find("start", View.class);
        mLoadingProgressBar = find("loading", View.class);
        mBackButton = find("back", ImageView.class);
        mFullscreenButton = find("fullscreen", ImageView.class);
        mLockScreen = find("lock_screen", ImageView.class);
        mTitleTextView = find("title", TextView.class);
        mCurrentTimeTextView = find("current", TextView.class);
        mTotalTimeTextView = find("total", TextView.class);
        mTopContainer = find("layout_top", ViewGroup.class);
        mBottomContainer = find("layout_bottom", ViewGroup.class);
        mProgressBar = find("progress", SeekBar.class);
        mBottomProgressBar = find("bottom_progressbar", ProgressBar.class);
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mFullscreenButton != null) {
            mFullscreenButton.setImageResource(getEnlargeImageRes());
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The view with this id name (or, in the default layout, this tag), if it has the given type. */
    private <V extends View> V find(String idName, Class<V> type) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        if (view == null) view = findViewWithTag(idName);
        return type.isInstance(view) ? type.cast(view) : null;
    }

    private void buildDefaultLayout(Context context) {
        setBackgroundColor(Color.BLACK);
        FrameLayout surface = new FrameLayout(context);
        surface.setTag("surface_container");
        addView(surface, new LayoutParams(-1, -1));
        RelativeLayout thumb = new RelativeLayout(context);
        thumb.setTag("thumb");
        addView(thumb, new LayoutParams(-1, -1));
        ImageView back = new ImageView(context);
        back.setTag("back");
        back.setImageResource(android.R.drawable.ic_menu_revert);
        addView(back, new LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        ImageView start = new ImageView(context);
        start.setTag("start");
        start.setImageResource(android.R.drawable.ic_media_play);
        addView(start, new LayoutParams(-2, -2, Gravity.CENTER));
        ProgressBar loading = new ProgressBar(context);
        loading.setTag("loading");
        addView(loading, new LayoutParams(-2, -2, Gravity.CENTER));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setTag("layout_bottom");
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        SeekBar progress = new SeekBar(context);
        progress.setTag("progress");
        bottom.addView(progress, new LinearLayout.LayoutParams(0, -2, 1f));
        ImageView fullscreen = new ImageView(context);
        fullscreen.setTag("fullscreen");
        bottom.addView(fullscreen, new LinearLayout.LayoutParams(-2, -2));
        addView(bottom, new LayoutParams(-1, -2, Gravity.BOTTOM));
        ProgressBar bottomBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomBar.setTag("bottom_progressbar");
        addView(bottomBar, new LayoutParams(-1, 4, Gravity.BOTTOM));
    }

    // ---- set up and state ----

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mMapHeadData = mapHeadData;
        mCachePath = cachePath;
        return setUp(url, cacheWithPlay, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) mTitleTextView.setText(mTitle);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        boolean showCover = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING
                || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_AUTO_COMPLETE;
        setVisible(mThumbImageViewLayout, showCover);
        setVisible(mLoadingProgressBar, state == CURRENT_STATE_PREPAREING
                || state == CURRENT_STATE_PLAYING_BUFFERING_START);
        setVisible(mStartButton, state != CURRENT_STATE_PREPAREING);
        updateStartImage();
        if (mGSYStateUiListener != null) mGSYStateUiListener.onStateChanged(state);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /** Shows the start button's icon for the current state. */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    public int getShrinkImageRes() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    public int getEnlargeImageRes() {
        return android.R.drawable.ic_menu_crop;
    }

    // ---- playback ----

    protected Object[] callbackObjects() {
        return new Object[]{mTitle, this};
    }

    /** Starts playback. With no decoder here, the player reports a play error after preparing. */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, callbackObjects());
        // The GSYVideoPlayer library prepares a media player and starts playback here. This stub
        // instead posts one step that moves a still-preparing player to the error state and
        // reports onPlayError. It never fires onPrepared, onAutoComplete or the progress listener.
        post(() -> {
            if (mCurrentState != CURRENT_STATE_PREPAREING) return;
            Log.w(TAG, "no video decoder available, cannot play " + mUrl);
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, callbackObjects());
        });
    }

    /** The start button's action. */
    public void clickStartIcon() {
        if (mUrl == null || mUrl.isEmpty()) {
            Log.w(TAG, "no url set");
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) {
                if (mCurrentState == CURRENT_STATE_ERROR) {
                    mVideoAllCallBack.onClickStartError(mOriginUrl, callbackObjects());
                } else {
                    mVideoAllCallBack.onClickStartIcon(mOriginUrl, callbackObjects());
                }
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mOriginUrl, callbackObjects());
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mOriginUrl, callbackObjects());
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        // The seek argument is ignored. A paused player goes back through startPlayLogic, so
        // resuming ends in the error state, while the library resumes its paused media player.
        if (mCurrentState == CURRENT_STATE_PAUSE) startPlayLogic();
    }

    /** Stops and returns to the cover. */
    public void release() {
        // No media player exists to be released here; only the state returns to normal, unlike the
        // library's release, which frees the player.
        GSYVideoManager.instance().clearCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    // ---- options ----

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /**
     * This value is stored only, and no Wi-Fi prompt is ever shown before starting, whereas the
     * library can warn on a mobile network when it is set.
     */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public long getSeekOnStart() {
        return mSeekOnStart;
    }

    /**
     * This value is stored only; with no playback, no seek ever happens at start.
     */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        mGSYStateUiListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    // ---- views ----

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** The cover view, shown inside the thumb layout while not playing. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null) return;
        if (mThumbImageView != null) mThumbImageViewLayout.removeView(mThumbImageView);
        mThumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            mThumbImageViewLayout.addView(view, 0, new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }
}
