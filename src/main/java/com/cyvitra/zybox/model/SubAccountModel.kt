/*
 * One sub-account row; checked is the only mutable field, and it defaults to false.
 */
package com.cyvitra.zybox.model

/**
 * description：子账号列表
 */

data class SubAccountModel(
    val cp_name: String,
    val cp_uid: String,
    val id: String,
    val is_default: String,
    val role_count: Int,
    val role_info: SubAccountRoleInfo?,
    val running_status: Int,
    val status: String,
    val subtoken: String,
    var checked: Boolean = false
) {
    // 是否已经云登录了
    fun isCloudLogin(): Boolean {
        // Only running_status 1 means logged in; any other value gives false.
        return running_status == 1
    }
}
