package com.cyvitra.zybox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenvono.libx.HttpX;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app under Robolectric the way a person would: starts the replacement server, starts the
 * launcher activity (optionally with a link as its intent data), follows the activities the app starts,
 * lets the main looper run while the server answers, and reads or draws what is on the screen.
 */
public final class AppDriver {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** Every activity any driver started in this JVM and not yet closed (see {@link #closeAll()}). */
    private static final List<ActivityController<? extends Activity>> ALL = new ArrayList<>();

    /** The replacement server on this machine, started once per JVM. */
    public static synchronized zyserver.ReplacementServer server() {
        zyserver.ReplacementServer s = zyserver.ReplacementServer.current();
        return s != null ? s : zyserver.ReplacementServer.start();
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity, with the link (if any) as its intent data. */
    public Activity launch(String link) {
        server();
        // blankj's Utils keeps the Application (and its activity list) of an earlier test in this JVM
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (intent == null) throw new AssertionError("no launcher activity in the manifest");
        if (link != null && !link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(intent.getComponent());
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            destroyFinished();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            ALL.add(c);
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * As Android does once the next screen shows: the activities that finished are destroyed (their
     * onDestroy runs, their event listeners and lifecycle-bound requests stop).
     */
    private void destroyFinished() {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get().isFinishing()) destroy(c);
        }
    }

    /**
     * The end of a test: destroys every activity the drivers started. The process (and the app's
     * event channel) outlives one test here, so live activities of a test would still act on the
     * next test's events (a login, the privacy consent ...).
     */
    public static void closeAll() {
        for (int i = ALL.size() - 1; i >= 0; i--) destroy(ALL.get(i));
        ALL.clear();
        // The app's HTTP answers are posted to the main looper, which the next test shares: a call
        // still in flight (a BBS user or its rights after a login) would store its user there.
        try {
            Field client = HttpX.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
            waitUntil(10000, () -> calls.runningCallsCount() == 0);
            idle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void destroy(ActivityController<? extends Activity> c) {
        if (c.get().isDestroyed()) return;
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The controller of an activity this driver started, to take it through its lifecycle (left and come back to). */
    public ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) return c;
        }
        throw new AssertionError("not started by this driver: " + activity);
    }

    /** Starts the activity the app asked for last, if any; returns it, or null. */
    public Activity followStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (ActivityController<? extends Activity> c : controllers) {
            Intent more = shadowOf(c.get()).getNextStartedActivity();
            if (more != null) next = more;
        }
        return next == null || next.getComponent() == null ? null : start(next);
    }

    /** The newest activity that is not finishing. */
    public Activity current() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static boolean waitUntil(long timeoutMs, BooleanSupplier condition) {
        return waitUntil(timeoutMs, AppDriver::idle, condition);
    }

    /** As {@link #waitUntil}, with the looper's clock moving with real time (delayed tasks and animations run). */
    public static boolean waitWithClock(long timeoutMs, BooleanSupplier condition) {
        return waitUntil(timeoutMs, () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)), condition);
    }

    /** Runs one looper step, then checks the condition, every 20 ms until it holds or the time is up. */
    private static boolean waitUntil(long timeoutMs, Runnable step, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            step.run();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets the looper and the network run for a while. */
    public static void settle(long ms) {
        waitUntil(ms, () -> false);
    }

    /** Every window on the screen (activities, dialogs, popups), bottom first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = new ArrayList<>();
            for (View v : (List<View>) f.get(global)) if (v.isShown() || v.getVisibility() == View.VISIBLE) views.add(v);
            // an activity's window first, then what stands over it (a dialog may be added before it)
            views.sort((a, b) -> Integer.compare(b.getWidth() * b.getHeight(), a.getWidth() * a.getHeight()));
            return views;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible texts and ids of every window, one view a line. */
    public static String dump() {
        StringBuilder sb = new StringBuilder();
        for (View w : windows()) dump(w, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    /** A visible view showing exactly this text, in any window, or null. */
    public static TextView findText(String text) {
        for (View w : windows()) {
            TextView t = findText(w, text);
            if (t != null) return t;
        }
        return null;
    }

    private static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Draws every window into one PNG. */
    public static File screenshot(String name) throws Exception {
        List<View> ws = windows();
        View base = ws.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getRootView().getWidth()), Math.max(1, base.getRootView().getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View w : ws) {
            int x = 0, y = 0;
            if (w != base && w.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
                // Robolectric places no window: a dialog is drawn where its gravity puts it, over its dim
                android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) w.getLayoutParams();
                if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(android.graphics.Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
                }
                int g = lp.gravity == 0 ? android.view.Gravity.CENTER : lp.gravity;
                x = (g & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.LEFT ? 0
                        : (g & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.RIGHT ? bitmap.getWidth() - w.getWidth()
                        : (bitmap.getWidth() - w.getWidth()) / 2;
                y = (g & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.TOP ? 0
                        : (g & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM ? bitmap.getHeight() - w.getHeight()
                        : (bitmap.getHeight() - w.getHeight()) / 2;
            }
            canvas.save();
            canvas.translate(x, y);
            w.draw(canvas);
            canvas.restore();
        }
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
