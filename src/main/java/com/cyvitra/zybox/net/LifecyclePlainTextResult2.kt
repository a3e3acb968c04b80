/*
 * Wraps another IPlainTextResult so that a late response for a destroyed lifecycle owner is
 * dropped, and turns some server error codes into app-level actions. An observer tracks the owner,
 * setting isDestroy on onDestroy and clearing it on onResume. Each callback first unregisters that
 * observer on the calling thread, then checks the flag, then forwards the result or handles the
 * error code. onError shows the maintenance or bind-phone dialog, opens the real-name screen, or
 * toasts and logs out; it reaches base only for the real-name code and for unlisted codes.
 */
package com.cyvitra.zybox.net

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.net.NetResponseCode.Value.ACCOUNT_FREEZE
import com.cyvitra.zybox.net.NetResponseCode.Value.ERROR_EMPTY_PASSWORD
import com.cyvitra.zybox.net.NetResponseCode.Value.ERROR_REALNAME
import com.cyvitra.zybox.net.NetResponseCode.Value.ERROR_STOP_SERVICE
import com.cyvitra.zybox.net.NetResponseCode.Value.TOKEN_EXPIRE
import com.cyvitra.zybox.ui.activity.RealNameActivity
import com.cyvitra.zybox.ui.dialog.ServerMaintenanceDialog
import com.cyvitra.zybox.ui.dialog.UnBindPhoneTipsDialog

class LifecyclePlainTextResult2(private val lifecycleOwner: LifecycleOwner?, private val base: HttpX.IPlainTextResult):HttpX.IPlainTextResult {
    private var isDestroy = false
    /**
     * Stays null when lifecycleOwner is null, because the safe call skips evaluating the
     * addObserver argument and, with it, the also block.
     */
    private var observer: DefaultLifecycleObserver? = null

    init {
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                isDestroy = false
            }

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                isDestroy = true
            }
        }.also { observer = it })
    }

    private fun release() {
        observer?.let { lifecycleOwner?.lifecycle?.removeObserver(it) }
        // Clearing the field turns a second callback's release into a no-op.
        observer = null
    }

    override fun onResult(result: String?) {
        // Release comes before the destroyed check, so even a dropped late result unregisters the
        // observer.
        release()
        if (lifecycleOwner != null && isDestroy) return

        base.onResult(result)
    }

    override fun onError(code: Int, message: String?) {
        release()
        if (lifecycleOwner != null && isDestroy) return

        // Null means no toast. Example: code 101 (ACCOUNT_FREEZE) toasts the frozen-account text
        // and logs out if still logged in, without calling base.onError, while code 140 starts the
        // real-name screen and then does call it.
        val toastText: String? = when (code) {
            ERROR_STOP_SERVICE -> {
                val topActivity = ActivityUtils.getTopActivity()
                createGeneralDialog(topActivity)
                    .enableDrag(false)
                    .asCustom(
                        ServerMaintenanceDialog(
                            ActivityUtils.getTopActivity(),
                            message
                        )
                    ).show()
                null
            }
            ERROR_EMPTY_PASSWORD -> {
                val topActivity = ActivityUtils.getTopActivity()
                createGeneralDialog(topActivity)
                    .asCustom(UnBindPhoneTipsDialog(ActivityUtils.getTopActivity()))
                    .show()
                null
            }
            ERROR_REALNAME -> {
                ActivityUtils.startActivity(RealNameActivity::class.java)
                base.onError(code, message)
                null
            }
            TOKEN_EXPIRE -> {
                "会话已过期,请重新登录"
            }
            ACCOUNT_FREEZE->{
                "账号被冻结,请退出登录"
            }
            else -> {
                // Any code not matched above, such as 1 or 2, goes to base unchanged and with no
                // toast.
                base.onError(code, message)
                null
            }
        }
        if (!toastText.isNullOrEmpty()) {
            ToastUtils.showShort(toastText)
            // only a session that still exists is ended (a second logout would finish the new screens again)
            if (UserManager.isLogin()) UserManager.logout()
        }
    }
}
