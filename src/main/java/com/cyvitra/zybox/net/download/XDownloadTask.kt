/*
 * Models one download as a task with a state; user clicks and lifecycle calls go through it to a
 * shared IDownloader, and a companion registry keeps one task per id. Call init before obtain or
 * any action, because downloader is lateinit. Each action first publishes PRE and then hands off
 * to the downloader, which reports later states back through notifyState. notifyState passes each
 * change to the task's own listeners, then to the global listeners and GlobalDownloadState. Tasks
 * with isNew set to true are left out of allTask and isAllCompleted.
 */
package com.cyvitra.zybox.net.download

import com.zenvono.lib.utils.NetworkUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.util.AppUtil

/**
 * 下载任务
 *
 */
class XDownloadTask private constructor(val id: String, val url: String, var info: DownloadExtendInfo, var statKey: String? = null) {
    // 任务状态
    var state = XDownloadState.IDLE
    // 任务进度
    var taskInfo = TaskInfo(0, 0)
    // 任务状态监听器
    private val listeners = ArrayList<Listener>()
    // 是否是新任务
    var isNew = true
    // 更新时需要将此标识设置为true
    private var isUpdateFlag = false

    @Synchronized
    internal fun notifyState(state: XDownloadState) {
        this.state = state
        listeners.forEach { it.onNotify(state) }
        notifyGlobalState(this)
        // On DELETE the task counts as new again, so allTask skips it. If an update click set
        // isUpdateFlag, a fresh start with the replaced info follows. start calls back into this
        // method on the same monitor, which is allowed because the lock is reentrant, and the flag
        // is cleared only after start returns.
        if (state == XDownloadState.DELETE) {
            isNew = true
            if (isUpdateFlag) {
                start()
                isUpdateFlag = false
            }
        }
    }

    @Synchronized
    fun addListener(listener: Listener) {
        // Adding the same listener twice still registers it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @Synchronized
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    // 开始下载
    fun start() {
        // Once isNew is false, the task shows up in allTask and counts in isAllCompleted.
        isNew = false
        // PRE is published before the downloader call, so click ignores further taps until the
        // downloader reports a new state.
        notifyState(XDownloadState.PRE)
        downloader.start(this)
    }

    // 暂停下载
    fun stop() {
        notifyState(XDownloadState.PRE)
        downloader.stop(this)
    }

    // 继续下载
    fun resume() {
        notifyState(XDownloadState.PRE)
        downloader.resume(this)
    }

    // 删除
    fun delete() {
        notifyState(XDownloadState.PRE)
        downloader.delete(this)
    }

    // 重试
    fun retry() {
        notifyState(XDownloadState.PRE)
        downloader.retry(this)
    }

    data class TaskInfo(var fileSize: Long, var progress: Long)

    interface Listener {
        fun onNotify(state: XDownloadState)
    }

    interface GlobalListener {
        fun onNotify(task: XDownloadTask)
    }

    fun click(
        isUpdate: Boolean,
        newGameInfo: DownloadExtendInfo,
        other: (XDownloadState) -> Unit
    ) {
        // 如果当前任务状态为预处理，则不响应点击
        if (state == XDownloadState.PRE) {
            return
        }
        // Offline clicks are allowed only in COMPLETE, where the action is a local install.
        if (!NetworkUtil.isNetworkAvailable(BoxApp.appContext)
            && state != XDownloadState.COMPLETE
        ) {
            ToastUtils.showShort("网络不可用，请检查网络。")
            return
        }
        // This lambda handles update clicks in STOP, COMPLETE and FAIL. It swaps info, sets the
        // flag and deletes the task, so that notifyState restarts it on DELETE. It returns
        // isUpdate, and the caller skips its normal action when the result is true.
        val function = {
            if (isUpdate) {
                info = newGameInfo
                isUpdateFlag = true
                delete()
            }
            isUpdate
        }

        // The click is refused when another started task with a different id uses the same url.
        // For example, if started task "b" has url X and this task "a" also has url X, only a
        // toast is shown.
        val findTask = allTask().firstOrNull { it != this && it.id != id && it.isNew.not() && it.url == url } // 是否有其他的任务链接一样
        findTask?.apply {
            ToastUtils.showShort("下载链接配置错误，和已经下载的游戏的链接相同。")
            return
        }

        when (state) {
            XDownloadState.IDLE,
                XDownloadState.DELETE -> {
                // 开始下载
                StatisticManager.pageEventStatisticWithTip(
                    eventName = statKey?.takeIf { it.isNotBlank() }
                        ?: "common_game_download_click",
                    obj = newGameInfo,
                    tip = "下载"
                )
                // In IDLE or DELETE an update only replaces info, because start follows directly.
                if (isUpdate) info = newGameInfo
                start()
            }
            XDownloadState.RUNNING -> {
                // 暂停下载
                StatisticManager.pageEventStatisticWithTip(
                    eventName = statKey?.takeIf { it.isNotBlank() }
                        ?: "common_game_download_click",
                    obj = newGameInfo,
                    tip = "暂停下载"
                )
                stop()
            }
            XDownloadState.STOP -> {
                // 继续下载
                if (!function.invoke()) {
                    StatisticManager.pageEventStatisticWithTip(
                        eventName = statKey?.takeIf { it.isNotBlank() }
                            ?: "common_game_download_click",
                        obj = newGameInfo,
                        tip = "继续下载"
                    )
                    resume()
                }
            }
            XDownloadState.COMPLETE -> {
                // 安装
                if (!function.invoke()) {
                    StatisticManager.pageEventStatisticWithTip(
                        eventName = statKey?.takeIf { it.isNotBlank() }
                            ?: "common_game_download_click",
                        obj = newGameInfo,
                        tip = "安装"
                    )
                    AppUtils.installApp(AppUtil.convertDownloadPath(info.download_url, info.`package`))
                }
            }
            XDownloadState.FAIL -> {
                // 失败后重试
                if (!function.invoke()) {
                    retry()
                }
            }
            else -> {
                // Any other state, such as PRE, is handed to the caller's callback.
                other(state)
            }
        }
    }

    companion object {
        // 任务列表
        private val tasks = HashMap<String, XDownloadTask>()
        // 下载管理器
        private lateinit var downloader: IDownloader
        // 全局状态监听器
        private var globalListeners = ArrayList<GlobalListener>()

        // 初始化下载管理器
        fun init(downloader: IDownloader) {
            this.downloader = downloader
            downloader.allTask()
        }

        @Synchronized
        fun obtain(
            id: String,
            url: String,
            info: DownloadExtendInfo,
            isNew: Boolean = true,
            statKey: String? = null,
        ): XDownloadTask {
            // An existing task is returned unchanged, even if url, info, statKey or isNew differ.
            // The isNew argument is applied only after creation, once downloader.create has been
            // called.
            var task = tasks[id]
            if (task == null) {
                task = XDownloadTask(id, url, info, statKey).apply {
                    tasks[id] = this
                    downloader.create(this)
                    this.isNew = isNew
                }
            }
            return task
        }

        @Synchronized
        fun allTask(): List<XDownloadTask> =
            ArrayList(tasks.values.filter { it.isNew.not() })

        @Synchronized
        fun findTask(id: String) = tasks[id]

        // 销毁下载管理器
        @Synchronized
        fun destroy() {
            downloader.destroy()
        }

        @Synchronized
        fun addListener(listener: GlobalListener) {
            if (!globalListeners.contains(listener)) {
                globalListeners.add(listener)
            }
        }

        @Synchronized
        fun removeListener(listener: GlobalListener) {
            globalListeners.remove(listener)
        }

        // 全局通知
        @Synchronized
        private fun notifyGlobalState(task: XDownloadTask) {
            // Global listeners run first, and then GlobalDownloadState receives the same task
            // under its id.
            globalListeners.forEach { it.onNotify(task) }
            /**
             * 旧、新下载器通知 兼容
             */
            GlobalDownloadState.send(task.id, task)
        }

        /**
         * 此方法是为了统计当前是否所有的任务都已经下载完了
         */
        fun isAllCompleted(): Boolean {
            // Returns true when there is no started task. Only RUNNING counts as unfinished, so
            // tasks in STOP, FAIL or PRE still give true.
            val allTask = tasks.filter { !it.value.isNew }
            if (allTask.isEmpty()) return true

            for (task in allTask) {
                if (task.value.state == XDownloadState.RUNNING) return false
            }

            return true
        }
    }
}
