/*
 * Registers a receiver for close-system-dialogs broadcasts as soon as it is constructed. It turns
 * the "reason" extra into KeyListener calls: "homekey" goes to onHomeKey and "recentapps" goes to
 * onRecentApps. The listener is read from its public field on each broadcast, so assigning a new
 * listener later redirects the callbacks.
 */
package com.sq.sdk.cloudgame.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * 监听Home 多任务
 */
public class DeviceKeyMonitor {
    public Context context;
    public KeyListener keyListener;
    public BroadcastReceiver receiver;

    public DeviceKeyMonitor(Context context, KeyListener keyListener) {
        this.context = context;
        this.keyListener = keyListener;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction().toString();
                    if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
                        String reason = intent.getStringExtra("reason");
                        Log.i("DeviceKeyMonitor"," onReceive "+ reason);
                        // A null listener or an empty reason ends handling here. Any reason other
                        // than the two known strings is logged and then ignored.
                        if (DeviceKeyMonitor.this.keyListener != null && !TextUtils.isEmpty(reason)) {
                            if ("homekey".equals(reason)) {
                                DeviceKeyMonitor.this.keyListener.onHomeKey();
                            } else if ("recentapps".equals(reason)) {
                                DeviceKeyMonitor.this.keyListener.onRecentApps();
                            }
                        }
                    }
                }
            }
        };
        // The three-argument registerReceiver overload, here given a flags value of 2, exists only
        // from API 26, so older levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= 26) {
            this.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), 2);
        } else {
            this.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public interface KeyListener {
        public void onHomeKey();

        public void onRecentApps();
    }
}
