// Stand-in for JPush (cn.jpush.android, cn.jiguang.sdk:jpush; not served): plain stand-in for a push
// service, with no network. State is kept in memory; pushes are delivered by broadcasting an intent
// (see JPushInterface.ACTION_RECEIVE_MESSAGE) to a JPushMessageReceiver or starting a JPushMessageService.
package cn.jpush.android.api;

/** A notification message. */
public class NotificationMessage {
    public String msgId;
    public String appkey;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** JSON text of the notification's extras. */
    public String notificationExtras;
    /** For in-app messages: the link opened on click. */
    public String inAppClickAction;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "', inAppClickAction='" + inAppClickAction + "'}";
    }
}
