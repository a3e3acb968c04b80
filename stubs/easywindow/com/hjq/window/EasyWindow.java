// Stand-in for EasyWindow (com.github.getActivity:EasyWindow, JitPack only; not served here): a small
// working replacement written from the app's calls. Shows a layout in a window of the activity for a
// set time, like a custom toast.
package com.hjq.window;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class EasyWindow {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private View contentView;
    private int duration;
    private boolean showing;

    private EasyWindow(Activity activity) {
        this.activity = activity;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.packageName = activity.getPackageName();
    }

    public static EasyWindow with(Activity activity) {
        return new EasyWindow(activity);
    }

    public EasyWindow setContentView(int layoutId) {
        contentView = LayoutInflater.from(activity).inflate(layoutId, null, false);
        return this;
    }

    public EasyWindow setContentView(View view) {
        contentView = view;
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    /** Time (ms) the window stays up; 0 keeps it until cancel(). */
    public EasyWindow setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public EasyWindow setGravity(int gravity) {
        params.gravity = gravity;
        return this;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (contentView == null || showing || activity.isFinishing() || activity.isDestroyed()) return;
        params.token = activity.getWindow().getDecorView().getWindowToken();
        activity.getWindowManager().addView(contentView, params);
        showing = true;
        if (duration > 0) handler.postDelayed(this::cancel, duration);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        if (!showing) return;
        showing = false;
        try {
            activity.getWindowManager().removeViewImmediate(contentView);
        } catch (IllegalArgumentException ignored) {
            // the window was already removed with its activity
        }
    }
}
