/*
 * Shows a privacy-policy popup whose content is a web page and whose two buttons report the user's
 * choice. Each button dismisses the dialog and sends a PrivacyState event, false to refuse and
 * true to accept, through the event channel, so listeners elsewhere decide what happens next.
 */
package com.cyvitra.zybox.ui.dialog

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.LogUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.GlobalConfig
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogPrivacyTipBinding
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.model.PrivacyState
import com.cyvitra.zybox.net.ZenvoNoParameter
import com.cyvitra.zybox.ui.base.BaseDialogFragment
import java.util.Locale

/**
 * 描述：隐私政策协议dialog类
 */
class PrivacyDialogFragment : BaseDialogFragment<DialogPrivacyTipBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close it, so the dialog ends only through one of
        // the buttons, and each button sends an event.
        isCancelable = false
        binding.no.setOnClickListener {
            dismiss()
            sendEvent(PrivacyState(false))
        }

        binding.ok.setOnClickListener {
            dismiss()
            sendEvent(PrivacyState(true))
        }

        // The path takes appId as text and cid as an integer; for appId abc and cid 12 it becomes
        // support/guide.abc.12, appended to CORE_URL.
        val privacyUrl = GlobalConfig.CORE_URL +
                String.format(
                    Locale.getDefault(), "support/guide.%1\$s.%2\$d",
                    ZenvoNoParameter.get().appId,
                    ZenvoNoParameter.get().cid
                )

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Links tapped in the page are handed to SchemeManager, and returning true stops
                // the WebView from loading them itself.
                SchemeManager.open(request?.url.toString())
                return true
            }
        }

        LogUtils.iTag("privacyUrl", privacyUrl)
        binding.webView.loadUrl(privacyUrl)
    }

    override fun getStyle(): Int = R.style.NormalDialog_Privacy
}
