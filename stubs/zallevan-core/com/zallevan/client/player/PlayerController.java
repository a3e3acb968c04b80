// Stand-in for the cloud-phone client core's PlayerController (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.os.Handler;
import android.os.Looper;

/** Schedules the player's retry. */
public class PlayerController {
    private static final PlayerController INSTANCE = new PlayerController();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PlayerController getInstance() {
        return INSTANCE;
    }

    /** Runs the player's retry after delay ms (an earlier pending one is replaced). */
    public void scheduleRetry(int code, long delay) {
        Runnable retry = StreamPlayer.getInstance().retryRunnable;
        handler.removeCallbacks(retry);
        handler.postDelayed(retry, Math.max(0L, delay));
    }
}
