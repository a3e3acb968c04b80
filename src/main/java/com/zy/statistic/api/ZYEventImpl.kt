/*
 * Implements ZYEvent by forwarding every call to the EventCore that setUp fetches under the name
 * "ZYEventImpl". setUp must run before init and the other calls, because until then the field is
 * null and the safe calls skip each request without any error. Star-projected event maps are cast
 * to HashMap<String, Any?> before they are forwarded.
 */
package com.zy.statistic.api

import android.content.Context
import com.zy.statistic.EventCore
import java.util.HashMap

class ZYEventImpl : ZYEvent {

    /**
     * Stays null until setUp has run.
     */
    private var zyEventImpl: EventCore? = null

    fun setUp() {
        // Each call reassigns the field with whatever get returns for this name.
        EventCore.get("ZYEventImpl").let {
            zyEventImpl = it
        }
    }

    /**
     * Forwards the context and project credentials, and has no effect before setUp.
     */
    fun init(context: Context?, projectId: String?, projectKey: String?){
        zyEventImpl?.init(context,projectId,projectKey)
    }

    /**
     * Generic erasure means the cast checks nothing at runtime, so the map's values are not
     * validated here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun pushEvent(eventName: String?, accountId: String?, map: HashMap<String, *>?) {
        zyEventImpl?.pushEvent(eventName, accountId, map as HashMap<String, Any?>?)
    }

    @Suppress("UNCHECKED_CAST")
    override fun pushEvent(eventName: String?, map: HashMap<String, *>?) {
        // Sends null as the account id.
        zyEventImpl?.pushEvent(eventName, null, map as HashMap<String, Any?>?)
    }

    override fun userSet(accountId: String?, map: HashMap<String, Any>?) {
        zyEventImpl?.userSet(accountId, map)
    }

    override fun userAdd(accountId: String?, map: HashMap<String, Int>?) {
        zyEventImpl?.userAdd(accountId, map)
    }

    override fun userOnce(accountId: String?, map: HashMap<String, Any>?) {
        zyEventImpl?.userOnce(accountId, map)
    }

    override fun userUnset(accountId: String?, vararg keys: String) {
        // The spread operator passes the vararg array through as separate keys.
        zyEventImpl?.userUnset(accountId, *keys)
    }

    override fun userDel(accountId: String?) {
        zyEventImpl?.userDel(accountId)
    }

    override fun addOrUpdatePublicData(key: String?, value: Any?) {
        zyEventImpl?.addOrUpdatePublicData(key, value)
    }

    override fun addOrUpdatePublicData(data: HashMap<String, Any>?) {
        zyEventImpl?.addOrUpdatePublicData(data)
    }

    override fun removePublicData(key: String?) {
        zyEventImpl?.removePublicData(key)
    }
}
