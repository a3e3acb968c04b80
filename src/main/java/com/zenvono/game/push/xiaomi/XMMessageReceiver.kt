/*
 * Handles Xiaomi push SDK callbacks. A successful register command result whose first argument
 * differs from the stored regId becomes the new regId and is bound through PushManager. A
 * pass-through message with non-empty content is saved through PushMessageSave.
 */
package com.zenvono.game.push.xiaomi

import android.content.Context
import com.orhanobut.logger.Logger
import com.zenvono.game.push.PushManager
import com.zenvono.game.push.PushMessageSave
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class XMMessageReceiver : PushMessageReceiver() {

    companion object {
        private val Tag = "XMPush:"

        /**
         * Holds the registration id last bound in this process. It is shared through the companion
         * object, so a repeated identical register result does not bind again.
         */
        var regId: String? = null
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        super.onCommandResult(context, message)
        val command = message.command
        val params = message.commandArguments
        // A missing argument becomes null instead of indexing past the list; for example, a
        // one-element list gives cmdArg2 = null.
        val cmdArg1 = if (params != null && params.size > 0) params[0] else null
        val cmdArg2 = if (params != null && params.size > 1) params[1] else null
        Logger.i(Tag + "cmdArg1=$cmdArg1,cmdArg2=$cmdArg2")
        when (command) {
            MiPushClient.COMMAND_REGISTER -> {
                if (message.resultCode == 0L && regId != cmdArg1) {
                    regId = cmdArg1
                    PushManager.xiaomiRegIdBind(regId!!)
                }
            }
        }
    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        super.onReceivePassThroughMessage(context, message)
        // Null and empty content are both skipped, but the log line below still runs and prints
        // null when the message is missing.
        if (!message?.content.isNullOrEmpty()) {
            PushMessageSave.save(message!!.content)
        }
        Logger.i(Tag + message?.content)
    }
}
