/*
 * Watches a lifecycle and, on ON_DESTROY only, unregisters the given JS method handlers from the
 * fragment's web view and then destroys that web view.
 */
package com.cyvitra.zybox.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cyvitra.zybox.databinding.FragmentWebBinding
import com.cyvitra.zybox.ui.view.BoxWebView

class WebViewLifecycleObserver(
    private val handlers: Array<BoxWebView.JsMethodHandler>,
    private val fragment: WebFragment
) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The fragment's binding is read at event time, so it must still be available when
            // ON_DESTROY arrives.
            handlers.forEach {
                this@WebViewLifecycleObserver.fragment.binding.webview.unregisterJsMethodHandler(
                    it
                )
            }
            this@WebViewLifecycleObserver.fragment.binding.webview.destroy()
        }
    }
}
