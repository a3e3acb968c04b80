package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ServerGiftReceiveState
import com.cyvitra.zybox.util.HomeFragmentHelper

/**
 * 刷新游戏区服礼包领取状态
 */
private fun TabHotGameFragment.refreshServerGiftReceiveState(state: ServerGiftReceiveState) {
    // 更新游戏区服礼包领取状态
    HomeFragmentHelper.refreshServerGiftReceiveState(
        binding.recyclerView, state.packageId, state.giftId, state.roleId
    )
}
