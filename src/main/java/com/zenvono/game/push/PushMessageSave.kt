/*
 * Turns a pushed JSON message into stored rows. It decodes a MessageDetailItem and drops it if its
 * account is empty or its msgId is already cached or saved. Otherwise it bumps the unread count of
 * the account's MessageItem, creating the group if none exists. Both rows are written in one
 * transaction. Only after that succeeds are the caches, the event bus and, in the background, a
 * notification updated.
 */
package com.zenvono.game.push

import android.graphics.Bitmap
import com.zenvono.game.DownloadStore
import com.zenvono.game.EventBusHelper
import com.zenvono.game.GameApp
import com.zenvono.game.GameEvents
import com.zenvono.game.R
import com.zenvono.game.data.entities.MessageDetailItem
import com.zenvono.game.data.entities.MessageItem
import com.zenvono.game.data.source.cache.EntityStore
import com.zenvono.game.helper.GsonHelper
import com.zenvono.game.ui.subscribe.SubscribeNotifier
import com.bumptech.glide.Glide
import com.orm.SugarRecord

object PushMessageSave {

    /**
     * 保存推送的消息详情并更新所属消息组，应用不在前台时弹出通知。
     */
    fun save(data: String) {
        try {
            val messageDetail = GsonHelper.gson.fromJson(data, MessageDetailItem::class.java)
            // getOrLoad checks the cache first and falls back to the database query, so a repeated
            // msgId is skipped and each push is stored once.
            if (messageDetail.msgAccount.isNotEmpty() && DownloadStore.messageDetailStore().getOrLoad(messageDetail.msgId) {
                        SugarRecord.find(MessageDetailItem::class.java, "msg_id=?", messageDetail.msgId).firstOrNull()
                    } as MessageDetailItem? == null) {
                // Without a signed-in user, messages are filed under uid "0".
                messageDetail.uid = GameApp.user?.uId ?: "0"
                val accountId = messageDetail.msgAccount
                val userId = messageDetail.uid
                var messageGroup = DownloadStore.messageGroupStore().getOrLoad(accountId) {
                    SugarRecord.find(MessageItem::class.java, "account=? and uid=?", accountId, userId).firstOrNull()
                } as MessageItem?
                if (messageGroup == null)
                    messageGroup = MessageItem(messageDetail.msgAccount, userId)
                val timeMills = System.currentTimeMillis()
                // Example: a group with unReadNum 3 becomes 4, with this message's title as its
                // latest and the same timeMills that is stamped on the detail below.
                messageGroup.update(messageDetail.accountName, messageDetail.accountIco,
                        messageGroup.unReadNum + 1, messageDetail.title, timeMills)
                messageDetail.time = timeMills
                // saveInTx writes both rows together; if it returns false, the caches, the event
                // and the notification are all skipped.
                if (SugarRecord.saveInTx(messageDetail, messageGroup)) {
                    (DownloadStore.messageGroupStore() as EntityStore).put(messageGroup.account, messageGroup)
                    (DownloadStore.messageDetailStore() as EntityStore).put(messageDetail.msgId, messageDetail)
                    EventBusHelper.post(GameEvents.Message(messageGroup.account, timeMills.toString()))
                    if (!GameApp.isForeground) {
                        // get() blocks until the 100x100 bitmap is loaded, so save must run off
                        // the main thread.
                        val bitmap = Glide.with(GameApp.appContext).load(messageGroup.icon).asBitmap()
                                .a(R.drawable.ic_launcher).into(100, 100).get() as Bitmap
                        SubscribeNotifier.show(GameApp.appContext, messageGroup, bitmap)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, from bad JSON to the icon load, is only printed. If the icon load
            // fails, the rows, caches and event already exist but no notification is shown.
            e.printStackTrace()
        }
    }
}
