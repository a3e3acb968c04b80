// The hot-fix library's download states (missing from the tree): only the states this project uses.
package com.sq.libhotfix.download;

public enum DownloadStatus {
    START,
    DOWNLOADING,
    FINISH,
    ERROR
}
