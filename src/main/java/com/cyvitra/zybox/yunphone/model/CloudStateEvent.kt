/*
 * Carries a single Int type; two instances are equal when their types match.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudStateEvent(val type: Int) {

}
