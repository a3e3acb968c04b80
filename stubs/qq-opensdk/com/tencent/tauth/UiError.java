// Stand-in for the QQ Open SDK (com.tencent.tauth; not served): plain stand-in for a sign-in/share
// service, with no network. QQ is not available here: share requests report an error to their listener.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "', errorDetail='" + errorDetail + "'}";
    }
}
