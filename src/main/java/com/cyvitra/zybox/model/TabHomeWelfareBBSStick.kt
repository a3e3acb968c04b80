package com.cyvitra.zybox.model

import androidx.annotation.Keep

/**
 * description：福利大厅  置顶帖合集
 */
@Keep
data class TabHomeWelfareBBSStick(
    val list: List<BbsThreadStick>
)
