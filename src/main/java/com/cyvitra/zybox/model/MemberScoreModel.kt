/*
 * One score record holding peas and current_peas counts, a description, two ids and a create_ts
 * timestamp.
 */
package com.cyvitra.zybox.model

data class MemberScoreModel(
    val create_ts: Long,
    val current_peas: Int,
    val desc: String ,
    val id: Int,
    val m_uid: Int,
    val peas: Int
)
