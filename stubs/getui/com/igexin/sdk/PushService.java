// Stand-in for Getui (com.igexin.sdk, com.getui:gtsdk; not served): plain stand-in for a push service,
// with no network. The push switch and registered classes are kept in memory.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's push service (subclassed by the app); it keeps no connection here. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
