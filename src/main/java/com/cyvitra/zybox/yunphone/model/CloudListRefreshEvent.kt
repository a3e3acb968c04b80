/*
 * Event with an optional tag that is null when the caller omits it.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudListRefreshEvent(val tag: String? = null
)
