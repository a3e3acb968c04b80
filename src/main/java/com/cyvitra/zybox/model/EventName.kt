/*
 * Holds an event name; id defaults to 0 when the caller omits it.
 */
package com.cyvitra.zybox.model

data class EventName(
    val name:String,
    val id: Int=0
)
