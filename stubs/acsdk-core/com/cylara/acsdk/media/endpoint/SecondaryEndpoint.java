// Stand-in for the older streaming engine's com.cylara.acsdk.media.endpoint.SecondaryEndpoint (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.endpoint;

import com.cylara.acsdk.media.MediaFilter;

/** Secondary endpoint sending encoded media (a plain chain stage: see MediaFilter). */
public class SecondaryEndpoint extends MediaFilter {
    public SecondaryEndpoint() {
        super("SecondaryEndpoint");
    }
}
