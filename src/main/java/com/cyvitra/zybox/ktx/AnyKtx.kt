/*
 * Null-check helpers that run a block or pick between two, plus conversion of an array into a
 * JSONArray in element order.
 */
package com.cyvitra.zybox.ktx

import org.json.JSONArray

inline fun <T> T?.nil(block: () -> Unit) {
    if (this == null) block()
}

inline fun <T> T?.nilOrNo(block: () -> Unit, block1: () -> Unit) {
    if (this == null) block() else block1()
}

inline fun <T> Array<T>.toJsonArray(): JSONArray {
    val array = JSONArray()
    forEach {
        array.put(it)
    }
    return array
}
