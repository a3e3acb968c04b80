/*
 * Downloads one APK through the system DownloadManager and opens the package installer when a
 * download finishes. onStartCommand reads the url extra, replaces any earlier completion receiver
 * with a new one, registers it and calls startDownload. startDownload deletes any old file at the
 * fixed external-storage path before enqueueing. On ACTION_DOWNLOAD_COMPLETE the receiver launches
 * an ACTION_VIEW intent for that same path, posts UpdateDownloadEvent and stops the service.
 */
package com.zenvono.game

import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.os.IBinder
import com.zenvono.game.Events.UpdateDownloadEvent
import com.zenvono.game.ext.ToastUtils
import java.io.File

class DownService : Service() {

    private var downloadId: Long = 0

    private var downloadManager: DownloadManager? = null

    private var completeReceiver: BroadcastReceiver? = null

    private var url: String = ""
    /**
     * The download destination and the installer URI both use this name, so they point to the same
     * file.
     */
    private val fileName: String = "example_app.apk"

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        unregisterReceiver(completeReceiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        url = intent.extras!!.getString("url")!!
        // Unregisters the receiver left by a previous start, so repeated starts leave only one
        // receiver registered.
        completeReceiver?.let { unregisterReceiver(it) }
        completeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                    ToastUtils.show(context, "下载完成")
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse("file://" + Environment.getExternalStorageDirectory().absolutePath + File.separator + fileName),
                            "application/vnd.android.package-archive")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    EventBusHelper.post(UpdateDownloadEvent("success"))
                    stopSelf()
                }
            }
        }
        registerReceiver(completeReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        startDownload()
        // START_REDELIVER_INTENT makes the system restart the service with the same intent if it
        // is killed, so the url extra is present again.
        return START_REDELIVER_INTENT
    }

    private fun startDownload() {
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(url))
        request.setVisibleInDownloadsUi(true)
        request.setTitle("示例应用")
        // Without mounted external storage nothing is enqueued and only a toast is shown.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val path = Environment.getExternalStorageDirectory().absolutePath + File.separator + fileName
            GameApp.deleteFile(path)
            request.setDestinationUri(Uri.parse("file://" + path))
            request.setDescription("正在为您下载示例应用")
            downloadId = downloadManager!!.enqueue(request)
        } else {
            ToastUtils.show(this, "没有SD卡")
        }
    }

}
