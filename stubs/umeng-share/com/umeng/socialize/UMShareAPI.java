// Stand-in for U-Share (com.umeng.socialize, com.umeng.umsdk:share-*; not served): plain stand-in for
// a share service, with no network. No share platform is available here: share() reports that to its
// listener; the share board lists the platforms and the extra buttons.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static boolean smartEnable;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public static void setSmartEnable(boolean enable) {
        smartEnable = enable;
    }

    public static boolean isSmartEnable() {
        return smartEnable;
    }

    /** Results of platform activities; none are started here, so there is nothing to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
