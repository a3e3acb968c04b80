/*
 * Handles callbacks from the GeTui push SDK. When a client id arrives, it reports the id with a
 * timestamp through StatsHelper and binds it through PushManager. When a transmitted message
 * arrives, it logs the message fields, sends feedback to the SDK and passes the decoded payload to
 * PushMessageSave. The online-state, command-result and service-pid callbacks do nothing.
 */
package com.zenvono.game.push.getui

import android.content.Context
import com.orhanobut.logger.Logger
import com.zenvono.game.data.source.remote.ApiRequest2
import com.zenvono.game.helper.StatsHelper
import com.zenvono.game.push.PushManager
import com.zenvono.game.push.PushMessageSave
import com.zenvono.game.util.TimeUtil
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTTransmitMessage

class GTIntentService : com.igexin.sdk.GTIntentService() {

    override fun onReceiveOnlineState(context: Context?, b: Boolean) {
    }

    override fun onReceiveCommandResult(context: Context?, gtCmdMessage: GTCmdMessage?) {
    }

    companion object {
        private val Tag = "GeTuiPush:"

        /**
         * Holds the last client id reported in this process. It lives in the companion object, so
         * it is shared by every service instance and is lost when the process dies; a new process
         * therefore reports and binds again.
         */
        var id = ""
    }

    override fun onReceiveClientId(context: Context?, clientid: String) {
        // If the same id arrives twice, both the stats report and the bind are skipped.
        if (id != clientid) {
            id = clientid
            StatsHelper.report(ApiRequest2.ApiRequestBuilder.create()
                    .param("client_id", clientid)
                    .param("open_count", TimeUtil.getTimestamp())
                    .request()
                    .convert()
                    .toMap())
            PushManager.geTuiRegIdBind(id)
        }
    }

    override fun onReceiveServicePid(context: Context?, i: Int) {
    }

    override fun onReceiveMessageData(context: Context?, gtTransmitMessage: GTTransmitMessage?) {
        if (context == null || gtTransmitMessage == null)
            return
        val appid = gtTransmitMessage.appid
        val taskid = gtTransmitMessage.taskId
        val messageid = gtTransmitMessage.messageId

        val payload = gtTransmitMessage.payload
        val pkg = gtTransmitMessage.pkgName
        val cid = gtTransmitMessage.clientId

        Logger.i(Tag + "appid = $appid\ntaskid = $taskid\nmessageid = $messageid\npkg = $pkg\ncid = $cid \npayload= ${payload.str()}")
        // Feedback is sent before the payload is saved, using the task id and message id of this
        // message.
        com.igexin.sdk.PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001)
        PushMessageSave.save(payload.str())
    }

    /**
     * Kotlin's String(ByteArray) decodes the bytes as UTF-8.
     */
    private fun ByteArray.str() = String(this)
}
