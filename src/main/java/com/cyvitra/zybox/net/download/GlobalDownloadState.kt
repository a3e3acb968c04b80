/*
 * Posts a task and its id as one event through the channel library's sendEvent for subscribers.
 */
package com.cyvitra.zybox.net.download

import com.drake.channel.sendEvent

/**
 * @param id 下载任务id
 * @param task 下载任务
 */
data class GlobalDownloadState(
    val id: String,
    val task: XDownloadTask,
) {
    companion object {
        fun send(id: String, task: XDownloadTask) {
            sendEvent(GlobalDownloadState(id, task))
        }
    }
}
