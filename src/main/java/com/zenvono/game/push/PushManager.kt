/*
 * Starts the two push SDKs and reports each one's client id to the server. geTuiPushInit registers
 * the service and the intent service and then applies the on/off switch. geTuiPushOpen can also be
 * called alone later to flip that switch. xmPushInit installs XMLogger before registering with
 * MiPushClient.
 */
package com.zenvono.game.push

import android.content.Context
import com.zenvono.game.data.source.remote.ApiRequest
import com.zenvono.game.data.source.remote.ApiRequest2
import com.zenvono.game.push.getui.GTIntentService
import com.zenvono.game.push.getui.GTPushService
import com.zenvono.game.push.xiaomi.XMLogger
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient

object PushManager {

    fun geTuiPushInit(context: Context, isPushOn: Boolean) {
        com.igexin.sdk.PushManager.getInstance().initialize(context.applicationContext, GTPushService::class.java)
        com.igexin.sdk.PushManager.getInstance().registerPushIntentService(context.applicationContext, GTIntentService::class.java)
        // Applied right after initialization so the isPushOn switch takes effect from the start.
        geTuiPushOpen(context, isPushOn)
    }

    fun geTuiPushOpen(context: Context,isPushOn: Boolean) {
        when (isPushOn) {
            true -> com.igexin.sdk.PushManager.getInstance().turnOnPush(context.applicationContext)
            false -> com.igexin.sdk.PushManager.getInstance().turnOffPush(context.applicationContext)
        }
    }

    fun geTuiRegIdBind(id: String) {
        // Both callbacks are empty, so success and failure are ignored. Unlike xiaomiRegIdBind, no
        // type param is sent.
        ApiRequest.request(
                ApiRequest2.builder
                        .start()
                        .param("client_id", id)
                        .build(),
                { }, { }
        )
    }

    fun xiaomiRegIdBind(id: String) {
        ApiRequest.request(
                ApiRequest2.builder
                        .start()
                        .param("client_id", id)
                        .param("type", "xiaomi")
                        .build(),
                { }, { }
        )
    }

    fun xmPushInit(context: Context) {
        // Set before registerPush so the SDK's logging during registration goes through XMLogger.
        Logger.setLogger(context, XMLogger())
        MiPushClient.registerPush(context.applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
    }
}
