/*
 * Per-month income and payment totals that start at zero and can be updated in place, usable as a
 * BRV ItemHover item whose itemHover defaults to true.
 */
package com.cyvitra.zybox.model

import com.drake.brv.item.ItemHover

data class BillMonthTotalAmount(
    val month: String,
    var income: Float = 0f,
    var payment: Float = 0f,
    override var itemHover: Boolean = true
) : ItemHover
