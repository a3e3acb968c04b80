// Stand-in for the cloud-phone client core's Utils (not in the tree): only the members this project calls.
package com.zallevan.client.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zallevan.client.player.DialogHelper;
import com.cylara.utils.ContextProvider;

import java.lang.ref.WeakReference;
import java.util.Locale;

/** Small helpers of the client: bundle checks, message formats, screen and audio. */
public class Utils {
    private static volatile boolean sInited;
    private static volatile boolean sPlayerPaused;
    private static volatile int sFrameOrientation = -1;
    private static volatile String sSecretKey;
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);
    private static Bundle sLaunchBundle = new Bundle();

    /** Starts following the resumed activity, so getTopActivity can answer. */
    public static synchronized void init() {
        if (sInited) return;
        Context context = getContext();
        if (context != null && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { sTopActivity = new WeakReference<>(a); }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) { if (sTopActivity.get() == a) sTopActivity.clear(); }
            });
            sInited = true;
        }
    }

    public static Context getContext() {
        return ContextProvider.getContext();
    }

    public static Activity getTopActivity() {
        return sTopActivity.get();
    }

    /** True when the key is missing or its value is empty. */
    public static boolean isValueEmpty(Bundle bundle, String key) {
        if (bundle == null || !bundle.containsKey(key)) return true;
        Object v = bundle.get(key);
        return v == null || TextUtils.isEmpty(String.valueOf(v));
    }

    public static boolean isEmptyValue(Bundle bundle, String key) {
        return isValueEmpty(bundle, key);
    }

    public static boolean hasAccessToken(Bundle bundle) {
        return !isValueEmpty(bundle, "accessToken");
    }

    public static String getDeviceId() {
        Context context = getContext();
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void muteVoice(boolean mute) {
        Context context = getContext();
        if (context == null) return;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) am.adjustStreamVolume(AudioManager.STREAM_MUSIC, mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
    }

    /** "code:message", as shown to the host; a message that already starts with its code is kept. */
    public static String formatError(String code, String message) {
        String m = message == null ? "" : message;
        return m.startsWith(code + ":") ? m : code + ":" + m;
    }

    public static String formatMessage(String code, String message) {
        return formatError(code, message);
    }

    /** The localized text of a code; this build has no table of them, so "" (none). */
    public static String escapeMessage(int code, String message) {
        return "";
    }

    /** The localized text of a code given as text, else the message itself. */
    public static String escapeMessage(String code, String message) {
        return message;
    }

    public static void showAlertDialog(Activity activity, String title, String content, final DialogHelper.OnDialogClickListener listener) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(() -> {
            final AlertDialog[] holder = new AlertDialog[1];
            holder[0] = new AlertDialog.Builder(activity).setTitle(title).setMessage(content).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        if (listener != null) listener.onClick(holder[0]);
                        else d.dismiss();
                    }).create();
            holder[0].show();
        });
    }

    public static void setFrameOrientation(int orientation) {
        sFrameOrientation = orientation;
    }

    public static int getFrameOrientation() {
        return sFrameOrientation;
    }

    public static void updateSecretKey(String secretKey) {
        sSecretKey = secretKey;
    }

    public static void applyFullScreen(Window window) {
        if (window == null) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** hh:mm:ss of a time in milliseconds. */
    public static String formatTime(long millis) {
        long s = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }

    public static void setPlayerPaused(boolean paused) {
        sPlayerPaused = paused;
    }

    public static boolean isPlayerPaused() {
        return sPlayerPaused;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The launch options in use; set when a launch starts. */
    public static Bundle getLaunchBundle() {
        return sLaunchBundle;
    }

    public static void setLaunchBundle(Bundle bundle) {
        sLaunchBundle = bundle == null ? new Bundle() : bundle;
    }

    /** The host shows the stream in its own view. */
    public static boolean isCustomView(Bundle bundle) {
        return bundle != null && bundle.getBoolean("customize", false);
    }

    /** The stream is embedded in a host page rather than in the SDK's player activity. */
    public static boolean isEmbedded(Bundle bundle) {
        return bundle != null && bundle.getBoolean("embedded", false);
    }

    /** The stream options: 0 = defaults. */
    public static int getDefaultOption() {
        return 0;
    }

    /** The avatar drawable of a room member. */
    public static int getDefaultAvatar(Context context) {
        return android.R.drawable.sym_def_app_icon;
    }
}
