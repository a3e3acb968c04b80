// The hot-fix library's download failure when the target file can't be written (missing from the tree).
package com.sq.libhotfix.download.exception;

public class FileCantNotWriteException extends DownloadException {
    public FileCantNotWriteException(String message) {
        super(1005, message);
    }
}
