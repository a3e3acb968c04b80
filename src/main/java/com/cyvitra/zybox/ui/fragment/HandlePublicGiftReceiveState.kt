/*
 * Forwards a public gift's package id, gift id and code to the fragment's code-gift refresh.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.PublicGiftReceiveState

/**
 * @Description: 处理公共礼包更新
 */
fun TabHomeWelfareFragment.handlePublicGiftReceiveState(state: PublicGiftReceiveState) {
    refreshCodeGiftReceiveState(state.packageId, state.giftId, state.code)
}
