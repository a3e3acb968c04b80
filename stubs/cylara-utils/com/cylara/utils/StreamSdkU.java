// Stand-in for the streaming vendor's screen helper (com.cylara.utils.StreamSdkU, obfuscated name;
// vendor, not in the tree or any registry): StreamSdkQ() gives the screen size in pixels.
package com.cylara.utils;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

public final class StreamSdkU {
    private StreamSdkU() {
    }

    public static Point StreamSdkQ() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
