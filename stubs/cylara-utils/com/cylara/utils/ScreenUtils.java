// Stand-in for the streaming vendor's screen helper (com.cylara.utils.StreamSdkU there, an obfuscated
// name; vendor, not in the tree or any registry): getScreenSize() gives the screen size in pixels.
package com.cylara.utils;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static Point getScreenSize() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
