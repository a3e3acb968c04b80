/*
 * Reacts to package install, removal and replace broadcasts by logging each one. An install also
 * stores true under the package name in SPUtils and deletes any download task found for it.
 */
package com.cyvitra.zybox.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.model.ApkReceiverModel
import com.cyvitra.zybox.net.download.XDownloadTask

class ApkReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val pkg = intent?.data?.schemeSpecificPart
        when (intent?.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                LogUtils.iTag("APK", "${pkg}安装成功")
                // pkg!! throws if an added-package intent carries no data.
                SPUtils.getInstance().put(pkg!!, true)
                XDownloadTask.findTask(pkg)?.delete()
            }

            Intent.ACTION_PACKAGE_REMOVED -> {
                LogUtils.iTag("APK", "${pkg}卸载成功")
            }

            Intent.ACTION_PACKAGE_REPLACED -> {
                LogUtils.iTag("APK", "${pkg}更新成功")
            }

        }
        // Posted for every broadcast, including unmatched actions and a null intent, so pkg and
        // action may be null.
        sendEvent(ApkReceiverModel(pkg, intent?.action))
    }
}
