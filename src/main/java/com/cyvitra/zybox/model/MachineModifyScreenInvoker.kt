/*
 * Immutable pair of a userPhoneId string and an integer screen value, compared by value.
 */
package com.cyvitra.zybox.model

data class MachineModifyScreenInvoker(
    val userPhoneId: String,
    val screen: Int
)
