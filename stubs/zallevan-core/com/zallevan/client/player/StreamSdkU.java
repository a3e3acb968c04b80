// Stand-in for the cloud-phone client core's StreamSdkU (touch listener) (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.view.MotionEvent;
import android.view.View;

/** The touch listener of a room member's row: it lets the touch through to the click listener. */
public class StreamSdkU implements View.OnTouchListener {
    private final boolean consume;
    private final View owner;

    public StreamSdkU(boolean consume, View owner) {
        this.consume = consume;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return consume;
    }
}
