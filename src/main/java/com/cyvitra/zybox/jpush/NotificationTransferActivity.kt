/*
 * Short-lived screen that BoxJPushMessageReceiver starts on a tap while MainActivity is in the
 * stack. It hands the "notification" string extra to JPushManager and finishes in every case.
 */
package com.cyvitra.zybox.jpush

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.cyvitra.zybox.manager.JPushManager

/**
 * 点击通知后的中转页面
 */
class NotificationTransferActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent

        var payload: String? = null
        if (intent != null) {
            payload = intent.getStringExtra("notification")

        }
        // A null, empty or whitespace-only payload skips the scheme call and only logs after
        // finishing.
        if (!payload.isNullOrBlank()) {
            JPushManager.startMessageScheme(this,payload)
            finish()
            return
        }
        finish()
        LogUtils.iTag("PUSH_TAG","跳转页面不存在")


    }

}
