/*
 * Extensions that let a popup make network calls through AFApiCore and show message dialogs built
 * with XPopup. The three request helpers differ only in which AFApiCore entry point they call.
 * Each wraps its callbacks in a LifecyclePlainTextResult bound to the popup. When no error
 * callback is given, each shows the error text in a centered message dialog.
 */
package com.cyvitra.zybox.ktx

import android.content.Context
import com.zenvono.libx.HttpX
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.dialog.MessageBottomDialog
import com.cyvitra.zybox.ui.dialog.MessageCenterDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import java.util.HashMap

/**
 * onError?.invoke yields null only when no handler was passed, so the elvis shows the message only
 * in that case. A supplied handler returns Unit, which keeps the dialog from showing. Without
 * onResult, the response text is dropped.
 */
fun BasePopupView.coreRequest(
    url: String,
    map: HashMap<String, *>? = null,
    onError: ((code: Int, msg: String) -> Unit)? = null,
    onResult: ((text: String) -> Unit)? = null
) {
    AFApiCore.coreRequest(
        url, map, LifecyclePlainTextResult(
            this,
            object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    onError?.invoke(code, msg) ?: showCenterMessage(msg)
                }

                override fun onResult(text: String) {
                    onResult?.invoke(text)
                }
            })
    )
}

/**
 * Same callback handling as coreRequest, sent through AFApiCore.boxRequest.
 */
fun BasePopupView.boxRequest(
    url: String,
    map: HashMap<String, *>? = null,
    onError: ((code: Int, msg: String) -> Unit)? = null,
    onResult: ((text: String) -> Unit)? = null
) {
    AFApiCore.boxRequest(url, map, LifecyclePlainTextResult(this,
        object : HttpX.IPlainTextResult {
            override fun onError(code: Int, msg: String) {
                onError?.invoke(code, msg) ?: showCenterMessage(msg)
            }

            override fun onResult(text: String) {
                onResult?.invoke(text)
            }
        })
    )
}

/**
 * Same callback handling as coreRequest, sent through AFApiCore.yunPhoneRequest.
 */
fun BasePopupView.yunPhoneRequest(
    url: String,
    map: HashMap<String, *>? = null,
    onError: ((code: Int, msg: String) -> Unit)? = null,
    onResult: ((text: String) -> Unit)? = null
) {
    AFApiCore.yunPhoneRequest(url, map, LifecyclePlainTextResult(this,
        object : HttpX.IPlainTextResult {
            override fun onError(code: Int, msg: String) {
                onError?.invoke(code, msg) ?: showCenterMessage(msg)
            }

            override fun onResult(text: String) {
                onResult?.invoke(text)
            }
        })
    )
}

/**
 * Builder for popups that neither outside touches nor the back key can dismiss, so the popup
 * itself must call dismiss.
 */
fun createGeneralDialog(context: Context) =
    XPopup.Builder(context)
        .dismissOnTouchOutside(false)
        .dismissOnBackPressed(false)
        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)

/** Called as an extension too: context.createGeneralDialog(). */
@JvmName("createGeneralDialogOf") fun Context.createGeneralDialog() = createGeneralDialog(this)

/**
 * Builder that keeps XPopup's default dismiss behavior and uses the same bottom slide-in
 * animation.
 */
fun createDialog(context: Context) =
    XPopup.Builder(context).popupAnimation(
        PopupAnimation.TranslateAlphaFromBottom
    )

/**
 * Opens a new popup over this one, using the Activity behind the popup's context. A null message
 * shows as empty text, and confirmInvoker is handed to MessageCenterDialog.
 */
fun BasePopupView.showCenterMessage(message: String?, confirmInvoker: (() -> Unit)? = null) {
    XPopup.Builder(context)
        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
        .asCustom(MessageCenterDialog(XPopupUtils.context2Activity(context), message ?: "", confirmInvoker))
        .show()
}

/**
 * Bottom counterpart of showCenterMessage, with no confirm callback.
 */
fun BasePopupView.showBottomMessage(message: String?) {
    XPopup.Builder(context)
        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
        .asCustom(MessageBottomDialog(XPopupUtils.context2Activity(context), message ?: "")).show()
}
