/*
 * Pairs giftTotal and yunAppTotal counts with a mutable guidePosition that defaults to -1.
 */
package com.cyvitra.zybox.model

data class TabHomeWelfareTop(
    val giftTotal: Int,
    val yunAppTotal: Int,
    var guidePosition: Int = -1
)
