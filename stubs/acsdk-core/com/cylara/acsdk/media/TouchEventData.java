// Stand-in for the older streaming engine's com.cylara.acsdk.media.TouchEventData (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

import android.view.MotionEvent;
import android.view.View;

/** A touch event with the view it happened on. */
public final class TouchEventData {
    public final View view;
    public final MotionEvent event;

    public TouchEventData(View view, MotionEvent event) {
        this.view = view;
        this.event = event;
    }
}
