// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk, vendor jar; not served): plain stand-in for a push
// service, with no network. Registration is recorded in memory; results and messages reach a
// PushMessageReceiver only when delivered to it.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives SDK results and messages. An intent with extra EXTRA_MESSAGE (a MiPushMessage) is passed to
 * onReceivePassThroughMessage; one with EXTRA_COMMAND (a command name), EXTRA_RESULT_CODE (long) and
 * EXTRA_ARGUMENTS (string list) to onCommandResult.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_MESSAGE = "com.xiaomi.mipush.MESSAGE";
    public static final String EXTRA_COMMAND = "com.xiaomi.mipush.COMMAND";
    public static final String EXTRA_RESULT_CODE = "com.xiaomi.mipush.RESULT_CODE";
    public static final String EXTRA_ARGUMENTS = "com.xiaomi.mipush.ARGUMENTS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof MiPushMessage) {
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        } else if (intent.hasExtra(EXTRA_COMMAND)) {
            MiPushCommandMessage result = new MiPushCommandMessage();
            result.setCommand(intent.getStringExtra(EXTRA_COMMAND));
            result.setResultCode(intent.getLongExtra(EXTRA_RESULT_CODE, 0L));
            if (intent.getStringArrayListExtra(EXTRA_ARGUMENTS) != null) {
                result.setCommandArguments(intent.getStringArrayListExtra(EXTRA_ARGUMENTS));
            }
            onCommandResult(context, result);
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
