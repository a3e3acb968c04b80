/*
 * Date entry implementing BRV's ItemHover; itemHover defaults to true, so each row is marked as a
 * hover item.
 */
package com.cyvitra.zybox.model

import com.drake.brv.item.ItemHover

data class MemberScoreDate(
    val date: String,
    override var itemHover: Boolean = true

) : ItemHover
