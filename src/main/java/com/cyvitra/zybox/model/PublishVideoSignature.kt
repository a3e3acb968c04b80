/*
 * Wraps a single token string that may be null, so callers must null-check it.
 */
package com.cyvitra.zybox.model

data class PublishVideoSignature(
    val token: String?
)
