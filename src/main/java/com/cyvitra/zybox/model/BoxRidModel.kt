/*
 * Wraps one nullable box_rid string, the only field this model carries.
 */
package com.cyvitra.zybox.model

data class BoxRidModel(
    val box_rid: String?
)
