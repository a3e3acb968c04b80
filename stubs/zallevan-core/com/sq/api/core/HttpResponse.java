// Stand-in for the cloud-phone client core's HttpResponse (not in the tree): only the members this project calls.
package com.sq.api.core;

/** The outcome of a request: its status code, body text, or the error that stopped it. */
public class HttpResponse {
    private final int statusCode;
    private final String body;
    private final Throwable error;

    public HttpResponse(int statusCode, String body, Throwable error) {
        this.statusCode = statusCode;
        this.body = body;
        this.error = error;
    }

    public int getStatusCode() { return statusCode; }
    public String getBodyByteString() { return body; }
    public Throwable getError() { return error; }
}
