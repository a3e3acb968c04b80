// Stand-in for the cloud-phone client core's HttpResult (not in the tree): only the members this project calls.
package com.sq.api;

/** The JSON envelope of an API answer: code, message and the data of type T. */
public class HttpResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public T getData() { return data; }
}
