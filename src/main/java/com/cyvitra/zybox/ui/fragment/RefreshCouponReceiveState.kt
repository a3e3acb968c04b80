package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.CouponReceiveState
import com.cyvitra.zybox.util.HomeFragmentHelper

/**
 * Coupons pass only package id and coupon id, with no code or role.
 */
fun TabHomeFragment.refreshCouponReceiveState(data: CouponReceiveState) {
    HomeFragmentHelper.refreshCouponReceiveState(
        binding.recyclerView,
        data.packageId,
        data.couponId
    )
}
