/*
 * Carries one isFull flag; data-class equality and hashing depend only on it.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudToggleFullEvent(val isFull: Boolean) {

}
