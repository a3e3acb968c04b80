/*
 * Extension functions that let a fragment show dialogs, send network requests and find pages
 * restored by ViewPager2. The five request helpers pass a URL and an optional parameter map to the
 * matching AFApiCore call. Each wraps its callbacks together with the fragment in a lifecycle
 * result object. Errors go to the caller's onError if one is given, and otherwise to
 * showCenterMessage, so a failed request shows a centred popup by default. The three popup helpers
 * build XPopup popups on the host activity and use the same bottom slide-and-fade animation.
 */
package com.cyvitra.zybox.ktx

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.zenvono.libx.HttpX
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.MessageBottomDialog
import com.cyvitra.zybox.ui.dialog.MessageCenterDialog
import com.cyvitra.zybox.ui.dialog.SimpleShareDialog
import com.cyvitra.zybox.util.DialogFragmentHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import com.umeng.socialize.ShareAction
import java.util.HashMap

/**
 * Shows a DialogFragment through a transaction committed with commitAllowingStateLoss, so it can
 * be called after the host has saved its state without throwing. In that case the added dialog can
 * be lost if the state is later restored.
 */
fun DialogFragment.showAllowingStateLoss(manager: FragmentManager, tag: String?) {
    // Set the internal flags that show() would set, then commit allowing state loss
    DialogFragmentHelper.setFieldValue(
        this, "mDismissed",
        false
    )
    // Both flags are set by field name through DialogFragmentHelper before the transaction is
    // created.
    DialogFragmentHelper.setFieldValue(
        this, "mShownByMe",
        true
    )

    var ft: FragmentTransaction = manager.beginTransaction()

    // It is added with no container id, so the fragment is not placed in any view and appears only
    // through its own dialog window. If tag is null, findFragmentByTag cannot find it later.
    ft.add(this, tag)
    ft.commitAllowingStateLoss()

}

/**
 * Goes through the core endpoint. The callback is bound to this fragment through
 * LifecyclePlainTextResult, and the result arrives as a plain string.
 */
fun BaseFragment<out ViewBinding>.coreRequest(
    url: String,
    map: HashMap<String, *>? = null,
    onError: ((errorCode: Int, errMsg: String) -> Unit)? = null,
    onResult: ((result: String) -> Unit)? = null
) {
    AFApiCore.coreRequest(url, map, LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
        override fun onError(errorCode: Int, errMsg: String) {
            // A null onError falls back to a popup showing errMsg. A caller who wants no popup
            // must pass a lambda that does nothing, not null.
            if (onError == null) {
                this@coreRequest.showCenterMessage(errMsg)
            } else {
                onError(errorCode, errMsg)
            }
        }

        override fun onResult(result: String) {
            // With no onResult, a successful response is dropped without notice.
            onResult?.invoke(result)
        }
    }))
}

/**
 * Same error and result routing as coreRequest, but sent through AFApiCore.boxRequest.
 */
fun BaseFragment<out ViewBinding>.boxRequest(
    url: String,
    map: HashMap<String, *>? = null,
    onError: ((errorCode: Int, errMsg: String) -> Unit)? = null,
    onResult: ((result: String) -> Unit)? = null
) {
    AFApiCore.boxRequest(url, map, LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
        override fun onError(errorCode: Int, errMsg: String) {
            if (onError == null) {
                this@boxRequest.showCenterMessage(errMsg)
            } else {
                onError(errorCode, errMsg)
            }
        }

        override fun onResult(result: String) {
            onResult?.invoke(result)
        }
    }))
}

/**
 * Same error and result routing as coreRequest, but sent through AFApiCore.yunPhoneRequest.
 */
fun BaseFragment<out ViewBinding>.yunPhoneRequest(
    url: String,
    map: HashMap<String, *>? = null,
    onError: ((errorCode: Int, errMsg: String) -> Unit)? = null,
    onResult: ((result: String) -> Unit)? = null
) {
    AFApiCore.yunPhoneRequest(url, map, LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
        override fun onError(errorCode: Int, errMsg: String) {
            if (onError == null) {
                this@yunPhoneRequest.showCenterMessage(errMsg)
            } else {
                onError(errorCode, errMsg)
            }
        }

        override fun onResult(result: String) {
            onResult?.invoke(result)
        }
    }))
}

fun BaseFragment<out ViewBinding>.bbsGetRequest(
    url: String,
    map: HashMap<String, *>? = null,
    onError: ((errorCode: Int, errMsg: String) -> Unit)? = null,
    onResult: ((result: String) -> Unit)? = null
) {
    // Unlike the other requests, this one wraps the callback in LifecyclePlainTextResult2 and uses
    // the IPlainTextResult from com.cyvitra.zybox.net.HttpX.
    AFApiCore.bbsGetRequest(url, map, LifecyclePlainTextResult2(this, object :
        com.cyvitra.zybox.net.HttpX.IPlainTextResult {
        override fun onError(errorCode: Int, errMsg: String) {
            if (onError == null) {
                this@bbsGetRequest.showCenterMessage(errMsg)
            } else {
                onError(errorCode, errMsg)
            }
        }

        override fun onResult(result: String) {
            onResult?.invoke(result)
        }
    }))
}

/**
 * Unlike the other helpers, its map only accepts String values.
 */
fun BaseFragment<out ViewBinding>.bbsPostRequest(
    url: String,
    map: HashMap<String, String>? = null,
    onError: ((errorCode: Int, errMsg: String) -> Unit)? = null,
    onResult: ((result: String) -> Unit)? = null
) {
    AFApiCore.bbsPostRequest(url, map, LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
        override fun onError(errorCode: Int, errMsg: String) {
            if (onError == null) {
                this@bbsPostRequest.showCenterMessage(errMsg)
            } else {
                onError(errorCode, errMsg)
            }
        }

        override fun onResult(result: String) {
            onResult?.invoke(result)
        }
    }))
}

fun BaseFragment<out ViewBinding>.showCenterMessage(
    message: String?,
    confirmDes: String = "",
    title: String = "",
    confirmInvoker: (() -> Unit)? = null
) {
    // requireActivity throws if the fragment is not attached to an activity. The !! throws if
    // context2Activity returns null. A null message is passed on as an empty string.
    XPopup.Builder(requireActivity())
        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
        .asCustom(
            MessageCenterDialog(
                context = XPopupUtils.context2Activity(
                    requireActivity()
                )!!, message ?: "", confirmDes, title, confirmInvoker
            )
        )
        .show()
}

fun BaseFragment<out ViewBinding>.showBottomMessage(
    message: String
) {
    // The message is not nullable here, unlike showCenterMessage, and only the message is passed
    // to the dialog.
    XPopup.Builder(requireActivity())
        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
        .asCustom(
            MessageBottomDialog(
                context = requireActivity(), message
            )
        )
        .show()
}

fun BaseFragment<out ViewBinding>.showShareDialog(
    text: String?,
    shareAction: ((shareAction: ShareAction) -> Unit)?
) {
    // The nullable text and the shareAction callback go to SimpleShareDialog unchanged.
    XPopup.Builder(requireActivity())
        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
        .asCustom(
            SimpleShareDialog(
                context = requireActivity(), text, shareAction
            )
        )
        .show()
}

/**
 * The page that this fragment's ViewPager2 FragmentStateAdapter restored at [position] (it tags
 * each page "f" plus its item id, which is the position unless getItemId is overridden), or else
 * the new one that [create] makes.
 */
inline fun <reified T : Fragment> Fragment.restoredPage(position: Int, create: () -> T): T =
    childFragmentManager.findFragmentByTag("f$position") as? T ?: create()
