/*
 * Lists the states an XDownloadTask can be notified with.
 */
package com.cyvitra.zybox.net.download

enum class XDownloadState {
    IDLE, WAIT, RUNNING, STOP, DELETE, COMPLETE, FAIL, PRE
}
