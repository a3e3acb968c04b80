/*
 * Wraps a single nullable package string, and data-class equality compares only that value.
 */
package com.cyvitra.zybox.model

data class RunDownloadEvent(
    val pkg: String?
)
