/*
 * Forwards each Aria download task event to an AriaDownloader. Aria hands that receiver over
 * through setListener, and each callback then calls the matching task method on it.
 */
package com.cyvitra.zybox.net.download

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Aria 按类名查找此监听代理
class `AriaDownloader$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    /**
     * Stays null until setListener runs. Every callback dereferences it with !!, so an event that
     * arrives before that throws.
     */
    private var obj: AriaDownloader? = null

    /**
     * This is the one callback that also requires a non-null task, because taskWait takes a
     * non-nullable DownloadTask.
     */
    override fun onWait(ariaDownloadTask: DownloadTask?) {
        obj!!.taskWait(ariaDownloadTask!!)

    }

    override fun onTaskCancel(ariaDownloadTask: DownloadTask?) {
        obj!!.taskCancel(ariaDownloadTask)
    }

    override fun onTaskStart(ariaDownloadTask: DownloadTask?) {
        obj!!.taskStart(ariaDownloadTask)
    }

    override fun onTaskStop(ariaDownloadTask: DownloadTask?) {
        obj!!.taskStop(ariaDownloadTask)
    }

    override fun onTaskComplete(ariaDownloadTask: DownloadTask?) {
        obj!!.taskComplete(ariaDownloadTask)
    }

    override fun onTaskRunning(ariaDownloadTask: DownloadTask?) {
        obj!!.taskRunning(ariaDownloadTask)
    }

    override fun onTaskFail(ariaDownloadTask: DownloadTask?, e: Exception?) {
        obj!!.taskFail(ariaDownloadTask)
    }

    override fun setListener(listener: Any?) {
        obj = listener as AriaDownloader?
    }

}
