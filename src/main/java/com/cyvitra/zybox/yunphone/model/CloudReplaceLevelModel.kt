/*
 * Wraps a nullable list of CloudReplaceLeveTime options together with an integer number.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudReplaceLevelModel(
    val list: List<CloudReplaceLeveTime>?,
    val number: Int
)
