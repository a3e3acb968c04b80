// Stand-in for status-bar-compat (com.githang:status-bar-compat, not served here):
// StatusBarCompat.setLightStatusBar(window, light) sets or clears the light status bar (dark icons).
package com.githang.statusbar;

import android.view.View;
import android.view.Window;

public final class StatusBarCompat {
    private StatusBarCompat() {
    }

    public static void setLightStatusBar(Window window, boolean lightStatusBar) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
