// Stand-in for the cloud-phone client core's ApiErrorCode (not in the tree): only the members this project calls.
package com.zallevan.client.request;

import android.util.SparseArray;

/** The error texts of the server API, by code. */
public class ApiErrorCode {
    public static final SparseArray<String> SERVER_API_ERR_CODE = new SparseArray<>();

    static {
        SERVER_API_ERR_CODE.put(3001, "{\"code\":3001,\"message\":\"server api error\"}");
    }
}
