/*
 * Extension helpers for activities: a two-button confirm dialog, five request wrappers and three
 * XPopup dialogs. Each request helper passes url and map to the matching AFApiCore call, with its
 * callbacks wrapped in a lifecycle result object bound to this activity. When the caller gives no
 * onError, the wrappers fall back to showCenterMessage, so errors appear as a centered popup by
 * default. A null onResult drops the response body.
 */
package com.cyvitra.zybox.ktx

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zenvono.libx.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.MessageBottomDialog
import com.cyvitra.zybox.ui.dialog.MessageCenterDialog
import com.cyvitra.zybox.ui.dialog.SimpleShareDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import com.umeng.socialize.ShareAction

/**
 * Builds and shows a dialog that puts the title argument in the message area, not the dialog
 * title. Each button runs its callback first and then dismisses, and the default labels are
 * Chinese for confirm and cancel.
 */
fun FragmentActivity.showAlertDialog(
        title: String,
        confirm: (DialogInterface) -> Unit,
        cancel: (() -> Unit)? = null,
        confirmText: String = "确定",
        cancelText:String = "取消"
) {
    AlertDialog.Builder(this).setMessage(title)
            .setPositiveButton(confirmText) { dialog, _ ->
                confirm(dialog)
                // This runs after confirm, so the callback gets the dialog while it is still
                // showing and does not have to close it.
                dialog?.dismiss()
            }
            .setNegativeButton(cancelText) { dialog, _ ->
                cancel?.invoke()
                dialog?.dismiss()
            }
            .create()
            .show()
}

/**
 * Sends the request through AFApiCore.coreRequest; the anonymous result object only routes onError
 * and onResult to the caller's lambdas.
 */
fun BaseActivity<*>.coreRequest(url: String, map: HashMap<String, *>? = null,
                                onError: ((code: Int, error: String) -> Unit)? = null,
                                onResult: ((result: String) -> Unit)? = null) {
    com.cyvitra.zybox.net.AFApiCore.coreRequest(url,
            map,
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    // A caller-supplied onError replaces the default popup entirely, so msg is not
                    // shown unless that handler shows it; for example, coreRequest(url) with no
                    // handlers shows msg in a centered popup.
                    if (onError == null) {
                        showCenterMessage(msg)
                    } else {
                        onError?.invoke(code, msg)
                    }

                }

                override fun onResult(result: String) {
                    // A null onResult discards the result silently.
                    onResult?.invoke(result)

                }

            })
    )
}

/**
 * Routes callbacks the same way as coreRequest, but sends the call to AFApiCore.boxRequest.
 */
fun BaseActivity<*>.boxRequest(url: String, map: HashMap<String, *>? = null,
                               onError: ((code: Int, error: String) -> Unit)? = null,
                               onResult: ((result: String) -> Unit)? = null) {
    com.cyvitra.zybox.net.AFApiCore.boxRequest(url,
            map,
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    if (onError == null) {
                        showCenterMessage(msg)
                    } else {
                        onError?.invoke(code, msg)
                    }

                }

                override fun onResult(result: String) {
                    onResult?.invoke(result)
                }
            })
    )

}

/**
 * Same routing again, sent via AFApiCore.yunPhoneRequest.
 */
fun BaseActivity<*>.yunPhoneRequest(url: String, map: HashMap<String, *>? = null,
                                    onError: ((code: Int, error: String) -> Unit)? = null,
                                    onResult: ((result: String) -> Unit)? = null) {
    com.cyvitra.zybox.net.AFApiCore.yunPhoneRequest(url, map,
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    if (onError == null) {
                        showCenterMessage(msg)
                    } else {
                        onError?.invoke(code, msg)
                    }

                }

                override fun onResult(result: String) {
                    onResult?.invoke(result)
                }

            })
    )
}

/**
 * Unlike the other helpers, this one uses LifecyclePlainTextResult2 with the IPlainTextResult
 * interface from com.cyvitra.zybox.net.HttpX, not the one from com.zenvono.libx.
 */
fun BaseActivity<*>.bbsGetRequest(url: String, map: HashMap<String, *>? = null,
                                  onError: ((code: Int, error: String) -> Unit)? = null,
                                  onResult: ((result: String) -> Unit)? = null) {
    com.cyvitra.zybox.net.AFApiCore.bbsGetRequest(url,
            map,
            LifecyclePlainTextResult2(this, object: com.cyvitra.zybox.net.HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    if (onError == null) {
                        showCenterMessage(msg)
                    } else {
                        onError?.invoke(code, msg)
                    }

                }

                override fun onResult(result: String) {
                    onResult?.invoke(result)
                }
            })
    )
}

/**
 * Unlike the other wrappers, map is typed HashMap<String, String>, so only String values can be
 * posted.
 */
fun BaseActivity<*>.bbsPostRequest(url: String, map: HashMap<String, String>? = null,
                                   onError: ((code: Int, error: String) -> Unit)? = null,
                                   onResult: ((result: String) -> Unit)? = null) {
    com.cyvitra.zybox.net.AFApiCore.bbsPostRequest(url,
            map,
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    if (onError == null) {
                        showCenterMessage(msg)
                    } else {
                        onError?.invoke(code, msg)
                    }

                }

                override fun onResult(result: String) {
                    onResult?.invoke(result)
                }
            })
    )
}

/**
 * Shows a MessageCenterDialog through XPopup, built with the activity that
 * XPopupUtils.context2Activity resolves. A null message becomes an empty string, confirmDes and
 * title pass through as given, and confirmInvoker is handed to the dialog unchanged.
 */
fun BaseActivity<*>.showCenterMessage(message: String?, confirmDes: String = "", title: String = "", confirmInvoker: (() -> Unit)? = null) {
    XPopup.Builder(this)
            .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
            .asCustom(MessageCenterDialog(
                    context = XPopupUtils.context2Activity(this),
                    msg = message ?: "",
                    confirmDes = confirmDes,
                    title = title,
                    confirmInvoker = confirmInvoker
            ))
            .show()
}

/**
 * Shows message in a MessageBottomDialog, using the same slide-up-and-fade animation as the
 * centered popup.
 */
fun BaseActivity<*>.showBottomMessage(message: String) {
    XPopup.Builder(this)
            .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
            .asCustom(MessageBottomDialog(context = this, msg = message))
            .show()
}

/**
 * Shows SimpleShareDialog with text; shareAction is passed to the dialog, which decides when to
 * call it with a ShareAction.
 */
fun BaseActivity<*>.showShareDialog(text: String, shareAction: (ShareAction) -> Unit) {
    XPopup.Builder(this)
            .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
            .asCustom(SimpleShareDialog(context = this, text = text, shareAction = shareAction))
            .show()
}
