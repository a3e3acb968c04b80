package com.zenvono.game.data.entities

/**
 * 下载进度
 */

data class Progress(var progress: Long,
                    var max: Long,
                    var any: Any,
                    var status: Int = -1,
                    var url: String = ""
)
