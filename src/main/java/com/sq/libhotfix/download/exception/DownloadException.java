// The hot-fix library's download failure (missing from the tree): a code and a message.
package com.sq.libhotfix.download.exception;

public class DownloadException extends Exception {
    public final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }
}
