// Stand-in for the Weibo SDK 4.x API (com.sina.weibo.sdk; the served 11.x dropped this API): plain
// stand-in for a share service, with no network. Weibo is not available here: a share ends as failed.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareFail();

    void onWbShareCancel();
}
