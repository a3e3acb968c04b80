/*
 * Pairs an AppUtils.AppInfo with a mutable isSelect flag that starts false.
 */
package com.cyvitra.zybox.yunphone.model

import com.blankj.utilcode.util.AppUtils

data class CloudUploadAppModel(
    val info: AppUtils.AppInfo,
    var isSelect: Boolean = false,
) {
}
