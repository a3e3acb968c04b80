/*
 * Holds an integer type with an Android Bundle, keeping the Bundle reference it was given.
 */
package com.cyvitra.zybox.model

import android.os.Bundle

data class MachineModifyStateInvoker(
    val type: Int,
    val bundle: Bundle
)
