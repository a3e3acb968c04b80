/*
 * Pairs an integer type and a display name with a drawable resource id for the icon.
 */
package com.cyvitra.zybox.model

import androidx.annotation.DrawableRes

data class CloudMoreOperationModel(val type: Int, @DrawableRes val icon: Int, val name: String)
