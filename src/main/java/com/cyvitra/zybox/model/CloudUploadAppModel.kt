/*
 * Pairs an installed app's AppUtils.AppInfo with a mutable selection flag that starts false.
 */
package com.cyvitra.zybox.model

import com.blankj.utilcode.util.AppUtils

data class CloudUploadAppModel(
    val info: AppUtils.AppInfo,
    var isSelect: Boolean = false
)
