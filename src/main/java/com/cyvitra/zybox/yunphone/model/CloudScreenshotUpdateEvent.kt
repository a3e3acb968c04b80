/*
 * Wraps a list of CloudScreenshotUpdateData; equality compares the lists element by element.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudScreenshotUpdateEvent(
    val list: List<CloudScreenshotUpdateData>
)
