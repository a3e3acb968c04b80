/*
 * Carries one isOver flag; instances holding the same flag compare equal.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudTryOverEvent(
    val isOver: Boolean
) {
}
