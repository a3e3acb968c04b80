// Stand-in for the cloud-phone client core's HttpCallback (not in the tree): only the members this project calls.
package com.sq.api.core.callbak;

import com.sq.api.core.HttpResponse;

/** Receives the response of an asynchronous request. */
public interface HttpCallback {
    void onResponse(HttpResponse response);
}
