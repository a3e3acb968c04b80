/*
 * Wraps one immutable Boolean, `isOver`, in a kept data class.
 */
package com.cyvitra.zybox.model

import androidx.annotation.Keep

@Keep
data class NewUserGuideProcessStatus(
    val isOver: Boolean,
)
