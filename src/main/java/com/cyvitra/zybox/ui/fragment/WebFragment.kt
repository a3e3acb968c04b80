/*
 * Hosts a BoxWebView page in a fragment and connects it to native app features. A WebChromeClient
 * turns page alerts, confirms, prompts and file inputs into native dialogs and a media picker. A
 * set of named JsMethodHandler objects lets page script ask for login, payment, real-name checks,
 * sharing, screen orientation and similar actions. initFragment gathers every IWebCall found among
 * the parent fragments and the activity, reads the URL arguments, registers the handlers and
 * subscribes to login, pay, attest and bind events, whose results go back to the page through the
 * matching handler's callback. Loading can be deferred until loadUrlAfter is called.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.WindowManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentWebBinding
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.ifNullOrBlank
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UMManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.AttestEvent
import com.cyvitra.zybox.model.BindPhoneEvent
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.LoginFailEvent
import com.cyvitra.zybox.model.PayResultEvent
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.activity.RealNameActivity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.SureCancelDialog
import com.cyvitra.zybox.ui.fragment.IsAttestJsHandler as IsAttestHandler
import com.cyvitra.zybox.ui.fragment.IsBindJsHandler as IsBindHandler
import com.cyvitra.zybox.ui.fragment.IsChannelPackageJsHandler as IsChannelHandler
import com.cyvitra.zybox.ui.fragment.LoginJsHandler as LoginHandler
import com.cyvitra.zybox.ui.fragment.PayJsHandler as PayHandler
import com.cyvitra.zybox.ui.fragment.SaveImageJsHandler as SaveImageHandler
import com.cyvitra.zybox.ui.fragment.ToastJsHandler as ToastHandler
import com.cyvitra.zybox.ui.fragment.WebViewLifecycleObserver as HandlersObserver
import com.cyvitra.zybox.ui.view.BoxWebView
import com.cyvitra.zybox.ui.view.GlideEngine
import com.cyvitra.zybox.ui.view.ImageFileCompressEngine
import com.cyvitra.zybox.util.AppUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Each public entry point checks only that the fragment is attached (context or activity not null)
 * before it touches binding.webview.
 */
class WebFragment : BaseFragment<FragmentWebBinding>() {

    companion object {
        /**
         * Bundle key for the start URL. Without it, initFragment loads nothing and creates no JS
         * handlers or event receivers, because all of that sits inside the null check on this
         * value.
         */
        const val KEY_URL = "key_url"
        /**
         * Bundle key for a Boolean. A missing value counts as true, so the URL loads during
         * initFragment. A false value stores the URL and leaves the load to loadUrlAfter.
         */
        const val KEY_LOAD_URL_INIT = "load_url_init"
    }

    /**
     * Implemented by an enclosing fragment or by the hosting activity to hear page title changes
     * and close requests. Every implementer found in initFragment is called: parent fragments from
     * the nearest outward, then the activity.
     */
    interface IWebCall {
        fun onWebTitle(webFragment: WebFragment, title: String)
        /**
         * None of the callers in this class reads the returned Boolean; each one just calls every
         * listener in turn.
         */
        fun onWebFinish(webFragment: WebFragment): Boolean
    }

    /**
     * Set when the user taps the real-name button of the indulge dialog, so that the next
     * AttestEvent is answered through the indulge handler instead of the attest handler. It is
     * reset after every AttestEvent.
     */
    private var isUnIndulgeSkip = false
    /**
     * Pending file-chooser callback from the page. Each path of the listener in uploadPicture
     * answers it at most once and then sets it to null.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Held weakly so that this fragment does not keep its parent fragments or its activity alive.
     * Entries whose target has been collected are skipped through get()?.
     */
    private val webCalls = mutableListOf<WeakReference<IWebCall>>()

    /**
     * Last URL taken from the arguments or from reLoadUrl. loadUrlAfter loads this value.
     */
    private var loadUrl = ""
    /**
     * True once loading has started, or when loading was never deferred. loadUrlAfter acts only
     * while this is false, so repeated calls never reload the page.
     */
    private var loadUrlInit = true
    /**
     * Latest page title from onReceivedTitle, passed on to the listeners.
     */
    private var mLoadedTitle = ""

    /**
     * Starts a deferred load exactly once. For example, with load_url_init=false and a URL of X,
     * the first call sets the flag and loads X, and later calls return early. A blank stored URL
     * still sets the flag but loads nothing, so a later call cannot load it either.
     */
    fun loadUrlAfter() {
        if (context == null) {
            return
        }
        if (loadUrlInit) {
            return
        } else {
            loadUrlInit = true
            if (!loadUrl.isBlank()) {
                binding.webview.loadUrl(loadUrl)
            }
        }
    }

    /**
     * Replaces the current page: it clears the back list, stores the new URL as loadUrl and loads
     * it. Null or blank URLs are ignored, and loadUrlInit is left unchanged.
     */
    fun reLoadUrl(url: String?) {
        if (context == null) {
            return
        }
        if (url.isNullOrBlank()) return
        LogUtils.e("reloadurl:", url)
        binding.webview.clearHistory()
        loadUrl = url
        binding.webview.loadUrl(url)
    }

    /**
     * Listeners are collected before the chrome client is installed, so title reports always find
     * them. The URL is loaded before the JS handlers and event receivers are set up.
     */
    override fun initFragment() {
        // Cleared first so that a repeated call does not add the same listeners twice.
        webCalls.clear()
        run loop@{
            var fragment: Fragment? = this
            while (true) {
                // Climbs parentFragment until it is null. The break leaves only the while loop,
                // not the run block, so the activity check below still runs.
                fragment = fragment?.parentFragment ?: break
                if (fragment is IWebCall) {
                    webCalls.add(WeakReference<IWebCall>(fragment))
                }
            }

            if (activity is IWebCall) {
                val webCall = activity as IWebCall
                webCalls.add(WeakReference(webCall))
            }
        }

        binding.webview.webChromeClient = object : WebChromeClient() {
            // Stores the title and then passes it to every listener that is still alive.
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                mLoadedTitle = title
                for (item in webCalls) {
                    item.get()?.onWebTitle(this@WebFragment, mLoadedTitle)
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            // Returning true tells WebView that the app will answer filePathCallback.
            // fileChooserParams is not read, so uploadPicture always opens a single-pick gallery
            // of all media types.
            override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                uploadMessageAboveL = filePathCallback
                uploadPicture()
                return true
            }

            override fun onJsAlert(
                view: WebView?, url: String, message: String,
                result: JsResult?
            ): Boolean {
                // The result is confirmed before any dialog appears, so page script continues at
                // once and the dialog only shows the message. When the fragment is not resumed,
                // the alert is confirmed with no dialog at all.
                if (result != null) {
                    result.confirm()
                }

                if (isResumed) {
                    requireActivity().createGeneralDialog().asCustom(
                        SureCancelDialog(
                            view!!.context,
                            message = message, sureText = "确定"
                        )
                    ).show()
                }

                // Returning true marks the alert as handled, so WebView shows no default dialog of
                // its own.
                return true
            }

            override fun onJsConfirm(
                view: WebView?, url: String, message: String,
                result: JsResult?
            ): Boolean {
                // SureCancelDialog closes at once without answering when logged out.
                if (isResumed && UserManager.isLogin()) {
                    // Page script waits on result until one of the dialog buttons confirms or
                    // cancels it.
                    requireActivity().createGeneralDialog().asCustom(
                        SureCancelDialog(
                            view!!.context,
                            message = message,
                            cancelText = "取消",
                            sureText = "确定"
                        ) { type ->
                            // 2 is the OK button, anything else cancels
                            if (type == SureCancelDialog.TYPE_SURE) {
                                if (result != null) {
                                    result.confirm()
                                }
                            } else {
                                if (result != null) {
                                    result.cancel()
                                }
                            }
                        }
                    ).show()
                } else {
                    // When the fragment is not resumed or the user is logged out, the confirm
                    // resolves as cancel, which page script sees as false.
                    result?.cancel()
                }
                return true
            }

            override fun onJsPrompt(
                view: WebView, url: String, message: String,
                defaultValue: String?, result: JsPromptResult?
            ): Boolean {
                if (isResumed) {
                    // The text entered in the input dialog becomes the value that prompt returns.
                    // Empty text and the second callback both cancel the result, which page script
                    // sees as null.
                    requireActivity().createGeneralDialog()
                        .asInputConfirm("提示", message, defaultValue, "", { text ->
                            if (!text.isNullOrEmpty()) {
                                if (result != null) {
                                    result.confirm(text)
                                }
                            } else {
                                if (result != null) {
                                    result.cancel()
                                }
                            }

                        }, {
                            if (result != null) {
                                result.cancel()
                            }

                        }, 0).show()
                } else {
                    // When the fragment is not resumed, the prompt resolves as cancelled with no
                    // dialog.
                    result?.cancel()
                }
                return true
            }
        }

        // Downloads are not handled inside the app. The URL goes to an ACTION_VIEW browsable
        // intent, and userAgent, contentDisposition, mimetype and contentLength are not used.
        binding.webview.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            LogUtils.iTag(
                WebFragment.javaClass.simpleName,
                "DownloadListener-->url=$url"
            )

            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = android.net.Uri.parse(url)
            startActivity(intent)
        }

        // Read before the URL below so that the load-or-defer choice applies to this call. The
        // default is true.
        loadUrlInit = requireArguments().getBoolean(KEY_LOAD_URL_INIT, true)

        arguments?.let {
            val url = it.getString(KEY_URL)
            // All of the code below, including the JS handlers and event receivers, runs only when
            // a URL argument is present.
            if (url != null) {
                loadUrl = url
                if (loadUrlInit) {
                    binding.webview.loadUrl(loadUrl)
                }

                // These handler instances are kept in local values because the event receivers
                // further down answer the page through their callbacks.
                val loginHandler = LoginHandler(this)
                val payHandler = PayHandler(this)
                val isAttestHandler = IsAttestHandler()
                val isBindHandler = IsBindHandler()
                // For params {"orientation":1} the activity turns landscape. Any other value, or a
                // missing key, gives portrait. Malformed JSON is swallowed, and the reply
                // {"code":0} is still sent through callback and also returned.
                val setOrientationHandler = object : BoxWebView.JsMethodHandler("setOrientation") {
                    override fun onJsCall(
                        handler: BoxWebView.JsMethodHandler,
                        methodName: String,
                        params: String
                    ): String? {
                        try {
                            val jsonObject = JSONObject(params)
                            val orientation = jsonObject.optInt("orientation", 0)
                            activity?.run {
                                requestedOrientation =
                                    if (orientation == 1) {
                                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                    } else {
                                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                    }
                            }
                        } catch (e: Exception) {
                        }

                        val result = ParamsX.on().put("code", 0).map()
                        callback(GsonUtils.toJson(result))
                        return GsonUtils.toJson(result)
                    }
                }

                // If the user is already real-name verified, code 0 is sent at once. Otherwise the
                // real-name screen opens, or the login screen when the user is logged out, and
                // nothing is answered now. The AttestEvent receiver later sends the event JSON
                // through this handler's callback.
                val attestHandler = object : BoxWebView.JsMethodHandler("attest") {
                    override fun onJsCall(
                        handler: BoxWebView.JsMethodHandler,
                        methodName: String,
                        params: String
                    ): String? {
                        val user = UserManager.getLoginUser()
                        if (user != null && user.isReal) {
                            val result = ParamsX.on().put("code", 0).map()
                            callback(GsonUtils.toJson(result))
                        } else {
                            if (UserManager.isLogin()) {
                                ActivityUtils.startActivity(RealNameActivity::class.java)
                            } else {
                                activity?.let { LoginManager.openUserLogin(it) }
                            }
                        }
                        return null
                    }

                    override fun isSync(): Boolean {
                        return false
                    }
                }

                val bindHandler = BindHandler(this)
                // Asks every live listener to finish this page and returns nothing to the script.
                val closeHandler = object : BoxWebView.JsMethodHandler("close") {
                    override fun onJsCall(
                        handler: BoxWebView.JsMethodHandler,
                        methodName: String,
                        params: String
                    ): String? {
                        for (item in webCalls) {
                            item.get()?.onWebFinish(this@WebFragment)
                        }
                        return null
                    }

                    override fun isSync(): Boolean {
                        return true
                    }
                }

                // Params are {code, msg}. Code 0 shows a confirm button that calls onWebFinish on
                // every listener. Code 1 shows a real-name button that sets isUnIndulgeSkip and
                // then opens the real-name or login screen. Any other code gets the code-0 button
                // text, but tapping it only dismisses the dialog.
                val indulgeHandler = object : BoxWebView.JsMethodHandler("indulge") {

                    override fun onJsCall(
                        handler: BoxWebView.JsMethodHandler,
                        methodName: String,
                        params: String
                    ): String? {
                        val jsonObject = JSONObject(params)
                        val code = jsonObject.optInt("code")
                        val msg = jsonObject.optString("msg", "")
                        val okStr = when (code) {
                            0 -> "确认"
                            1 -> "去实名"
                            else -> "确认"
                        }

                        activity?.let { activity ->
                            val dia = AlertDialog.Builder(activity)
                                .setMessage(msg)
                                .setPositiveButton(okStr) { dialog, which ->
                                    dialog?.dismiss()
                                    when (code) {
                                        0 -> {
                                            for (item in webCalls) {
                                                item.get()?.onWebFinish(this@WebFragment)
                                            }
                                        }

                                        1 -> {
                                            isUnIndulgeSkip = true
                                            if (UserManager.isLogin()) {
                                                ActivityUtils.startActivity(RealNameActivity::class.java)
                                            } else {
                                                LoginManager.openUserLogin(activity)
                                            }
                                        }
                                    }
                                }
                                .setCancelable(false)
                                .create()

                            dia.show()
                        }
                        return null
                    }

                    override fun isSync(): Boolean {
                        return false
                    }
                }

                // Registration order follows this array. The same array is also given to the
                // lifecycle observer.
                val jsMethodHandlers = arrayOf(
                    loginHandler,
                    payHandler,
                    isAttestHandler,
                    isBindHandler,
                    setOrientationHandler,
                    attestHandler,
                    bindHandler,
                    closeHandler,
                    indulgeHandler,
                    object : BoxWebView.JsMethodHandler("alert") {
                        // The dialog needs both msg and ok, otherwise nothing is shown. The cancel
                        // button appears only when cancel is non-empty. For example,
                        // {"msg":"m","ok":"Y"} shows one button that replies {"click":"ok"}.
                        override fun onJsCall(
                            handler: BoxWebView.JsMethodHandler,
                            methodName: String,
                            params: String
                        ): String? {
                            val jsonObject = JSONObject(params)
                            val msg = jsonObject.optString("msg", "")
                            val cancelStr = jsonObject.optString("cancel", "")
                            val okStr = jsonObject.optString("ok", "")
                            if (msg.isNullOrEmpty() || okStr.isNullOrEmpty()) {
                                return null
                            }

                            activity?.let {
                                val dia = AlertDialog.Builder(it)
                                    .setMessage(msg)
                                    .setPositiveButton(okStr) { dialog, which ->
                                        dialog?.dismiss()
                                        val map = hashMapOf("click" to "ok")
                                        callback(GsonUtils.toJson(map))
                                    }
                                    .setCancelable(false)

                                if (cancelStr.isNotEmpty()) {
                                    dia.setNegativeButton(cancelStr) { dialog, which ->
                                        dialog?.dismiss()
                                        val map = hashMapOf("click" to "cancel")
                                        callback(GsonUtils.toJson(map))
                                    }
                                }
                                dia.show()
                            }
                            return null
                        }

                        override fun isSync(): Boolean {
                            return false
                        }
                    },
                    ToastHandler(),
                    object : BoxWebView.JsMethodHandler("downloadGame") {
                        // A missing package_id reads as -1 and is ignored. Any exception thrown
                        // while starting the download shows a toast instead of reaching the page.
                        override fun onJsCall(
                            handler: BoxWebView.JsMethodHandler,
                            methodName: String,
                            params: String
                        ): String? {
                            try {
                                val jsonObject = JSONObject(params)
                                val gameId = jsonObject.optInt("package_id", -1)
                                if (gameId == -1) {
                                    return null
                                }
                                if (activity == null) {
                                    return null
                                }

                                AppUtil.downloadGame(requireActivity(), gameId)
                            } catch (e: Exception) {
                                "游戏启动失败".showToast()
                            }
                            return null
                        }
                    },
                    object : BoxWebView.JsMethodHandler("screen") {
                        // Code 0 keeps the screen on, and code 1 clears that flag. A missing code
                        // reads as -1 and, like any other value, changes nothing.
                        override fun onJsCall(
                            handler: BoxWebView.JsMethodHandler,
                            methodName: String,
                            params: String
                        ): String? {
                            val jsonObject = JSONObject(params)
                            val state = jsonObject.optInt("code", -1)
                            when (state) {
                                0 -> {
                                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                }

                                1 -> {
                                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                }

                                else -> {
                                }
                            }
                            return null
                        }

                    },
                    object : BoxWebView.JsMethodHandler("finishPage") {
                        // Finishes the activity only when this fragment is added, its activity is
                        // a WebActivity and the top activity is also a WebActivity.
                        override fun onJsCall(
                            handler: BoxWebView.JsMethodHandler,
                            methodName: String,
                            params: String
                        ): String? {
                            if (isAdded && requireActivity() is WebActivity && ActivityUtils.getTopActivity() is WebActivity) {
                                ActivityUtils.finishActivity(requireActivity(), true)
                            }
                            return null
                        }

                    },
                    IsChannelHandler(),
                    object : BoxWebView.JsMethodHandler("share") {
                        // params: title, desc, link, imgUrl, type (1 = QQ, 2 = WeChat)
                        override fun onJsCall(
                            handler: BoxWebView.JsMethodHandler,
                            methodName: String,
                            params: String
                        ): String? {
                            // A missing imgUrl falls back to the bundled share logo, and desc
                            // passes through ifNullOrBlank with a single space. A type other than
                            // 1 or 2 builds the share but never sends it.
                            if (params.isBlank()) return null
                            val title = JsonUtils.getString(params, "title")
                            val desc = JsonUtils.getString(params, "desc")
                            val link = JsonUtils.getString(params, "link")
                            val imgUrl = JsonUtils.getString(params, "imgUrl")
                            val share = ShareAction(requireActivity())
                            val web = UMWeb(link).apply {
                                setTitle(title)
                                setThumb(
                                    if (imgUrl.isNullOrBlank()) {
                                        UMImage(requireActivity(), R.mipmap.icon_logo_share)
                                    } else {
                                        UMImage(requireActivity(), imgUrl)
                                    }
                                )
                                setDescription(desc.ifNullOrBlank(" "))
                            }
                            share.withMedia(web)
                            when (JsonUtils.getInt(params, "type")) {
                                1 -> UMManager.shareQQ(requireActivity(), share)
                                2 -> UMManager.shareWx(share)
                            }
                            return null
                        }

                    },
                    SaveImageHandler(this),
                )

                // Every handler is registered on the web view before the observer is added, so the
                // observer receives the same instances.
                jsMethodHandlers.forEach {
                    binding.webview.registerJsMethodHandler(it)
                }
                lifecycle.addObserver(HandlersObserver(jsMethodHandlers, this))

                //用户登录
                UserManager.getLoginUser().also {
                    // The user passed to onLoginEvent is the one captured when initFragment ran,
                    // which may be null, not the user at the time of the event.
                    receiveEvent<LoginEvent> { event ->
                        onLoginEvent(event, it, loginHandler)
                    }
                    receiveEvent<LoginFailEvent> { event ->
                        onLoginFailEvent(event, loginHandler)
                    }
                }

                //购买结果
                receiveEvent<PayResultEvent> { event ->
                    onPayResultEvent(event, payHandler)
                }

                //用户实名认证
                receiveEvent<AttestEvent> { event ->
                    if (isUnIndulgeSkip) {
                        // isUnIndulgeSkip decides which pending script call gets this event: the
                        // indulge flow's call or the attest flow's call.
                        indulgeHandler.callback(GsonUtils.toJson(event))
                    } else {
                        attestHandler.callback(GsonUtils.toJson(event))
                    }
                    // Reset after every event, so only the first AttestEvent after tapping the
                    // indulge button is routed to the indulge handler.
                    isUnIndulgeSkip = false
                }

                //用户绑定事件
                receiveEvent<BindPhoneEvent> { event ->
                    BindPhoneHandler(bindHandler).invoke(this, event)
                }
            }
        }
    }

    /**
     * Single-selection picker over all media types. Its listener answers the callback stored by
     * onShowFileChooser.
     */
    private fun uploadPicture() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isFilterSizeDuration(true)
            .setCompressEngine(ImageFileCompressEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isPreviewVideo(true)
            .isPreviewImage(true)
            .isVideoPauseResumePlay(true)
            .isQuickCapture(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        // Only the first picked item is used. If no URI can be made from its real
                        // path, the code falls through to the null answer below.
                        UriUtils.file2Uri(File(result[0].realPath))?.let { uri ->
                            uploadMessageAboveL?.let {
                                it.onReceiveValue(arrayOf(uri))
                            }
                            uploadMessageAboveL = null
                        }
                    }
                    // Runs after the block above. A successful delivery has already cleared the
                    // field, so this answers null only when nothing was picked or no URI could be
                    // made.
                    uploadMessageAboveL?.onReceiveValue(null)
                    uploadMessageAboveL = null
                }

                // Cancelling answers null so that the page's file input is released, then clears
                // the field.
                override fun onCancel() {
                    uploadMessageAboveL?.let {
                        it.onReceiveValue(null)
                    }
                    uploadMessageAboveL = null
                }
            })
    }

    /**
     * Returns null while the fragment has no activity. Otherwise it returns the URL of the page
     * currently shown, which can differ from loadUrl after navigation.
     */
    val webUrl: String?
        get() {
            if (activity == null) {
                return null
            }
            return binding.webview.getUrl()
        }

    /**
     * Returns true when the web view had history and stepped back, so the back press counts as
     * consumed. False leaves the back press to the host.
     */
    override fun onBackPressed(): Boolean {
        val boolean = binding.webview.canGoBack()
        if (boolean) {
            binding.webview.goBack()
        }
        return boolean
    }
}
