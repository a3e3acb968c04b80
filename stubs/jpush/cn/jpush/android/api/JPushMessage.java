// Stand-in for JPush (cn.jpush.android, cn.jiguang.sdk:jpush; not served): plain stand-in for a push
// service, with no network. State is kept in memory; pushes are delivered by broadcasting an intent
// (see JPushInterface.ACTION_RECEIVE_MESSAGE) to a JPushMessageReceiver or starting a JPushMessageService.
package cn.jpush.android.api;

import java.util.Set;

/** The result of an alias, tag or mobile number operation. */
public class JPushMessage {
    public String alias;
    public Set<String> tags;
    public String mobileNumber;
    public int sequence;
    public int errorCode;
    public boolean tagCheckStateResult;
    public String checkTag;

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", mobileNumber='" + mobileNumber
                + "', sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
