package com.cyvitra.zybox.model

/**
 * GroupRole — a role group.
 *
 * @param groupId   Group ID
 * @param groupName Display name
 * @param groupIcon Icon of the group
 * @param isDisplay Whether the group is displayed (true by default)
 */
data class GroupRole(
    var groupId: Int,
    var groupName: String,
    var groupIcon: String = "",
    var isDisplay: Boolean = true,

    var level: Int = 0,
)
