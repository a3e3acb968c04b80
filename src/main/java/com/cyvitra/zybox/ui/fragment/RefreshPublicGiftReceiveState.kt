/*
 * Forwards a public gift receive state's package id, gift id and code, with a tab's recycler view,
 * to HomeFragmentHelper's gift refresh.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.PublicGiftReceiveState
import com.cyvitra.zybox.util.HomeFragmentHelper

fun TabHomeFragment.refreshPublicGiftReceiveState(data: PublicGiftReceiveState) {
    // Besides the ids, the state's code is passed on.
    HomeFragmentHelper.refreshGiftReceiveState(
        binding.recyclerView,
        data.packageId,
        data.giftId,
        data.code
    )
}

/**
 * 刷新游戏公共礼包领取状态
 */
private fun TabHotGameFragment.refreshPublicGiftReceiveState(state: PublicGiftReceiveState) {
    // 更新游戏公共礼包领取状态
    HomeFragmentHelper.refreshGiftReceiveState(
        binding.recyclerView, state.packageId, state.giftId, state.code
    )
}
