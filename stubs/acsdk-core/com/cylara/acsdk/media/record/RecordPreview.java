// Stand-in for the older streaming engine's com.cylara.acsdk.media.record.RecordPreview (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.record;

import com.cylara.acsdk.media.MediaFilter;

/** Camera preview stage (a plain chain stage: see MediaFilter). */
public class RecordPreview extends MediaFilter {
    public RecordPreview() {
        super("RecordPreview");
    }
}
