// Stand-in for the cloud-phone client core's Signer (not in the tree): only the members this project calls.
package com.sq.api.sign;

import com.sq.api.ApiConfig;
import com.sq.api.core.ApiRequest;

/** Signs a request before it is sent. */
public interface Signer {
    void sign(ApiRequest req, ApiConfig config, SignContext chain);
}
