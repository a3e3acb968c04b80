// Stand-in for the older streaming engine's com.cylara.acsdk.player.UICallback (not in the tree): only the members this project calls.
package com.cylara.acsdk.player;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/** Receives input events of a bound view; true when consumed. */
public interface UICallback {
    boolean onKeyEvent(View view, KeyEvent event);

    boolean onTouch(View view, MotionEvent event);
}
