package com.cyvitra.zybox.yunphone.ui.activity

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.WxPayEvent
import kotlinx.coroutines.CoroutineScope

//微信支付结果监听器
suspend fun CoroutineScope.receiveWxPayEvents(tags : Array<String> = arrayOf(),block : suspend CoroutineScope.(WxPayEvent) -> Unit){
    // Loops until the scope is cancelled or the channel closes; empty tags accept every
    // WxPayEvent.
    for(channelEvent in broadcastChannel.openSubscription()){
        if(channelEvent.event is WxPayEvent){
            if(tags.isEmpty() || tags.contains(channelEvent.tag)){
                block(channelEvent.event as WxPayEvent)
            }
        }
    }
}
