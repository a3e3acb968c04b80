/*
 * Handles a change of the stored user. On sign-out or a different user id it clears the user
 * caches. A non-null new user is sent to analytics and saved in the DAO, and on sign-out the old
 * user is deleted. It then rebinds any non-empty push registration ids and posts
 * UserChangeEvent(new, old).
 */
package com.zenvono.game

import com.zenvono.game.Events.UserChangeEvent
import com.zenvono.game.data.entities.User
import com.zenvono.game.push.PushManager
import com.zenvono.game.push.getui.GTIntentService
import com.zenvono.game.push.xiaomi.XMMessageReceiver
import com.umeng.analytics.MobclickAgent

object UserChangeHandler : (User?, User?) -> Unit {
    override fun invoke(oldUser: User?, newUser: User?) {
        if (newUser == null || newUser.uId != oldUser?.uId) {
            GameApp.initialize(GameApp.context)
        }

        if (newUser != null) {
            MobclickAgent.onProfileSignIn(newUser.uId)
            GameApp.userDao.saveUser(newUser)
        }

        if (newUser == null && oldUser != null) {
            GameApp.userDao.deleteUser(oldUser.uId)
        }

        GTIntentService.id.takeIf { it.isNotEmpty() }?.let {
            PushManager.geTuiRegIdBind(it)
        }

        XMMessageReceiver.regId.let {
            if (it != null && it.isNotEmpty()) {
                PushManager.xiaomiRegIdBind(it)
            }
        }

        EventBusHelper.post(UserChangeEvent(newUser, oldUser))
    }

}
