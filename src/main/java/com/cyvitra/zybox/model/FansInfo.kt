/*
 * Pairs a BbsThreadModel.User with a UserFollow; both fields are reassignable.
 */
package com.cyvitra.zybox.model

data class FansInfo(var user: BbsThreadModel.User, var userFollow: UserFollow)
