/*
 * Immutable value holding one flag, isComplete, compared by value as a data class.
 */
package com.cyvitra.zybox.model

data class GuideCompleteEvent(
    val isComplete: Boolean
)
