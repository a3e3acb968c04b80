// Stand-in for U-Share (com.umeng.socialize, com.umeng.umsdk:share-*; not served): plain stand-in for
// a share service, with no network. No share platform is available here: share() reports that to its
// listener; the share board lists the platforms and the extra buttons.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
