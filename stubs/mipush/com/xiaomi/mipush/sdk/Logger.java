// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk, vendor jar; not served): plain stand-in for a push
// service, with no network. Registration is recorded in memory; results and messages reach a
// PushMessageReceiver only when delivered to it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {
    private static LoggerInterface logger;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    static void log(String content) {
        if (logger != null) logger.log(content);
    }
}
