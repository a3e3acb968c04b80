// Stand-in for the cloud-phone client core's NotchScreenManager (not in the tree): only the members this project calls.
package com.zallevan.client.utils.notch;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/** Lets the player draw into the display cutout. */
public class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /** Keeps a view out of the cutout area. */
    public void adjustDrawRect(View view) {
        if (view == null || Build.VERSION.SDK_INT < 28 || view.getRootWindowInsets() == null) return;
        android.view.DisplayCutout cutout = view.getRootWindowInsets().getDisplayCutout();
        if (cutout != null) view.setPadding(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
    }
}
