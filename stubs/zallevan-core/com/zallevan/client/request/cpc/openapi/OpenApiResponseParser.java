// Stand-in for the cloud-phone client core's OpenApiResponseParser (not in the tree): only the members this project calls.
package com.zallevan.client.request.cpc.openapi;

import com.sq.api.core.HttpResponse;

import org.json.JSONObject;

/** Reads values out of open-API answers. */
public class OpenApiResponseParser {
    /** The "data" of the answer as text ("" when the body has none). */
    public static String parseTempAuthToken(HttpResponse response) {
        try {
            Object data = new JSONObject(response.getBodyByteString()).opt("data");
            return data == null || data == JSONObject.NULL ? "" : String.valueOf(data);
        } catch (Exception e) {
            return "";
        }
    }
}
