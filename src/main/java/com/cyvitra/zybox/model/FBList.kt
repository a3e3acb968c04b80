/*
 * Bundles a list of FBModel entries with a separate Int total.
 */
package com.cyvitra.zybox.model

data class FBList(
    val list: List<FBModel>,
    val total: Int
)
