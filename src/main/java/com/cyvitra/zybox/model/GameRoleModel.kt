package com.cyvitra.zybox.model

/**
 * api/user/game/role_list 返回的角色，与 RoleModel 是同一个模型
 */
typealias GameRoleModel = RoleModel
