/*
 * Forwards the confirmed machine to the activity's surePay. It sends null instead whenever
 * user_phone_id is null or empty.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.CloudPhoneMachine

class MachineConfirmCallback(private val activity: CloudphoneSpecialPriceActivity) : (CloudPhoneMachine) -> Unit {
    override fun invoke(it: CloudPhoneMachine) {
        if (it.user_phone_id.isNullOrEmpty()) {
            activity.surePay(null)
        } else {
            activity.surePay(it)
        }
    }
}
