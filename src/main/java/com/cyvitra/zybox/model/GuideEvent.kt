/*
 * Immutable value carrying a single Int position, with value-based equals and copy.
 */
package com.cyvitra.zybox.model

data class GuideEvent(
    val position: Int
)
