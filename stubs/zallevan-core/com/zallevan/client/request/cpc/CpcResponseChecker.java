// Stand-in for the cloud-phone client core's CpcResponseChecker (not in the tree): only the members this project calls.
package com.zallevan.client.request.cpc;

import com.zallevan.client.exception.ForceCloseException;
import com.sq.api.core.HttpResponse;

import org.json.JSONObject;

/** Throws a ForceCloseException unless the response is an HTTP 200 whose body has code "1". */
public class CpcResponseChecker {
    public static void check(HttpResponse response) {
        if (response == null) {
            throw new ForceCloseException(5021001, "", "no response");
        }
        if (response.getStatusCode() != 200) {
            String msg = response.getError() == null ? "" : String.valueOf(response.getError().getMessage());
            throw new ForceCloseException(5021001, String.valueOf(response.getStatusCode()), msg);
        }
        JSONObject body;
        try {
            body = new JSONObject(response.getBodyByteString());
        } catch (Exception e) {
            throw new ForceCloseException(5021001, "", "malformed response");
        }
        String code = body.optString("code");
        if (!"1".equals(code)) {
            throw new ForceCloseException(5021002, code, body.optString("message"));
        }
    }
}
