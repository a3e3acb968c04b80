// Stand-in for U-Share (com.umeng.socialize, com.umeng.umsdk:share-*; not served): plain stand-in for
// a share service, with no network. No share platform is available here: share() reports that to its
// listener; the share board lists the platforms and the extra buttons.
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** What a ShareAction shares. */
public class ShareContent {
    public static final int TEXT_STYLE = 1;
    public static final int IMAGE_STYLE = 2;
    public static final int WEB_STYLE = 3;

    public String mText;
    public Object mMedia;

    /** TEXT_STYLE for text only, otherwise the media's style. */
    public int getShareType() {
        if (mMedia instanceof UMWeb) return WEB_STYLE;
        if (mMedia instanceof UMImage) return IMAGE_STYLE;
        return TEXT_STYLE;
    }
}
