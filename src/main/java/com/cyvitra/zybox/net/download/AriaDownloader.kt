/*
 * Drives downloads through the Aria library behind IDownloader and turns Aria's events into
 * XDownloadState changes on XDownloadTask objects. The constructor restores every task Aria
 * already stores into ariaTasks, which maps a package name to an Aria id plus its
 * DownloadExtendInfo. Command methods lock this object, look the task up in that map and call Aria
 * by id. The task* methods are called by the listener proxy; they match XDownloadTask objects by
 * URL and push size, progress and state to them.
 */
package com.cyvitra.zybox.net.download

import android.content.Context

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadReceiver
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.util.AppUtil

class AriaDownloader(context: Context) : IDownloader {

    // 以包名为键
    private val ariaTasks = HashMap<String, AriaTask>()

    private var aria: DownloadReceiver

    init {
        Aria.init(context)
        aria = Aria.download(this).apply {
            // Registering this object is what lets Aria deliver task events to it through the
            // listener proxy.
            register()
            totalTaskList.forEach {
                // Each stored task carries its DownloadExtendInfo as JSON in the extend field that
                // start writes. If two tasks share a package, the later one in the list replaces
                // the earlier one in the map.
                val info = GsonUtils.fromJson(it.str, DownloadExtendInfo::class.java)
                ariaTasks[info.`package`] = AriaTask(it.id, info)
            }
        }
    }

    override fun destroy() {
        aria.stopAllTask()
    }

    override fun create(task: XDownloadTask) {
        synchronized(this) {
            // The lookup uses task.id while the map is keyed by package, so this and the other
            // command methods act only when task.id holds the package name.
            ariaTasks[task.id]?.run {
                // Reads Aria's stored state for this id. Any code not listed below, for example 5,
                // is reported as IDLE, and a task missing from ariaTasks gets no notification at
                // all.
                val state = aria.load(id).ignoreCheckPermissions().taskState
                task.notifyState(
                    when (state) {
                        2 -> XDownloadState.STOP
                        1 -> XDownloadState.COMPLETE
                        4 -> XDownloadState.RUNNING
                        0, 3 -> XDownloadState.FAIL
                        7 -> XDownloadState.DELETE
                        else -> XDownloadState.IDLE
                    }
                )
            }
        }
    }

    override fun start(task: XDownloadTask) {
        synchronized(this) {
            // Only a task not yet in ariaTasks is created, so repeated starts do nothing. The id
            // from create() is recorded only if positive: for example, -1 fails takeIf, let is
            // skipped, and the task is notified FAIL instead.
            if (ariaTasks[task.id] == null) {
                aria.load(task.url)
                    .ignoreCheckPermissions()
                    .setExtendField(GsonUtils.toJson(task.info))
                    .setFilePath(AppUtil.convertDownloadPath(task.info.download_url, task.info.`package`))
                    .ignoreCheckPermissions()
                    .create()
                    .takeIf { id -> id > 0 }
                    ?.let { id ->
                        ariaTasks[task.info.`package`] = AriaTask(id, task.info)
                    }
                    ?: task.notifyState(XDownloadState.FAIL)
            }
        }
    }

    override fun stop(task: XDownloadTask) {
        synchronized(this) {
            ariaTasks[task.id]?.run {
                aria.load(id)
                    .ignoreCheckPermissions()
                    .stop()
            }
        }
    }

    override fun resume(task: XDownloadTask) {
        synchronized(this) {
            ariaTasks[task.id]?.run {
                aria.load(id)
                    .ignoreCheckPermissions()
                    .resume()
            }
        }
    }

    override fun delete(task: XDownloadTask) {
        synchronized(this) {
            ariaTasks[task.id]?.run {
                // The entry is removed before Aria cancels, so later commands for this task find
                // nothing even before the cancel callback arrives.
                ariaTasks.remove(task.id)
                aria.load(id)
                    .ignoreCheckPermissions()
                    .cancel(true)
            }
        }
    }

    override fun retry(task: XDownloadTask) {
        synchronized(this) {
            ariaTasks[task.id]?.run {
                aria.load(id)
                    .ignoreCheckPermissions()
                    .reTry()
            }
        }
    }

    override fun allTask(): List<XDownloadTask> {
        synchronized(this) {
            // Builds one XDownloadTask per map entry and fills its size and progress from Aria's
            // record for that id. The order follows the HashMap, so it is unspecified.
            return ariaTasks.values.map {
                XDownloadTask.obtain(it.info.`package`, it.info.download_url, it.info, false).apply {
                    aria.load(it.id).ignoreCheckPermissions()
                        .apply {
                            taskInfo.fileSize = fileSize
                            taskInfo.progress = currentProgress
                        }
                }
            }
        }
    }


    /**
     * Runs without the lock and never touches ariaTasks. Every XDownloadTask whose url equals the
     * Aria task key gets the current size and progress, then RUNNING. A null task is ignored.
     */
    fun taskRunning(ariaDownloadTask: DownloadTask?) {
        ariaDownloadTask?.let {
            XDownloadTask.allTask().forEach { task ->
                if (task.url == ariaDownloadTask.key) {
                    task.taskInfo.fileSize = ariaDownloadTask.fileSize
                    task.taskInfo.progress = ariaDownloadTask.currentProgress
                    task.notifyState(XDownloadState.RUNNING)
                }
            }
        }
    }

    fun taskStop(ariaDownloadTask: DownloadTask?) {
        ariaDownloadTask?.let {
            XDownloadTask.allTask().forEach { task ->
                if (task.url == ariaDownloadTask.key) {
                    task.taskInfo.fileSize = ariaDownloadTask.fileSize
                    task.taskInfo.progress = ariaDownloadTask.currentProgress
                    task.notifyState(XDownloadState.STOP)
                }
            }
        }

    }

    /**
     * Reports RUNNING as well, so start and running events look the same to XDownloadTask
     * listeners.
     */
    fun taskStart(ariaDownloadTask: DownloadTask?) {
        ariaDownloadTask?.let {
            XDownloadTask.allTask().forEach { task ->
                if (task.url == ariaDownloadTask.key) {
                    task.taskInfo.fileSize = ariaDownloadTask.fileSize
                    task.taskInfo.progress = ariaDownloadTask.currentProgress
                    task.notifyState(XDownloadState.RUNNING)
                }
            }
        }
    }

    /**
     * Aria's cancel event maps to DELETE, the same state that create reports for code 7.
     */
    fun taskCancel(ariaDownloadTask: DownloadTask?) {
        ariaDownloadTask?.let {
            XDownloadTask.allTask().forEach { task ->
                if (task.url == ariaDownloadTask.key) {
                    task.taskInfo.fileSize = ariaDownloadTask.fileSize
                    task.taskInfo.progress = ariaDownloadTask.currentProgress
                    task.notifyState(XDownloadState.DELETE)
                }
            }
        }

    }

    fun taskFail(ariaDownloadTask: DownloadTask?) {
        ariaDownloadTask?.let {
            XDownloadTask.allTask().forEach { task ->
                if (task.url == ariaDownloadTask.key) {
                    task.taskInfo.fileSize = ariaDownloadTask.fileSize
                    task.taskInfo.progress = ariaDownloadTask.currentProgress
                    task.notifyState(XDownloadState.FAIL)
                }
            }
        }
    }

    fun taskComplete(ariaDownloadTask: DownloadTask?) {
        ariaDownloadTask?.let {
            XDownloadTask.allTask().forEach { task ->
                if (task.url == ariaDownloadTask.key) {
                    task.taskInfo.fileSize = ariaDownloadTask.fileSize
                    task.taskInfo.progress = ariaDownloadTask.currentProgress
                    task.notifyState(XDownloadState.COMPLETE)
                }
            }
        }
    }

    /**
     * Unlike the other task* methods, this takes a non-null task, so null handling rests on the
     * proxy's !!.
     */
    fun taskWait(ariaDownloadTask: DownloadTask) {
        XDownloadTask.allTask().forEach { task ->
            if (task.url == ariaDownloadTask.key) {
                task.taskInfo.fileSize = ariaDownloadTask.fileSize
                task.taskInfo.progress = ariaDownloadTask.currentProgress
                task.notifyState(XDownloadState.WAIT)
            }
        }
    }

    /**
     * One ariaTasks entry, holding Aria's numeric task id and the info written to its extend
     * field.
     */
    private data class AriaTask(val id: Long, val info: DownloadExtendInfo)

}
