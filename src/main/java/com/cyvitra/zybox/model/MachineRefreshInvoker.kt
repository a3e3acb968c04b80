/*
 * Holds one optional tag string, which is null when the constructor omits it.
 */
package com.cyvitra.zybox.model

data class MachineRefreshInvoker(val tag: String? = null)
