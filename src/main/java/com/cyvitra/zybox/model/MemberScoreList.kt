/*
 * Pairs a non-null list of MemberScoreModel entries with an integer total.
 */
package com.cyvitra.zybox.model

data class MemberScoreList(
    val list: List<MemberScoreModel>,
    val total: Int
)
