// Stand-in for the Weibo SDK 4.x API (com.sina.weibo.sdk; the served 11.x dropped this API): plain
// stand-in for a share service, with no network. Weibo is not available here: a share ends as failed.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** What to share on Weibo: text, a link and an image. */
public class WeiboMultiMessage {
    public String text;
    public String actionUrl;
    public String title;
    public String description;
    public Bitmap image;
}
