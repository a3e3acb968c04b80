// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.DeviceAdapter (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

import android.content.Context;
import android.view.WindowManager;

import com.cylara.utils.ContextProvider;

/** Device state. */
public final class DeviceAdapter {
    private DeviceAdapter() {
    }

    /** The display rotation (Surface.ROTATION_*). */
    @SuppressWarnings("deprecation")
    public static int getDeviceRotation() {
        Context context = ContextProvider.getContext();
        if (context == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm != null ? wm.getDefaultDisplay().getRotation() : 0;
    }
}
