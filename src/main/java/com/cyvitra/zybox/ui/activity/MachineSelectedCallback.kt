/*
 * Logs the selected machine at error level, then passes it unchanged, possibly null, to surePay.
 */
package com.cyvitra.zybox.ui.activity

import com.blankj.utilcode.util.LogUtils
import com.cyvitra.zybox.model.CloudPhoneMachine

// 购买机器
class MachineSelectedCallback(private val activity: CloudphoneSpecialPriceActivity) : (CloudPhoneMachine?) -> Unit {
    override fun invoke(machine: CloudPhoneMachine?) {
        LogUtils.e(machine.toString())
        activity.surePay(machine)
    }
}
