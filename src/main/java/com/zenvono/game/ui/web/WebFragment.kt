/*
 * Hosts a WebView that loads either a URL or an inline HTML string from the fragment arguments.
 * When article params are given, it also shows a comment bar with a counter, a like toggle, a send
 * box and a scrolling barrage of hot comments. onFirstDraw loads the content and fetches the
 * comment data, and onActivityCreated wires the clicks, keyboard detection, WebView clients,
 * settings and the "zenvono" JavaScript bridge. File chooser requests from pages become handler
 * message 1, which launches an image picker; the picker's result comes back through
 * onActivityResult. The companion callback is static state that share() sets and notifyLogin
 * fires.
 */
package com.zenvono.game.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import com.zenvono.game.EventBusHelper
import com.zenvono.game.GameApp
import com.zenvono.game.R
import com.zenvono.game.ext.isTextEmpty
import com.zenvono.game.ext.toast
import com.zenvono.game.event.CommentAddedEvent
import com.zenvono.game.event.LoginEvent
import com.zenvono.game.event.PageRefreshEvent
import com.zenvono.game.event.SignInEvent
import com.zenvono.game.event.UserStateEvent
import com.zenvono.game.data.entities.CommentCount
import com.zenvono.game.data.entities.CommentFlow
import com.zenvono.game.data.entities.Token
import com.zenvono.game.data.source.remote.ApiRequest
import com.zenvono.game.data.source.remote.ApiRequest2
import com.zenvono.game.helper.certSignInUrl
import com.zenvono.game.ui.BasePageFragment
import com.zenvono.game.ui.GameActivity
import com.zenvono.game.ui.share.ShareActivity
import com.zenvono.game.ui.widget.CommentFlowView
import com.zenvono.game.util.Downloader
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_web.*
import java.net.URL
import java.util.Collections
import org.json.JSONObject

class WebFragment  : BasePageFragment() {

    /**
     * Holds one static slot shared by every instance. The latest share() from any page overwrites
     * it, and notifyLogin does nothing while it is null.
     */
    companion object {
        private var callback: ((Boolean) -> Unit)? = null

        private fun setLoginCallback(callback: ((Boolean) -> Unit)?) {
            this.callback = callback
        }

        private fun getCallback(): ((Boolean) -> Unit)? {
            return this.callback
        }

        fun clearCallback() {
            setLoginCallback(null)
        }

        /**
         * The callback stored by share() sends the outcome to the page and then clears itself, so
         * a second notify does nothing.
         */
        fun notifyLogin(login: Boolean) {
            getCallback()?.invoke(login)
        }
    }

    /**
     * These are pending file chooser callbacks. uploadMsg is filled by the openFileChooser
     * overloads and uploadMsgs by onShowFileChooser; onActivityResult answers whichever is set and
     * then clears both.
     */
    private var uploadMsg: android.webkit.ValueCallback<android.net.Uri>? = null
    private var uploadMsgs: android.webkit.ValueCallback<Array<android.net.Uri>>? = null
    /**
     * This adapter is replaced on every setBarrageItems call. A successful send inserts into its
     * list while the flow view is running.
     */
    private var barrageAdapter: BarrageAdapter? = null
    /**
     * The title from the arguments is shown instead of the page's own title only while the WebView
     * has no back history.
     */
    private var title: String? = null
    /**
     * This is non-null only when the arguments carry article params. In that case the comment bar
     * is shown, and the send, like and list actions use its type and id.
     */
    private var articleParams: CommentExt.ArticleParams? = null

    /**
     * Holds the server's count, like and stars data. It is mutated in place by send, like and
     * CommentAddedEvent, then copied into the views.
     */
    private var commentCount: CommentCount? = null
    /**
     * Guards the like button. It is set true after the like request is issued and reset in both
     * the success and error callbacks, so taps made in between are ignored.
     */
    private var loading: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pairs with the unregister in onDestroyView, so bus events only arrive while this view
        // exists.
        EventBusHelper.register(this)
        return inflater?.inflate(R.layout.fragment_web, container, false)
    }

    /**
     * Set by onReceivedError and reset in onPageStarted. onPageFinished reads it to choose between
     * the error status and showing the share action.
     */
    private var pageError: Boolean = false

    /* The page now shown; the bridge serves only pages on the host this fragment was opened with. */
    @Volatile
    private var pageUrl: String? = null

    /**
     * Compares only the host parts, ignoring scheme, port and path. A page on the same host under
     * another scheme or path still matches, and a null url never does.
     */
    private fun isOwnPage(url: String?) =
        url != null && Uri.parse(url).host == Uri.parse(getArgument("key_url") as String? ?: "").host

    /**
     * Feeds page progress and titles into the toolbar, and routes file chooser requests to the
     * image picker through handler message 1.
     */
    inner class AppChromeClient: android.webkit.WebChromeClient() {
        override fun onProgressChanged(view: android.webkit.WebView?, newProgress: Int) {
            // Skips UI updates once the fragment's view is destroyed, since the WebView can still
            // report progress after that.
            if (!fragmentIsDestroyView()) {
                progressBar.progress = newProgress
            }
        }

        override fun onReceivedTitle(view: android.webkit.WebView?, newTitle: String?) {
            if (!fragmentIsDestroyView()) {
                // The argument title wins only on the first page in history. After the user
                // navigates, the page's own title is used.
                if (null != title && !webView.canGoBack()) {
                    webTitle.text = title
                } else {
                    webTitle.text = newTitle
                }
            }
        }

        override fun onShowFileChooser(
                webView: android.webkit.WebView,
                filePathCallback: android.webkit.ValueCallback<Array<android.net.Uri>>,
                fileChooserParams: android.webkit.WebChromeClient.FileChooserParams): Boolean {
            // Returning true takes ownership of the callback. The WebView then expects exactly one
            // answer, which onActivityResult gives.
            uploadMsgs = filePathCallback
            handler.sendEmptyMessage(1)
            return true
        }

        fun openFileChooser(uploadMsg: android.webkit.ValueCallback<Uri>) {
            openFileChooser(uploadMsg, "")
        }

        /**
         * All three openFileChooser overloads end up here. They store the single-Uri callback and
         * post the same message 1 as onShowFileChooser.
         */
        fun openFileChooser(uploadMsg: android.webkit.ValueCallback<Uri>, acceptType: String) {
            this@WebFragment.uploadMsg = uploadMsg
            handler.sendEmptyMessage(1)
        }

        override fun openFileChooser(uploadMsg: android.webkit.ValueCallback<Uri>, acceptType: String, capture: String) {
            openFileChooser(uploadMsg, acceptType)
        }

    }

    /**
     * Request code 1 is the image pick. A cancelled pick gives null data, and null is still passed
     * on so the page's chooser is released. Both callbacks are then cleared so the next request
     * starts fresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            uploadMsg?.onReceiveValue(data?.data)
            uploadMsgs?.onReceiveValue(data?.data?.let { arrayOf(it) })
            uploadMsg = null
            uploadMsgs = null
        }
    }

    /**
     * Message 1 opens ACTION_PICK on external images with request code 1. The WebView callbacks
     * only post the message, so the activity is started from the handler.
     */
    override fun handleMessage(message: Message?) {
        super.handleMessage(message)
        if (message?.what == 1) {
            val i = Intent(Intent.ACTION_PICK)
            i.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(i, 1)
        }
    }

    /**
     * Walks WebView history first and reveals the close button, so a user who has navigated can
     * leave in one tap. Only with no history does it defer to the base class.
     */
    override fun onBackPressed(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            closeView.visibility = View.VISIBLE
            return true
        } else {
            return super.onBackPressed()
        }
    }

    /**
     * key_type 0 loads key_url, and 1 loads key_text as inline HTML. A missing key_type, key_url
     * or key_text, or an empty text (which shows the empty status), returns before the comment
     * setup. Any other type value loads nothing but still sets up comments.
     */
    override fun onFirstDraw() {
        val type = getArgument("key_type") ?: return
        title = getArgument("key_title") as String?
        if (0 == type) {
            val url = getArgument("key_url") as String? ?: return
            webView.loadUrl(url)
        } else if (1 == type ) {
            val text = getArgument("key_text") as String? ?: return
            if (text.isEmpty()) {
                showStatus(BasePageFragment.STATUS_EMPTY)
                return
            }
            webView.loadData(text, "text/html; charset=UTF-8", null)
        }

        // The bar's height is read inside post because it is zero before layout. That height
        // becomes the WebView's bottom margin, so the bar does not cover the page.
        articleParams = arguments.getSerializable("key_article_params") as CommentExt.ArticleParams?
        articleParams?.let {
            commentLayoutView.visibility = View.VISIBLE
            commentActionView.post {
                val lp = webView.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = commentActionView.height
            }
            // One request body feeds both calls. The count call fills the counter and like state,
            // and the hot call fills the barrage.
            val call = ApiRequest2.CLIENT.call()
                    .add("type", it.type)
                    .add("data_id", it.id)
                    .build()
            ApiRequest.ApiCalls.commentCount(call, {
                commentCountView.text = "${it.data.count}"
                commentCount = it.data
                refreshStarView()
            }, {
                showError(it)
            }, {
                fragmentIsDestroyView()
            })
            ApiRequest.ApiCalls.commentHot(call, {
                setBarrageItems(it.data.list)
            }, {
                showError(it)
            }, {
                fragmentIsDestroyView()
            })

            // jumpToList opens the comment list at once by simulating a tap on the counter, which
            // reaches that view's RxView click subscription.
            if (it.jumpToList) commentCountView.performClick()
        }

        hideLoading()
    }
    
    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Finishes the activity only when onBackPressed reports that it did not handle the press.
        RxView.clicks(backView).subscribe {
            if (!onBackPressed()) {
                hostActivity.finish()
            }
        }

        RxView.clicks(closeView).subscribe {
            hostActivity.finish()
        }
        // The page URL fills both URL fields and the page title fills both title fields of the
        // share info.
        RxView.clicks(actionShare).subscribe {
            val url = webView.getUrl()
            if (url != null) {
                val i = Intent(hostActivity, ShareActivity::class.java)
                // 允许当前窗口保存缓存信息
                webView.destroyDrawingCache()
                webView.setDrawingCacheEnabled(true)
                webView.buildDrawingCache()
                var bitmap = webView.getDrawingCache()
                // Scales the captured WebView to a 50px-wide thumbnail that keeps the aspect
                // ratio. For example, a 1080x1920 capture gives 50/1080*1920 = 88.9, truncated to
                // 50x88.
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, 50, (50f / bitmap.width * bitmap.height).toInt())
                i.putExtra(ShareActivity.getKEY(), ShareActivity.ShareInfo(url, url, webView.title, webView.title, bitmap))
                startActivity(i)
            }
        }
        // Hides the soft keyboard when the comment area is tapped. It is installed only while the
        // keyboard seems open.
        val clickListener: (v: View) -> Unit = { v ->
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(view?.applicationWindowToken, 0)
            }
        }
        val height = resources.displayMetrics.heightPixels
        val scale = resources.displayMetrics.density
        // The keyboard counts as open when the comment layout's bottom sits more than 150dp above
        // the screen height. At density 3 on a 1920px screen, any bottom below 1470 counts as
        // open.
        val keyboardListener: (bottom: Int) -> Unit = {
            if (height - it > 150 * scale) {
                commentLayoutView.setOnClickListener(clickListener)
            } else {
                commentLayoutView.setOnClickListener(null)
                commentLayoutView.setClickable(false)
            }
        }
        // Only changes to the bottom edge matter. The listener swap runs after the current layout
        // pass, via the handler.
        commentLayoutView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (oldBottom != bottom) {
                handler.post {
                    keyboardListener(bottom)
                }
            }
        }

        // Sends only non-empty text, and only when article params exist. The request is issued
        // first, then the keyboard is hidden and the loading dialog shown; both callbacks hide the
        // dialog again.
        RxView.clicks(commentSendView).subscribe {
            val content = commentInputView.text.toString()
            val articleParams = this@WebFragment.articleParams
            if (content.isNotEmpty() && null != articleParams) {
                val call = ApiRequest2.CLIENT.call()
                        .add("type", articleParams.type)
                        .add("data_id", articleParams.id)
                        .add("content", content)
                        .build()
                ApiRequest.ApiCalls.commentSend(call, {
                    hideLoading()
                    commentInputView.setText("")
                    // Increments the stored count in place and displays the new value. If no count
                    // has loaded yet, the view is left as is.
                    commentCount?.let { commentCountView.text = "${++it.count}" }

                    val e = it.data
                    val item = CommentFlow.FlowItem(e.uid, e.content, e.id, e.avatar, true)

                    val view = commentFlowView
                    // While the flow view runs, the new comment is inserted at its current index.
                    // Once it has stopped, the adapter is replaced with a list holding only this
                    // item.
                    if (!view.isStop) {
                        barrageAdapter?.flowItems?.add(view.curIndex, item)
                    } else {
                        setBarrageItems(arrayListOf(item))
                    }
                    context.toast("评论成功~")
                }, {
                    hideLoading()
                    showError(it)
                }, {
                    fragmentIsDestroyView()
                })
                Downloader.hideSoftInput(hostActivity, view)
                showLoading("正在提交评论...")
            }
        }
        RxView.clicks(commentStarView).subscribe {
            // A tap is ignored unless checkLogin(true) passes and no like request is in flight.
            if (!GameApp.me.checkLogin(true) || loading) {
                return@subscribe
            }
            val call = ApiRequest2.CLIENT.call()
                    .add("type", articleParams!!.type)
                    .add("data_id", articleParams!!.id)
                    .build()
            // Toggles the like locally on success instead of rereading server state. For example,
            // like 0 with 5 stars becomes like 1 with 6 stars, and the next success turns it back.
            ApiRequest.ApiCalls.like(call, {
                commentCount?.let {
                    it.like = if (it.like == 1) 0 else 1
                    it.stars = if (it.like == 1) it.stars + 1 else it.stars -1
                }
                refreshStarView()
                loading = false
            }, {
                showError(it)
                loading = false
            }, {
                fragmentIsDestroyView()
            })
            loading = true
        }
        // Opens the comment list for the same article params, which are null when no article was
        // given.
        RxView.clicks(commentCountView).subscribe {
            val intent = Intent(hostActivity, GameActivity.CommentActivity::class.java)
            intent.putExtra(CommentFragment.getKEY(), articleParams)
            startActivity(intent)
        }

        barrageCheckView.setOnCheckedChangeListener { buttonView, isChecked ->
            commentFlowView.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Touch focus is enabled only when logged in; otherwise taps go to the click listener,
        // which calls checkLogin. LoginEvent updates this flag later.
        if (GameApp.me.isLogin) {
            commentInputView.isFocusableInTouchMode = true
        }

        commentInputView.setOnClickListener {
            GameApp.me.checkLogin(true)
        }

        // Text inserted at position 0 is trimmed, so a comment cannot start with blanks.
        // Insertions further into the text are kept as typed.
        commentInputView.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            if (dstart == 0) source.trim() else source
        })
        commentInputView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Empty input shows the count and like buttons. Any text swaps them for the enabled
            // send button.
            override fun afterTextChanged(p0: Editable?) {
                commentSendView.isEnabled = !commentInputView.isTextEmpty()
                commentCountView.visibility = if (commentInputView.isTextEmpty()) View.VISIBLE else View.GONE
                commentStarView.visibility = if (commentInputView.isTextEmpty()) View.VISIBLE else View.GONE
                commentSendView.visibility = if (commentInputView.isTextEmpty()) View.GONE else View.VISIBLE
            }
        })

        webView.setWebChromeClient(AppChromeClient())
        webView.setWebViewClient(object: android.webkit.WebViewClient(){

            // On a recorded error it calls showStatus with an empty string instead of revealing
            // the page. Otherwise it hides loading and shows the share action that onPageStarted
            // hid.
            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                if (!fragmentIsDestroyView()) {
                    progressBar.visibility = View.GONE
                    if (pageError) {
                        showStatus("")
                    } else {
                        hideLoading()
                        actionShare.visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageStarted(view: android.webkit.WebView?, url: String?, favicon: Bitmap?) {
                if (!fragmentIsDestroyView()) {
                    super.onPageStarted(view, url, favicon)
                    // getToken reads this field rather than webView.url because bridge methods run
                    // off the UI thread, where WebView must not be touched.
                    pageUrl = url
                    progressBar.visibility = View.VISIBLE
                    pageError = false
                    actionShare.visibility = View.GONE
                }
            }

            // The newer callback marks an error only for main-frame requests, so a failing image
            // or script does not replace the page. The older callback carries no such information
            // and marks every error.
            override fun onReceivedError(view: android.webkit.WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) pageError = true
            }

            override fun onReceivedError(view: android.webkit.WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                pageError = true
            }

            // Any certificate error cancels the load instead of proceeding.
            override fun onReceivedSslError(view: android.webkit.WebView?, handler: android.webkit.SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }

            // From API 21 on, this delegates to the string overload, so both entry points share
            // one set of rules.
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: WebResourceRequest?): Boolean {
                if (Build.VERSION.SDK_INT >= 21) {
                    return shouldOverrideUrlLoading(view, request?.url.toString())
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            // The fengwan scheme goes to certSignInUrl, and http and https stay in the WebView.
            // Anything else is offered to other apps through ACTION_VIEW; when no app takes it,
            // this returns false and the WebView handles the URL.
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
                val u = Uri.parse(url)
                when(u.scheme) {
                    //自定义规则,根据url打开对应的页面
                    "fengwan" -> {
                        certSignInUrl(context, url!!)
                        return true
                    }
                    "http", "https" -> return false
                }
                var hadIntercepted = true
                try { //其他规则根据intent处理
                    val intent = Intent(Intent.ACTION_VIEW, u)
                    startActivity(intent)
                } catch (e: Exception) {
                    // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    hadIntercepted = false
                }
                return hadIntercepted
            }
        })

        // Downloads leave the WebView: the file URL goes to a chooser of apps that can view it.
        // The user agent, MIME type and size are not used.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val intent = Intent()
                    .setAction(Intent.ACTION_VIEW)
                    .setData(Uri.parse(url))
            val chooserIntent = Intent.createChooser(intent, "使用以下应用下载")
            startActivity(chooserIntent)
        }
        webView.settings.apply {
            domStorageEnabled = true
            databaseEnabled = true
            // Pages can recognise the app by the ";afgame" suffix on the user agent.
            userAgentString += ";afgame"
            blockNetworkImage = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            javaScriptEnabled = true
            setSupportZoom(true)
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }
        // getToken and download check isOwnPage before acting. login, onSignInEvent and share act
        // for any loaded page.
        webView.addJavascriptInterface(JsBridge(), "zenvono")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(false)
        }
        // The retry action clears the status view before reloading, so the page callbacks can set
        // it again.
        setReloadAction {
            resetStatus()
            webView.reload()
        }
    }

    /**
     * A comment added elsewhere bumps the same in-place counter as a local send.
     */
    @com.squareup.otto.Subscribe
    fun onEvent(event: CommentAddedEvent) {
        commentCount?.let { commentCountView.text = "${++it.count}" }
    }

    @com.squareup.otto.Subscribe
    fun onEvent(event: PageRefreshEvent) {
        webView.reload()
    }

    /**
     * Reloads the page and sets the input's focusability to the current login state.
     */
    @com.squareup.otto.Subscribe
    fun onEvent(event: LoginEvent) {
        webView.reload()
        commentInputView.isFocusableInTouchMode = GameApp.me.isLogin
    }

    @com.squareup.otto.Subscribe
    fun onEvent(event: UserStateEvent) {
        webView.reload()
    }

    /**
     * Also clears the static login callback, so a pending share() no longer reaches this destroyed
     * view. The adapter is detached from the flow view as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        clearCallback()
        commentFlowView.adapter = null
    }

    /**
     * Each call builds a new adapter and swaps it in, so the previous list is dropped rather than
     * appended to.
     */
    private fun setBarrageItems(items: ArrayList<CommentFlow.FlowItem>) {
        val adapter = BarrageAdapter()
        barrageAdapter = adapter
        adapter.flowItems.addAll(items)
        commentFlowView.adapter = adapter
    }

    /**
     * like == 1 picks the liked icon. Bounds are set by hand because setCompoundDrawables uses
     * them as given. Stars show 0 until a count arrives.
     */
    private fun refreshStarView() {
        val drawable = if (commentCount?.like == 1) {
            resources.getDrawable(R.drawable.ic_dz)
        } else  {
            resources.getDrawable(R.drawable.ic_un_dz)
        }
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        commentStarView.setCompoundDrawables(drawable, null, null, null)
        commentStarView.text = "${commentCount?.stars ?: 0}"
    }

    /**
     * Serves flow items to CommentFlowView by index. Items marked isRight use the "me" layout.
     */
    inner class BarrageAdapter : CommentFlowView.Adapter() {

        private val inflater = LayoutInflater.from(this@WebFragment.hostActivity)

        /**
         * The list is wrapped with synchronizedList, so each single add or get locks it. getView
         * reads one index per call.
         */
        val flowItems = Collections.synchronizedList(ArrayList<CommentFlow.FlowItem>())

        override val itemCount: Int
            get() = flowItems.size

        override fun getView(index: Int, container: ViewGroup): View {
            val item = flowItems[index]

            val layoutRes = if (!item.isRight) R.layout.item_comment_barrage else R.layout.item_comment_barrage_me
            val view = inflater.inflate(layoutRes,  container, false)

            view.findViewById<ImageView>(R.id.avatar).apply {
                Glide.with(this@WebFragment.hostActivity)
                        .load(item.avatar)
                        .placeholder(R.drawable.image_por_def_bg)
                        .into(this)
            }
            view.findViewById<TextView>(R.id.content).apply {
                setText(item.content)
            }

            return view
        }
    }

    /**
     * Bridge methods run on a WebView background thread. UI work is therefore posted to the
     * handler, and the page check in getToken uses the volatile pageUrl.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun login() {
            handler.post {
                GameApp.me.login()
            }
        }

        @JavascriptInterface
        fun getToken(): String {
            // Pages on another host get an empty string, the same result as a logged-out user.
            if (!isOwnPage(pageUrl)) return ""
            val token: Token? = GameApp.me.getToken()
            return token?.token ?: ""
        }

        @JavascriptInterface
        fun download(url: String) {
            handler.post {
                // Reads webView.url inside the posted block, on the handler, rather than using
                // pageUrl.
                if (isOwnPage(webView.url)) Downloader.download(this@WebFragment.hostActivity, url)
            }
        }

        @JavascriptInterface
        fun onSignInEvent() {
            EventBusHelper.post(SignInEvent())
        }

        /**
         * Expects JSON with the string keys title, content, img and url, plus an ext object. A
         * missing key, a bad image URL or a failed decode ends in onError, which hides loading and
         * clears the callback.
         */
        @JavascriptInterface
        fun share(data: String) {
            showLoading("准备分享")

            Observable.create<ShareActivity.ShareInfo> {
                try {
                    val json = JSONObject(data)
                    val title = json.getString("title")
                    val content = json.getString("content")
                    val img = json.getString("img")
                    val url = json.getString("url")
                    val ext = json.getJSONObject("ext")
                    // Registers a one-shot callback before fetching the image. A later notifyLogin
                    // calls the page's callJs with code 1 or 0 and ext as a string, then clears
                    // itself.
                    setLoginCallback {
                        webView.loadUrl("javascript:callJs(${JSONObject().apply {
                            put("code", if (it) 1 else 0)
                            put("ext", ext.toString())
                        }})")
                        clearCallback()
                    }
                    // Downloads and decodes the image on the io scheduler, then makes a 50px-wide
                    // thumbnail with the same aspect rule as the toolbar share.
                    var bitmap = URL(img).openStream().use { stream -> BitmapFactory.decodeStream(stream) }
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, 50, (50f / bitmap.width * bitmap.height).toInt())
                    it.onNext(ShareActivity.ShareInfo(url, img, title, content, bitmap))
                } catch (e: Exception) {
                    it.onError(e)
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = {
                        if (!this@WebFragment.fragmentIsDestroyView()) {
                            val i = Intent(this@WebFragment.hostActivity, ShareActivity::class.java)
                            i.putExtra(ShareActivity.getKEY(), it)
                            startActivity(i)

                            hideLoading()
                        }
                    }, onError = {
                        if (!this@WebFragment.fragmentIsDestroyView()) {
                            hideLoading()
                        }
                        clearCallback()
                    })
        }
    }
}
