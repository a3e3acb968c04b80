// Stand-in for JPush (cn.jpush.android, cn.jiguang.sdk:jpush; not served): plain stand-in for a push
// service, with no network. State is kept in memory; pushes are delivered by broadcasting an intent
// (see JPushInterface.ACTION_RECEIVE_MESSAGE) to a JPushMessageReceiver or starting a JPushMessageService.
package cn.jpush.android.api;

import android.os.Bundle;

/** The result of an SDK command. */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "', extra=" + extra + "}";
    }
}
