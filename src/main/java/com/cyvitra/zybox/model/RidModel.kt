/*
 * Carries the is_client_report flag alongside a rid string that may be null.
 */
package com.cyvitra.zybox.model

data class RidModel(
    val is_client_report: Boolean,
    val rid: String?
)
