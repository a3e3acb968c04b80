// The hot-fix library's download failure by the HTTP answer (missing from the tree): code = HTTP status.
package com.sq.libhotfix.download.exception;

public class HttpDownloadException extends DownloadException {
    public HttpDownloadException(int httpCode, String message) {
        super(httpCode, message);
    }
}
