/*
 * Forwards a coupon receive state's package and coupon ids, together with a tab's recycler view,
 * to HomeFragmentHelper's coupon refresh.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.CouponReceiveState
import com.cyvitra.zybox.util.HomeFragmentHelper

/**
 * Public for the home tab; the hot-game twin below is private to this file.
 */
fun TabHomeFragment.refreshCouponReceiveState(data: CouponReceiveState) {
    HomeFragmentHelper.refreshCouponReceiveState(
        binding.recyclerView,
        data.packageId,
        data.couponId
    )
}

/**
 * 刷新游戏优惠券领取状态
 */
private fun TabHotGameFragment.refreshCouponReceiveState(state: CouponReceiveState) {
    // 更新游戏优惠券领取状态
    HomeFragmentHelper.refreshCouponReceiveState(
        binding.recyclerView, state.packageId, state.couponId
    )
}
