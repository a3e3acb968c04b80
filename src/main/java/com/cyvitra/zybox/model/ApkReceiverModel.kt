/*
 * Carries a nullable package name and intent string together.
 */
package com.cyvitra.zybox.model

data class ApkReceiverModel(
    val packageName: String?,
    val intent: String?
)
