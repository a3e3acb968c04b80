/*
 * Holds a download URL paired with a package name.
 */
package com.cyvitra.zybox.model

data class ApkData(
    val downloadurl: String,
    val pkg: String
)
