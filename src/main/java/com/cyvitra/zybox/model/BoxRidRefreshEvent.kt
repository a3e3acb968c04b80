package com.cyvitra.zybox.model

//触发box_rid更新
data class BoxRidRefreshEvent(
    val boxRid: String?
)
