// Stand-in for the GeeTest OneLogin SDK (com.geetest.onelogin, vendor; not served): plain stand-in for a
// sign-in service. One-click (carrier) login is not available here: the SDK never initialises and
// requestToken answers with an error result.
package com.geetest.onelogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A view of the auth page (never shown here). */
public class GTVideoView extends FrameLayout {
    public GTVideoView(Context context) {
        super(context);
    }

    public GTVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GTVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
