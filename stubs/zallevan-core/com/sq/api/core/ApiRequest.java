// Stand-in for the cloud-phone client core's ApiRequest (not in the tree): only the members this project calls.
package com.sq.api.core;

import java.util.HashMap;
import java.util.Map;

/** A request: its URL, body and headers. */
public class ApiRequest {
    private final String url;
    private RequestBody body;
    private final Map<String, String> headers = new HashMap<>();

    public ApiRequest(String url, RequestBody body) {
        this.url = url;
        this.body = body == null ? new RequestBody(null) : body;
    }

    public String getUrl() { return url; }
    public RequestBody getBody() { return body; }
    public void setBody(RequestBody body) { this.body = body; }
    public Map<String, String> getHeaders() { return headers; }
    public void putHeaders(Map<String, String> more) { if (more != null) headers.putAll(more); }
}
