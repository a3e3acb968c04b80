package com.zallevan.client.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The start loading view of the cloud app screen. The durations and the fast launch flag tune the
 * loading animation: they are kept and read back by nothing else here.
 */
public class CloudAppLoadingView extends BaseStartLoadingView {

    private boolean fastLaunch;
    private long startDuration;
    private long stopDuration;

    public CloudAppLoadingView(Context context) {
        this(context, null);
    }

    public CloudAppLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFastLaunch(boolean fastLaunch) {
        this.fastLaunch = fastLaunch;
    }

    public void setStartDuration(long startDuration) {
        this.startDuration = startDuration;
    }

    public void setStopDuration(long stopDuration) {
        this.stopDuration = stopDuration;
    }
}
