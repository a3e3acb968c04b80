/*
 * Holds one BBSPublishVideoX103 under the name 103, which Kotlin accepts only inside backticks.
 */
package com.cyvitra.zybox.model

data class BBSPublishVideoIndexes(
    val `103`: BBSPublishVideoX103,
)
