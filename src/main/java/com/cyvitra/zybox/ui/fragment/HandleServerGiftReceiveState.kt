/*
 * Passes a server gift's state to the fragment's server-gift refresh.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ServerGiftReceiveState

/**
 * @Description: 处理区服礼包更新
 */
fun TabHomeWelfareFragment.handleServerGiftReceiveState(state: ServerGiftReceiveState) {
    // Throws NullPointerException when the state carries no role id.
    refreshServerGiftReceiveState(state.packageId, state.giftId, state.roleId!!)
}
