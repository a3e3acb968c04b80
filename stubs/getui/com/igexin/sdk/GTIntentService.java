// Stand-in for Getui (com.igexin.sdk, com.getui:gtsdk; not served): plain stand-in for a push service,
// with no network. The push switch and registered classes are kept in memory.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives SDK events. A start intent with extra EXTRA_MESSAGE (a GTTransmitMessage) is passed to
 * onReceiveMessageData; one with EXTRA_CLIENT_ID to onReceiveClientId.
 */
public abstract class GTIntentService extends Service {
    public static final String EXTRA_MESSAGE = "com.igexin.sdk.MESSAGE";
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.CLIENT_ID";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
            if (message instanceof GTTransmitMessage) onReceiveMessageData(this, (GTTransmitMessage) message);
            String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
            if (clientId != null) onReceiveClientId(this, clientId);
        }
        return START_NOT_STICKY;
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientId) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
    }
}
