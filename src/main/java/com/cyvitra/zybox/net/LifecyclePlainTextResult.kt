/*
 * Wraps another IPlainTextResult so a response is forwarded only while the optional lifecycle
 * owner is not destroyed, and turns some server error codes into app-level actions. The
 * constructor registers an observer that sets isDestroy on destroy and clears it on resume. Each
 * callback checks that flag, calls release to unregister the observer, then forwards the result or
 * handles the error. onError shows a dialog, opens the real-name screen, or toasts and logs out;
 * it forwards to base only for the real-name code and for codes it does not list. With a null
 * owner, no lifecycle is observed and every callback goes through.
 */
package com.cyvitra.zybox.net

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zenvono.libx.HttpX.IPlainTextResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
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

class LifecyclePlainTextResult(
    private val lifecycleOwner: LifecycleOwner?,
    private val base: IPlainTextResult,
) : IPlainTextResult {
    /**
     * Set by onDestroy and cleared by onResume; callbacks consult it only when an owner exists.
     */
    private var isDestroy = false
    /**
     * Created even without an owner, so the first release still posts a removal, which then
     * touches no lifecycle.
     */
    private var observer: DefaultLifecycleObserver? = null

    init {
        observer = object : DefaultLifecycleObserver {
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
        }.also { o -> lifecycleOwner?.lifecycle?.addObserver(o) }
    }

    private fun release() {
        // UploadFileUtil reports errors on its worker thread; the lifecycle takes removals only
        // on the main thread.
        observer?.let { ThreadUtils.runOnUiThread { lifecycleOwner?.lifecycle?.removeObserver(it) } }
        // The posted lambda captured the observer as it, so clearing the field here does not
        // change what gets removed.
        observer = null
    }

    override fun onResult(result: String?) {
        // A callback arriving after onDestroy returns before release, so base hears nothing and
        // the observer stays registered.
        if (lifecycleOwner != null && isDestroy) return
        release()
        base.onResult(result)
    }

    override fun onError(code: Int, message: String?) {
        if (lifecycleOwner != null && isDestroy) return
        release()
        // Null means no toast, and the two codes that return text are the ones that also log out.
        // Example: code 5 (TOKEN_EXPIRE) toasts the expired-session text, logs out if still logged
        // in, and never calls base.onError.
        val toastText: String? = when (code) {
            // Code 100 shows the maintenance dialog with the server message, and base is not told.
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
                // Code 140 is the one listed code that still reaches base, after the real-name
                // screen is started.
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
