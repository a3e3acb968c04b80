/*
 * Shows a floating ball over an activity that slides in from the left edge, hides itself again
 * after a delay, opens a side menu on tap and shows the network round-trip time coloured by
 * quality band. A main-looper FloatHandler runs the slide-in and slide-out animations, and each
 * slide-in queues a delayed slide-out unless the menu is open. mShown and mExpand hold the shared
 * state, and dragging, tapping and the menu methods cancel or requeue the pending hide. init must
 * supply the host activity before any show message runs, because updateOrShowBarLayout reads that
 * activity's decor view.
 */
package com.cyvitra.zybox.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.blankj.utilcode.util.ThreadUtils;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ktx.ClickKtxKt;
import com.cyvitra.zybox.util.AppUtil;
import com.cyvitra.zybox.yunphone.model.CloudQualityModel;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class CloudAppFloatBallLayout extends FrameLayout {

    private static final String TAG = "CloudAppFloatBallLayout";

    /**
     * Message codes for FloatHandler: slide the ball in, or slide it mostly off the left edge.
     */
    private static final int MSG_SHOW_BUTTON = 0x00;
    private static final int MSG_HIDE_BUTTON = 0x01;
    /**
     * Delay in milliseconds between a slide-in and the automatic slide-out.
     */
    private static final int HIDE_BUTTON_INTERVAL = 3000;
    private ConstraintLayout mFloatMenuContainer;
    private ConstraintLayout mFloatMenuLayout;
    private TextView mFloatRtt;
    private TextView mFloatQuality;
    private TextView floatNavigation;
    private View mRootView;

    /**
     * True while the ball is slid in; while false the touch listener passes events on instead of
     * dragging.
     */
    private final AtomicBoolean mShown = new AtomicBoolean(false);
    /**
     * True while the side menu is open; while set, sendHideMessage queues nothing, so the ball
     * stays visible.
     */
    private final AtomicBoolean mExpand = new AtomicBoolean(false);
    private FloatHandler mHandler;
    private Activity mActivity;
    /**
     * Menu width, measured once on the first expand and -1 until then; it is cached because the
     * collapse animation leaves the width at 0, so a later read would give 0.
     */
    private int mContainerWidth = -1;
    /**
     * Last applied RTT band, which lets setProfile skip restyling while the band is unchanged.
     */
    private RTT mRtt;
    private ImageView ivSpeed;
    private TextView tvSpeed;

    /**
     * Keeps only a weak reference to the layout so that delayed messages in the queue do not hold
     * it strongly.
     */
    private static class FloatHandler extends Handler {
        WeakReference<CloudAppFloatBallLayout> ballLayoutWeakReference;

        private FloatHandler(Looper looper, CloudAppFloatBallLayout ball) {
            super(looper);
            ballLayoutWeakReference = new WeakReference<>(ball);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            CloudAppFloatBallLayout parent = ballLayoutWeakReference.get();
            switch (msg.what) {
                case MSG_SHOW_BUTTON:
                    // Slides the ball to x = 0 over 300 ms, and each frame reattaches it and
                    // brings it to the front through updateOrShowBarLayout.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(parent.mRootView, "x", 0).setDuration(300);
                    objectAnimator.addUpdateListener(animation -> {
                        float translationX = (float) animation.getAnimatedValue();
                        parent.mRootView.setX(translationX);
                        parent.updateOrShowBarLayout();
                    });
                    objectAnimator.start();
                    parent.mShown.set(true);
                    parent.sendHideMessage();
                    break;
                case MSG_HIDE_BUTTON:
                    // Leaves the ball 20 dp past the left edge (for example -30 px at density
                    // 1.5); the click handler reads this negative x as the hidden state.
                    ObjectAnimator.ofFloat(parent.mRootView, "x", -parent.dip2px(parent.getContext(),20)).setDuration(300).start();
                    parent.mShown.set(false);
                    parent.tvSpeed.setVisibility(GONE);
                    break;
            }
        }
    }

    public CloudAppFloatBallLayout(@NonNull Context context) {
        this(context, null);
    }

    public CloudAppFloatBallLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudAppFloatBallLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the main looper so that the animations and view updates in handleMessage run on the
        // UI thread.
        mHandler = new FloatHandler(context.getMainLooper(), this);
        initViews(context);
    }

    /**
     * Type 1 shows quit and, when AppUtil allows it, download, and hides ratio, navigation and
     * reboot; any other type does the reverse. It then previews the menu once.
     */
    public void init(Activity activity, int type) {
        mActivity = activity;

        if (type == 1) {
            mRootView.findViewById(R.id.float_quit).setVisibility(VISIBLE);
            mRootView.findViewById(R.id.float_ratio).setVisibility(GONE);
            mRootView.findViewById(R.id.float_navigation).setVisibility(GONE);
            mRootView.findViewById(R.id.float_reboot).setVisibility(GONE);
            mRootView.findViewById(R.id.float_download_package).setVisibility(AppUtil.INSTANCE.isShowDownload() ? VISIBLE : GONE);
        } else {
            mRootView.findViewById(R.id.float_quit).setVisibility(GONE);
            mRootView.findViewById(R.id.float_ratio).setVisibility(VISIBLE);
            mRootView.findViewById(R.id.float_navigation).setVisibility(VISIBLE);
            mRootView.findViewById(R.id.float_reboot).setVisibility(VISIBLE);
            mRootView.findViewById(R.id.float_download_package).setVisibility(GONE);
        }
        showMenuItemLater();
    }

    /**
     * Shows the model's name on the quality entry.
     */
    public void setFloatQualityText(CloudQualityModel cloudQualityModel) {
        mFloatQuality.setText(cloudQualityModel.getName());
    }

    /** The same for the quality model of the older cloud screens (ui.activity.CloudAppContainerActivity). */
    public void setFloatQualityText(com.cyvitra.zybox.model.CloudQualityModel cloudQualityModel) {
        mFloatQuality.setText(cloudQualityModel.getName());
    }

    /**
     * Picks one of two fixed labels for the navigation entry, depending on the full-screen flag.
     */
    public void setFloatNavigationText(boolean isFullScreen) {
        floatNavigation.setText(isFullScreen ? "隐藏导航栏" : "显示导航栏");
    }

    /**
     * Attaches the ball to the activity's decor view when it has no parent, so it floats above all
     * content, and raises it on top of views added since. It needs mActivity from init.
     */
    private void updateOrShowBarLayout() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        if (mRootView.getParent() == null)
            decorView.addView(mRootView, mRootView.getWidth(), mRootView.getHeight());
        mRootView.setX(mRootView.getX());
        mRootView.setY(mRootView.getY());
        mRootView.bringToFront();
    }

    private void initViews(Context context) {
        // With this layout as root, View.inflate returns the layout itself, so mRootView and the
        // findViewById calls below search the same tree.
        mRootView = View.inflate(context, R.layout.cloud_app_float_ball_layout, this);
        mFloatMenuContainer = mRootView.findViewById(R.id.float_menu_container);
        mFloatMenuLayout = mRootView.findViewById(R.id.float_menu_layout);
        ivSpeed = findViewById(R.id.iv_speed);
        tvSpeed = findViewById(R.id.tv_speed);
        mFloatRtt = mRootView.findViewById(R.id.float_rtt);
        mFloatQuality = mRootView.findViewById(R.id.float_quality);
        floatNavigation = mRootView.findViewById(R.id.float_navigation);


        // Drags only while the ball is shown; a move cancels the pending hide so the ball stays
        // while held, and reLayout, called by the base listener, restarts the show-then-hide cycle
        // through hideButton.
        mRootView.setOnTouchListener(new MoveTouchListener(true) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏中不消耗事件
                if (!mShown.get())
                    return false;

                return super.onTouch(v, event);
            }

            @Override
            protected void onMove(View v, float offsetX, float offsetY) {
                super.onMove(v, offsetX, offsetY);
                // 移动悬浮球时不隐藏按钮
                if (mHandler != null)
                    mHandler.removeMessages(MSG_HIDE_BUTTON);
                updateOrShowBarLayout();
            }

            @Override
            protected void reLayout(View v) {
                hideButton();
            }
        });
        // A negative x means the ball is slid off-screen, so a tap shows it with the speed label;
        // otherwise the tap opens or closes the menu. Null is the Kotlin Unit result.
        ClickKtxKt.clickListener(mRootView, view -> {
            float left = mRootView.getX();
            Log.d(TAG, "LEFT === " + left);
            if (left < 0) {
                // 在隐藏状态下
                if (mHandler != null) {
                    tvSpeed.setVisibility(VISIBLE);
                    mHandler.sendEmptyMessage(MSG_SHOW_BUTTON);
                }
            } else {
                if (!mExpand.get()) {
                    showMenuItem();
                } else {
                    hideMenuItem();
                }
            }
            return null;
        });
    }

    /**
     * Reads "rtt" from the profile JSON and converts it to milliseconds; "ms" is tested first
     * because it also contains "s". For example "45ms" gives 45, NICE, and "1s" gives 1000, BAD.
     * Other text leaves 0, NICE, and a bad number throws before any label changes.
     */
    public void setProfile(String profile) {
        try {
            JSONObject objProfile = new JSONObject(profile);
            String rttStr = objProfile.optString("rtt");
            long l = 0;
            if (rttStr.contains("ms")) {
                String replace = rttStr.replace("ms", "");
                l = Long.parseLong(replace);
            } else if (rttStr.contains("s")) {
                String replace = rttStr.replace("s", "");
                l = Long.parseLong(replace) * 1000;
            }
            Log.i(TAG, "=====rttMS=====" + l);
            mFloatRtt.setText(rttStr);
            tvSpeed.setText(rttStr);
            RTT rtt = getRtt(l);
            // Text is already updated; colour, background and icon tint change only when the band
            // changes.
            if (rtt == mRtt) {
                return;
            }
            mRtt = rtt;
            int rttColor = getRttColor(mRtt);
            mFloatRtt.setTextColor(rttColor);
            int background = getRttBackground(mRtt);
            mFloatRtt.setBackgroundResource(background);
            TextViewCompat.setCompoundDrawableTintList(mFloatRtt, ColorStateList.valueOf(rttColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Queues the hide only while the menu is closed.
     */
    private void sendHideMessage() {
        if (!mExpand.get()) {
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_BUTTON, HIDE_BUTTON_INTERVAL);
        }
    }

    /**
     * Clears every queued message, slides the ball in, then queues a fresh hide 3 s later, so the
     * countdown restarts from now.
     */
    private void hideButton() {
        if (mHandler == null) { //Already released
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(MSG_SHOW_BUTTON);
        sendHideMessage();
    }

    /**
     * Fades the speed area out and back in, swapping in the close icon at the midpoint, then
     * widens the menu container from 0 to its full width while fading it from 0.2 to 1.
     */
    private void showMenuItem() {
        if (mExpand.get()) { // menu already expanded
            return;
        }

        // INVISIBLE still takes part in layout, so the posted task below can read a real width
        // without the menu flashing at full size.
        mFloatMenuContainer.setVisibility(INVISIBLE);

        AnimatorSet animatorSetHide = new AnimatorSet();
        ObjectAnimator alphaHide = ObjectAnimator.ofFloat(mFloatMenuLayout, "alpha", 1f, 0f);
        alphaHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                ivSpeed.setImageResource(R.drawable.icon_cloud_float_ball_close);
                tvSpeed.setVisibility(GONE);
            }
        });
        ObjectAnimator alphaShow = ObjectAnimator.ofFloat(mFloatMenuLayout, "alpha", 0f, 1f);
        animatorSetHide.play(alphaHide).before(alphaShow);

        animatorSetHide.setDuration(300);
        animatorSetHide.start();

        // Posted so that it runs after a layout pass, when getWidth returns the measured size.
        mFloatMenuContainer.post(() -> {
            if (mContainerWidth <= 0) {
                mContainerWidth = mFloatMenuContainer.getWidth();
            }

            Log.i(TAG, "width  is " + mContainerWidth);
            AnimatorSet animatorSetShow = new AnimatorSet();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mFloatMenuContainer, "alpha", 0.2f, 1f);

            ValueAnimator animator = ValueAnimator.ofInt(0, mContainerWidth);
            animator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mFloatMenuContainer.getLayoutParams();
                layoutParams.width = value;
                mFloatMenuContainer.setLayoutParams(layoutParams);
            });

            animatorSetShow.play(alpha).with(animator);
            animatorSetShow.setDuration(500);
            animatorSetShow.start();
            mFloatMenuContainer.setVisibility(VISIBLE);
        });

        // Set before the posted animation runs, and all queued messages are cleared so no
        // auto-hide fires while the menu is open.
        mExpand.set(true);
        if (mHandler != null) // Cancel send hide message when the menu is expanded
            mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reverses showMenuItem: shrinks the container to 0 width while fading it to 0.2, sets it GONE
     * at the end, and restores the speed icon and label at the fade midpoint. It then restarts the
     * hide countdown.
     */
    public void hideMenuItem() {
        if (!mExpand.get()) {
            return;
        }
        mFloatMenuContainer.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "width  is " + mContainerWidth);
                AnimatorSet animatorSetHide = new AnimatorSet();
                ObjectAnimator alpha = ObjectAnimator.ofFloat(mFloatMenuContainer, "alpha", 1f, 0.2f);

                ValueAnimator animator = ValueAnimator.ofInt(mContainerWidth, 0);
                animator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = mFloatMenuContainer.getLayoutParams();
                    layoutParams.width = value;
                    mFloatMenuContainer.setLayoutParams(layoutParams);
                });
                animatorSetHide.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        super.onAnimationEnd(animation, isReverse);
                        mFloatMenuContainer.setVisibility(GONE);
                    }
                });

                animatorSetHide.play(alpha).with(animator);
                animatorSetHide.setDuration(500);
                animatorSetHide.start();

                AnimatorSet animatorSetShow = new AnimatorSet();
                ObjectAnimator alphaHide = ObjectAnimator.ofFloat(mFloatMenuLayout, "alpha", 1f, 0f);
                alphaHide.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        super.onAnimationEnd(animation, isReverse);
                        ivSpeed.setImageResource(R.drawable.icon_speed);
                        tvSpeed.setVisibility(VISIBLE);

                    }
                });
                ObjectAnimator alphaShow = ObjectAnimator.ofFloat(mFloatMenuLayout, "alpha", 0f, 1f);
                animatorSetShow.play(alphaHide).before(alphaShow);
                animatorSetShow.setDuration(300);
                animatorSetShow.start();
            }
        });


        mExpand.set(false);
        hideButton();
    }

    /**
     * Clears the queue and drops the handler; every later method that checks mHandler for null
     * then skips its messages.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Bands: below 100 ms is NICE, 100 to 200 inclusive is SLOW, above 200 is BAD; for example 200
     * gives SLOW and 201 gives BAD.
     */
    private RTT getRtt(long rtt) {
        RTT rttRes;
        if (rtt < 100) {
            rttRes = RTT.NICE;
        } else if (rtt <= 200) {
            rttRes = RTT.SLOW;
        } else {
            rttRes = RTT.BAD;
        }
        return rttRes;
    }


    /**
     * One text and tint colour per band, with BAD as the fallback.
     */
    private int getRttColor(RTT rtt) {
        return (RTT.NICE == rtt) ? Color.parseColor("#70d307") : (RTT.SLOW == rtt ? Color.parseColor("#F09536") : Color.parseColor("#F50000"));
    }


    private int getRttBackground(RTT rtt) {
        return (RTT.NICE == rtt) ? R.drawable.shape_cloud_speed_fast_bg : (RTT.SLOW == rtt ? R.drawable.shape_cloud_speed_slow_bg : R.drawable.shape_cloud_speed_bad_bg);
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 20 dp at density 2.75 gives 55 + 0.5,
     * truncated to 55.
     */
    private int dip2px(Context context,int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private enum RTT {
        NICE, SLOW, BAD
    }

    /**
     * Slides the ball in at once, opens the menu 300 ms later, when the 300 ms slide has ended,
     * and closes it 2 s after that, which starts the usual hide countdown. Does nothing once the
     * handler is gone.
     */
    public void showMenuItemLater() {
        if (mHandler == null){
            return;
        }
        mHandler.sendEmptyMessage(MSG_SHOW_BUTTON);
        ThreadUtils.runOnUiThreadDelayed(() -> {
            showMenuItem();
            ThreadUtils.runOnUiThreadDelayed(this::hideMenuItem, 2000);
        }, 300);
    }

    /**
     * Lets callers stop the show and hide cycle before detach, in the same way
     * onDetachedFromWindow does.
     */
    public void destroyHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
