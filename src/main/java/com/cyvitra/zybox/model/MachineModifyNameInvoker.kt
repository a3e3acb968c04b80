/*
 * Immutable pair of a userPhoneId string and a name string, compared by value.
 */
package com.cyvitra.zybox.model

data class MachineModifyNameInvoker(
    val userPhoneId: String,
    val name: String
)
