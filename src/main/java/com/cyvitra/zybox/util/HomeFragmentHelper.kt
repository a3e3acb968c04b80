/*
 * Updates, in place, the models already bound to a home RecyclerView after a gift, a role gift or
 * a coupon is claimed. The three refresh methods scan HomeCarefullyChosens and ItemHomeSuperGame
 * items for a game with the given package_id. Only that game's first gift or coupon is compared.
 * The first hit is changed, notifyDataSetChanged redraws the list, and the whole method returns.
 * replacePreorderGameEntity swaps the GameEntity on every matching ItemHomeGoodNew and leaves the
 * redraw to the caller.
 */
package com.cyvitra.zybox.util

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.getBindingAdapter
import com.drake.brv.utils.getModels
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.HomeCarefullyChosens
import com.cyvitra.zybox.model.ItemHomeGoodNew
import com.cyvitra.zybox.model.ItemHomeSuperGame

object HomeFragmentHelper {
    /**
     * Marks a code-based gift as claimed and stores its code so the bound item can show it.
     */
    fun refreshGiftReceiveState(recyclerView: RecyclerView, packageId: Int, giftId: Int, code: String) {
        // When the adapter has no models, nothing happens.
        recyclerView.getModels<Any>()?.run {
            forEach { itemType ->
                if (itemType is HomeCarefullyChosens) {
                    itemType.games.forEach {
                        if (it.gameEntity.package_id == packageId) {
                            val lstGift = it.gameEntity.gifts
                            if (lstGift != null && lstGift.isNotEmpty()) {
                                // Only gifts[0] is checked. A matching gift further down the list
                                // is not updated.
                                if (lstGift.get(0).id == giftId) {
                                    lstGift.get(0).is_get = true
                                    lstGift.get(0).code = code
                                    recyclerView.getBindingAdapter().notifyDataSetChanged()
                                    // This is a non-local return from refreshGiftReceiveState, so
                                    // later items with the same package are not touched.
                                    return
                                }
                            }
                        }
                    }
                    // Moves on to the next model, like continue. An item matched here cannot also
                    // match the ItemHomeSuperGame branch.
                    return@forEach
                }
                if (itemType is ItemHomeSuperGame) {
                    itemType.games.forEach {
                        if (it.package_id == packageId) {
                            val lstGift = it.gifts
                            if (lstGift != null && lstGift.isNotEmpty()) {
                                if (lstGift.get(0).id == giftId) {
                                    lstGift.get(0).is_get = true
                                    lstGift.get(0).code = code
                                    recyclerView.getBindingAdapter().notifyDataSetChanged()
                                    return
                                }
                            }
                        }
                    }
                    return@forEach
                }
            }
        }
    }

    /**
     * For role-bound gifts, the claiming role is appended to gifts[0].roles instead of setting
     * is_get. This is the same list openSelectRoleDialog reads to mark roles as claimed.
     */
    fun refreshServerGiftReceiveState(recyclerView: RecyclerView, packageId: Int, giftId: Int, roleId: String?) {
        recyclerView.getModels<Any>()?.run {
            forEach { itemType ->
                if (itemType is HomeCarefullyChosens) {
                    itemType.games.forEach {
                        if (it.gameEntity.package_id == packageId) {
                            val lstGift = it.gameEntity.gifts
                            if (lstGift != null && lstGift.isNotEmpty()) {
                                if (lstGift.get(0).id == giftId) {
                                    // roleId must be non-null when a gift matches, or the !!
                                    // throws.
                                    lstGift.get(0).roles.add(roleId!!)
                                    recyclerView.getBindingAdapter().notifyDataSetChanged()
                                    return
                                }
                            }
                        }
                    }
                    return@forEach
                }
                if (itemType is ItemHomeSuperGame) {
                    itemType.games.forEach {
                        if (it.package_id == packageId) {
                            val lstGift = it.gifts
                            if (lstGift != null && lstGift.isNotEmpty()) {
                                if (lstGift.get(0).id == giftId) {
                                    lstGift.get(0).roles.add(roleId!!)
                                    recyclerView.getBindingAdapter().notifyDataSetChanged()
                                    return
                                }
                            }
                        }
                    }
                    return@forEach
                }
            }
        }
    }

    /**
     * Coupons are matched by a String id, unlike the Int id used for gifts, and only their is_get
     * flag is set.
     */
    fun refreshCouponReceiveState(recyclerView: RecyclerView, packageId: Int, couponId: String) {
        recyclerView.getModels<Any>()?.run {
            forEach { itemType ->
                if (itemType is HomeCarefullyChosens) {
                    itemType.games.forEach {
                        if (it.gameEntity.package_id == packageId) {
                            val lstCoupon = it.gameEntity.coupons
                            if (lstCoupon != null && lstCoupon.isNotEmpty()) {
                                // As with gifts, only the first coupon of the game is compared.
                                if (lstCoupon.get(0).id == couponId) {
                                    lstCoupon.get(0).is_get = true
                                    recyclerView.getBindingAdapter().notifyDataSetChanged()
                                    return
                                }
                            }
                        }
                    }
                    return@forEach
                }
                if (itemType is ItemHomeSuperGame) {
                    itemType.games.forEach {
                        if (it.package_id == packageId) {
                            val lstCoupon = it.coupons
                            if (lstCoupon != null && lstCoupon.isNotEmpty()) {
                                if (lstCoupon.get(0).id == couponId) {
                                    lstCoupon.get(0).is_get = true
                                    recyclerView.getBindingAdapter().notifyDataSetChanged()
                                    return
                                }
                            }
                        }
                    }
                    return@forEach
                }
            }
        }
    }

    /**
     * Unlike the refresh methods, this loop has no early return, so every ItemHomeGoodNew with the
     * same package_id gets the new entity. The adapter is not notified here.
     */
    fun replacePreorderGameEntity(recyclerView: RecyclerView, gameEntity: GameEntity) {
        recyclerView.getModels<Any>()?.run {
            forEach { itemType ->
                if (itemType is ItemHomeGoodNew) {
                    // Items with no gameEntity are skipped.
                    itemType.gameEntity?.let { ge ->
                        if (ge.package_id == gameEntity.package_id) {
                            itemType.gameEntity = gameEntity
                        }
                    }
                }
            }
        }
    }
}
