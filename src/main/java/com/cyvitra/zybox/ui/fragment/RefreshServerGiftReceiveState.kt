/*
 * Forwards a server gift receive state's package id, gift id and role id, with a tab's recycler
 * view, to HomeFragmentHelper's server gift refresh.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ServerGiftReceiveState
import com.cyvitra.zybox.util.HomeFragmentHelper

fun TabHomeFragment.refreshServerGiftReceiveState(data: ServerGiftReceiveState) {
    // The role id goes where the public gift refresh passes a code.
    HomeFragmentHelper.refreshServerGiftReceiveState(
        binding.recyclerView,
        data.packageId,
        data.giftId,
        data.roleId
    )
}

/**
 * 刷新游戏区服礼包领取状态
 */
private fun TabHotGameFragment.refreshServerGiftReceiveState(state: ServerGiftReceiveState) {
    // 更新游戏区服礼包领取状态
    HomeFragmentHelper.refreshServerGiftReceiveState(
        binding.recyclerView, state.packageId, state.giftId, state.roleId
    )
}
