// The hot-fix library's download failure when the file's MD5 isn't the expected one (missing from the tree).
package com.sq.libhotfix.download.exception;

public class Md5NotMatchException extends DownloadException {
    public Md5NotMatchException(String filePath, String fileMd5, String targetMd5) {
        super(1003, "md5 not match, file: " + filePath + ", md5: " + fileMd5 + ", expected: " + targetMd5);
    }
}
