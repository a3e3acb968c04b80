/*
 * Holds a read-only enable flag together with a desc text.
 */
package com.cyvitra.zybox.model

data class CreateThread(
    val enable: Boolean,
    val desc:String
)
