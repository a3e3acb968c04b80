/*
 * Handles coupon-dialog events for the special-price screen. Only event code 2 acts: it clears
 * cached request time and opens MainActivity. Position and item are ignored.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.ui.dialog.CouponListDialog

class CouponSelectedCallback(private val activity: CloudphoneSpecialPriceActivity) : (Int, Int, CouponListDialog.CouponModel?) -> Unit {
    override fun invoke(what: Int, position: Int, item: CouponListDialog.CouponModel?) {
        if(what == 2){
            // The key includes the user's ucid. With no logged-in user it ends in "null".
            SPUtils.getInstance().put("cloudphone_cache_reqtime_" + UserManager.getLoginUser()?.ucid, 0L)
            ActivityUtils.startActivity(Intent(activity, MainActivity::class.java))
        }
    }
}
