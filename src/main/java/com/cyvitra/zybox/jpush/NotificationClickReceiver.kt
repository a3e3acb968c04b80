/*
 * Receives the broadcast that fires when a notification built by NotificationUtil is tapped. It
 * logs the tap and reads the "customString" extra, and catches and logs any exception, including
 * the one thrown when intent is null.
 */
package com.cyvitra.zybox.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.LogUtils

class NotificationClickReceiver : BroadcastReceiver() {

    companion object{
        private const val TAG = "NotifClickReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.e(TAG, "userClick:自定义通知被点击啦！！！ ")
        try {
            intent!!.getStringExtra("customString")
        } catch (e: Exception) {
            LogUtils.e(TAG, "jumpIntent error : $e")
        }
    }

}
