package com.zenvono.libx.oaid;

import android.content.Context;

/**
 * OAID lookup. No vendor OAID provider is bundled, so every device takes the fallback that
 * reports the lookup as unsupported (like impl.DefaultImpl).
 */
public class DeviceID {

    public static void getOAID(Context context, IGetter getter) {
        if (getter == null)
            return;
        getter.onOAIDGetError(new Exception("Unsupported"));
    }
}
