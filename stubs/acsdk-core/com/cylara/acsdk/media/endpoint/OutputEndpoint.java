// Stand-in for the older streaming engine's com.cylara.acsdk.media.endpoint.OutputEndpoint (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.endpoint;

import com.cylara.acsdk.media.MediaFilter;

/** Endpoint sending encoded media to the session (a plain chain stage: see MediaFilter). */
public class OutputEndpoint extends MediaFilter {
    public OutputEndpoint() {
        super("OutputEndpoint");
    }
}
