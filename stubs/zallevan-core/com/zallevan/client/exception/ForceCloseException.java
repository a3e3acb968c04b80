// Stand-in for the cloud-phone client core's ForceCloseException (not in the tree): only the members this project calls.
package com.zallevan.client.exception;

/** An error that ends a request or a stream: its SDK code, the server's own code and the message. */
public class ForceCloseException extends RuntimeException {
    private final int errCode;
    private final String originCode;
    private final String errMsg;

    public ForceCloseException(int errCode, String originCode, String errMsg) {
        super(errCode + " " + errMsg);
        this.errCode = errCode;
        this.originCode = originCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getCode() {
        return errCode;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
