package com.zallevan.client.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

/**
 * The start loading view of the cloud app screen. The durations and the fast launch flag tune the
 * loading animation: they are kept and read back by nothing else here.
 */
public class CloudAppLoadingView extends BaseStartLoadingView {

    private boolean fastLaunch;
    private long startDuration;
    private long stopDuration;
    private Handler handler;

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

    /** The player page's handler, kept while the view is attached. */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** The page goes away: the handler is dropped and loading ends. */
    public void onDetached() {
        handler = null;
        finishLoading();
    }
}
