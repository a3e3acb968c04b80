/*
 * Declares an analytics contract: pushing named events with an optional account id and a property
 * map, editing per-account user properties (set, add, once, unset, delete), and adding, updating
 * or removing public data entries.
 */
package com.zy.statistic.api

import java.util.HashMap

interface ZYEvent {


    fun pushEvent(eventName: String?, accountId: String?, map: HashMap<String, *>?)

    /**
     * The same as the account form, but with no account id.
     */
    fun pushEvent(eventName: String?, map: HashMap<String, *>?)

    fun userSet(accountId: String?, map: HashMap<String, Any>?)

    fun userAdd(accountId: String?, map: HashMap<String, Int>?)

    fun userOnce(accountId: String?, map: HashMap<String, Any>?)

    fun userUnset(accountId: String?, vararg keys: String)

    fun userDel(accountId: String?)

    fun addOrUpdatePublicData(key: String?, value: Any?)

    fun addOrUpdatePublicData(data: HashMap<String, Any>?)

    fun removePublicData(key: String?)


}
