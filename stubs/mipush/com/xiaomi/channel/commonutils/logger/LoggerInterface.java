// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk, vendor jar; not served): plain stand-in for a push
// service, with no network. Registration is recorded in memory; results and messages reach a
// PushMessageReceiver only when delivered to it.
package com.xiaomi.channel.commonutils.logger;

/** A log sink for the SDK (Logger.setLogger). */
public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
