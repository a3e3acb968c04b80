/*
 * Applies one set of WebView settings for pages inside the app, and wipes cookies and web storage
 * on logout.
 */
package com.cyvitra.zybox.util

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView

/**
 * App 内网页的通用设置，以及退出登录时清除网页数据
 */
object WebViewUtil {

    /**
     * 网页要用 JS 桥和本地存储，所以开启 JavaScript、DOM 存储；https 页面里的 http 内容按兼容模式加载（不加载 http 脚本）。
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun setUp(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Lets the page load file URLs.
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // Scripts may open windows without a user tap.
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Third-party cookies are allowed per WebView, so setUp has to run for each WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * 清除 Cookie 和网页存储，使网页中的登录状态随 app 一起退出
     */
    @JvmStatic
    fun clearWebViewData() {
        CookieManager.getInstance().apply {
            // removeAllCookies runs asynchronously; the null means no completion callback, and
            // flush writes the cookie store to disk.
            removeAllCookies(null)
            flush()
        }
        WebStorage.getInstance().deleteAllData()
    }
}
