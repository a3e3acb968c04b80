/*
 * Header data with a nullable role list plus thread and user counts.
 */
package com.cyvitra.zybox.model

data class GameHeaderInfo(val roles: List<RoleModel>?, val threadCount: Int, val userCount: Int)
