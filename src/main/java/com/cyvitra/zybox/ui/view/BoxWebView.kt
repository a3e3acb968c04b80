/*
 * Extends WebView with three JavaScript bridges and a registry of native handlers that page
 * scripts can call. The sdk bridge forwards calls to JsHandlerFactory. The gbao bridge runs an
 * Alipay payment from a DES-encrypted order string and can finish the hosting WebActivity. The
 * andSdk bridge looks up a JsMethodHandler by name and either returns its result at once or runs
 * it on the main thread, where it replies later through callback().
 */
package com.cyvitra.zybox.ui.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.view.web.js.JsHandlerFactory
import com.cyvitra.zybox.util.UiThreadX
import com.cyvitra.zybox.util.WebViewUtil

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class BoxWebView : WebView {

    /**
     * Posts asynchronous handler calls to the main thread, because bridge methods are invoked on a
     * WebView background thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setUp()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setUp()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        privateBrowsing: Boolean
    ) : super(context, attrs, defStyleAttr, privateBrowsing) {
        setUp()
    }

    private fun setUp() {
        WebViewUtil.setUp(this)
        addJavascriptInterface(InnerJavaScriptInterface(), "andSdk")
        addJavascriptInterface(InnerNativePayJavaScriptInterface(), "gbao")
        addJavascriptInterface(InnerJavaScriptInterface2(), "sdk")
    }

    /**
     * Base64-decodes the input and decrypts it with DES in CBC mode. Any exception, such as a null
     * key or bad padding, yields null instead of propagating.
     */
    fun decryptDES(orderInfo: String?, decryptKey: String?): String? {
        try {
            val decodeBase64 = Base64.decode(orderInfo, Base64.DEFAULT)
            // 密钥同时用作IV
            val keyBytes = decryptKey!!.toByteArray()
            // DES CBC needs an 8-byte IV, so a key whose bytes are not exactly 8 long makes init
            // throw and the method return null.
            val iv = IvParameterSpec(keyBytes)
            val keySpec = SecretKeySpec(decryptKey.toByteArray(), "DES")
            val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv)
            val decryptData = cipher.doFinal(decodeBase64)
            return String(decryptData)
        } catch (ex: Exception) {
            // 解密失败时返回null
        }
        return null
    }

    private inner class InnerJavaScriptInterface2 {
        @JavascriptInterface
        fun call(id: String, method: String, params: String) {
            val handler = JsHandlerFactory.create(this@BoxWebView, id, method, params)
            handler?.call()
        }
    }

    private inner class InnerNativePayJavaScriptInterface {

        /**
         * Only the aliPaySDK mode with an Activity context is handled. A null or empty decryption
         * result stops before any payment starts. payV2 blocks on this bridge thread until the
         * payment UI finishes, so the result toasts go through UiThreadX.run.
         */
        @JavascriptInterface
        fun goPay(payMode: String?, orderInfo: String?, callback: String) {
            LogUtils.e("NativePay", "payMode=$payMode,orderInfo:$orderInfo")
            // 如果是支付宝SDK方式，就调用支付宝SDK
            if ("aliPaySDK" == payMode && context is Activity) {
                // 需要DES解密，用GMM_KEY做DES Key
                val payInfo = decryptDES(orderInfo, StringUtils.getString(R.string.GMM_KEY))
                LogUtils.e("NativePay", "decryptDES:$payInfo")
                if (payInfo == null || payInfo.isEmpty()) {
                    return
                }
                // 构造PayTask 对象
                val alipay =
                    PayTask(context as Activity)
                // 调用支付宝支付的API
                val result = alipay.payV2(payInfo, true)
                val resultStatus = result["resultStatus"]
                // 9000 is reported as success and 6001 as cancellation. Any other status shows the
                // memo entry from the result map.
                if ("9000" == resultStatus) {
                    UiThreadX.run {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else if ("6001" == resultStatus) {
                    UiThreadX.run {
                        Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    UiThreadX.run {
                        Toast.makeText(context, "支付失败：${result["memo"]}", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }

        @JavascriptInterface
        fun close() {
            LogUtils.e("NativePay", "close")
            // The double negation reduces to context being a WebActivity, so only that host is
            // finished.
            if (!(context !is Activity || context !is WebActivity)) {
                (context as Activity).finish()
            }
        }
    }

    private val jsMethodHandles = HashMap<String, JsMethodHandler>()

    /**
     * The first handler registered for a name wins. A duplicate is ignored and its webView stays
     * unset.
     */
    fun registerJsMethodHandler(handler: JsMethodHandler) {
        if (!jsMethodHandles.containsKey(handler.nativeMethodName)) {
            jsMethodHandles[handler.nativeMethodName] = handler
            handler.webView = this
        }
    }

    fun unregisterJsMethodHandler(handler: JsMethodHandler) {
        jsMethodHandles.remove(handler.nativeMethodName)
    }

    abstract class JsMethodHandler(val nativeMethodName: String) {

        internal var webView: WebView? = null

        var jsMethodName: String? = null

        abstract fun onJsCall(handler: JsMethodHandler, methodName: String, params: String): String?

        fun callback(params: String = "") {
            if (!jsMethodName.isNullOrEmpty()) {
                // params is inserted verbatim as the argument list: a callback name onResult with
                // params "1,'ok'" evaluates javascript:onResult(1,'ok').
                val url = "javascript:$jsMethodName($params)"
                webView?.evaluateJavascript(url) {}
            }
        }

        open fun isSync() = jsMethodName.isNullOrEmpty()
    }

    inner class InnerJavaScriptInterface {

        @JavascriptInterface
        fun call(methodName: String, callbackMethodName: String, params: String): String {
            if (methodName.isEmpty()) {
                return ""
            }
            // An unknown name gives a null handler, which falls into the asynchronous branch,
            // posts a no-op and returns an empty string.
            val jsMethodHandler = jsMethodHandles[methodName]
            jsMethodHandler?.run {
                jsMethodName = callbackMethodName
            }
            // The callback name is overwritten on every call. Synchronous handlers run on the
            // bridge thread, and their result goes straight back to the script, with null becoming
            // an empty string. Otherwise the result is discarded and the handler must reply
            // through callback.
            return if (jsMethodHandler?.isSync() == true) {
                jsMethodHandler.onJsCall(jsMethodHandler, methodName, params) ?: ""
            } else {
                mainHandler.post {
                    jsMethodHandler?.onJsCall(jsMethodHandler, methodName, params)
                }
                ""
            }
        }

        @JavascriptInterface
        fun nativeCall(eventName: String, paramsJson: String) {
            // Malformed JSON leaves params null, and the event is still reported.
            var params: Any? = null
            try {
                params = GsonUtils.fromJson<Any?>(
                    paramsJson,
                    object : TypeToken<Any?>() {}.type
                )
            } catch (e: Exception) {
                // 解析失败时以null上报
            }
            StatisticManager.pageEventStatistic(eventName, params)
        }

    }
}
