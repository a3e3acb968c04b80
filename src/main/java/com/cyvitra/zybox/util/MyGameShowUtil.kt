/*
 * Runs a one-second-step countdown through UiThreadX.runDelay. At the end it sets a flag in
 * SPUtils that disables the "my game" module for good, then runs the callback unless the lifecycle
 * owner is destroyed. isCountDowning is only ever set to true, so after the first countdown
 * starts, later calls in the same process return early.
 */
package com.cyvitra.zybox.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SPUtils

/**
 * 我的游戏工具类（控制我的游戏模块显示）
 */
object MyGameShowUtil {

    private const val KEY_DISABLED = "mygame_disabled"

    // 当前是否正在倒计时
    private var isCountDowning = false


    fun isDisabled(): Boolean {
        return SPUtils.getInstance().getBoolean(KEY_DISABLED, false)
    }

    private fun disable() {
        SPUtils.getInstance().put(KEY_DISABLED, true)
    }


    /**
     * [count]为倒计时，单位为秒
     */
    fun countdown(count: Long, lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        if (isCountDowning) return
        // Once the flag is stored, no countdown starts again, even after a restart.
        if (isDisabled()) return
        isCountDowning = true
        internalCountdown(count, lifecycleOwner, callback)
    }

    private fun internalCountdown(count: Long, lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        if (count <= 0) {
            disable()

            // The flag is saved before this check, so a destroyed owner still leaves the module
            // disabled. It only skips the callback.
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return

            callback.invoke()
            return
        }

        // Each tick schedules the next with count - 1. A count of 3 runs at 3, 2, 1 and 0, so the
        // callback fires after about three seconds.
        UiThreadX.runDelay({
            internalCountdown(count - 1, lifecycleOwner, callback)
        }, 1000)
    }
}
