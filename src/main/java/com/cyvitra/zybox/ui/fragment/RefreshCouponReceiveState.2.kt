package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.CouponReceiveState
import com.cyvitra.zybox.util.HomeFragmentHelper

/**
 * 刷新游戏优惠券领取状态
 */
private fun TabHotGameFragment.refreshCouponReceiveState(state: CouponReceiveState) {
    // 更新游戏优惠券领取状态
    HomeFragmentHelper.refreshCouponReceiveState(
        binding.recyclerView, state.packageId, state.couponId
    )
}
