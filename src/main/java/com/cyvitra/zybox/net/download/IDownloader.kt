/*
 * Declares what a download backend provides: per-task commands, a listing of known tasks, and
 * shutdown through destroy.
 */
package com.cyvitra.zybox.net.download

interface IDownloader {

    fun destroy()

    fun create(task: XDownloadTask)

    fun start(task: XDownloadTask)

    fun stop(task: XDownloadTask)

    fun resume(task: XDownloadTask)

    fun delete(task: XDownloadTask)

    fun retry(task: XDownloadTask)

    fun allTask(): List<XDownloadTask>

}
