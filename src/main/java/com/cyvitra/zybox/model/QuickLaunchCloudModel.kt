/*
 * Immutable pair of a userPhoneId string and an integer cloudPhoneType, compared by value.
 */
package com.cyvitra.zybox.model

data class QuickLaunchCloudModel(
    val userPhoneId: String,
    val cloudPhoneType: Int
)
