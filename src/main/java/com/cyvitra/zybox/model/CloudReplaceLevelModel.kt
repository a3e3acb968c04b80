/*
 * Pairs a CloudReplaceLeveTime list that may be null with an integer number.
 */
package com.cyvitra.zybox.model

data class CloudReplaceLevelModel(
    val list: List<CloudReplaceLeveTime>?,
    val number: Int,
)
