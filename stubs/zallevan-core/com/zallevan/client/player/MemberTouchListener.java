// Stand-in for the cloud-phone client core's member touch listener (com.zallevan.client.player.StreamSdkU there, an obfuscated name; not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.view.MotionEvent;
import android.view.View;

/** The touch listener of a room member's row: it lets the touch through to the click listener. */
public class MemberTouchListener implements View.OnTouchListener {
    private final boolean consume;
    private final View owner;

    public MemberTouchListener(boolean consume, View owner) {
        this.consume = consume;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return consume;
    }
}
