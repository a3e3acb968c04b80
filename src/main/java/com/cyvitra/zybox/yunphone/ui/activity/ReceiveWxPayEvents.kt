/*
 * Subscribes to the broadcast channel and runs block for every WxPayEvent whose tag is listed, or
 * for all of them when tags is empty; it suspends until the channel closes.
 */
package com.cyvitra.zybox.yunphone.ui.activity

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.WxPayEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

//微信支付结果监听器
suspend fun CoroutineScope.receiveWxPayEvents(tags : Array<String> = arrayOf(),block : suspend CoroutineScope.(WxPayEvent) -> Unit){
    broadcastChannel.openSubscription().consumeEach { channelEvent ->
        if(channelEvent.event is WxPayEvent){
            if(tags.isEmpty() || tags.contains(channelEvent.tag)){
                block(channelEvent.event as WxPayEvent)
            }
        }
    }
}
