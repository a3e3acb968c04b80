/*
 * Base dialog fragment that inflates a view binding, applies the style from getStyle, lets the
 * dialog window draw behind the system bars, and pads the root view's bottom by the bottom system
 * bar inset. Dismissal goes through dismissAllowingStateLoss and then notifies an optional
 * listener, while show is routed through the showAllowingStateLoss extension. onBackPressed
 * returns false unless a subclass overrides it.
 */
package com.cyvitra.zybox.ui.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.FragmentBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.showAllowingStateLoss

open class BaseDialogFragment<VB : ViewBinding> : DialogFragment(),
    FragmentBinding<VB> by FragmentBindingDelegate() {

    private val handler : Handler = Handler(Looper.getMainLooper());
    var onDismissListener: OnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, so getStyle is read here;
        // overrides cannot rely on the view, which does not exist yet.
        setStyle(STYLE_NORMAL, getStyle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createViewWithBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * onStart runs on each start, so the window flag and the inset listener are set again each
     * time the dialog becomes visible.
     */
    override fun onStart() {
        super.onStart()
        // 让 Dialog 内容延伸到系统栏下方
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        
        // view is null if onCreateView produced no view, and padding is then skipped.
        view?.let { rootView ->
            // 设置动态 padding，避免内容与导航栏重叠
            setupWindowInsets(rootView)
        }
    }

    protected open fun setupWindowInsets(rootView: View) {
        // The dialog window no longer fits system windows, so without this listener the content
        // could sit under the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val navigationBarHeight = systemBars.bottom
            
            // 在底部添加系统栏高度的 padding，避免内容与导航栏重叠
            view.updatePadding(bottom = navigationBarHeight)
            
            insets
        }
        ViewCompat.requestApplyInsets(rootView)
    }

    override fun dismiss() {
        // Using the state-loss variant means a dismiss after the host has saved its state does not
        // throw; the listener is notified afterwards.
        super.dismissAllowingStateLoss()
        onDismissListener?.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showAllowingStateLoss(manager, tag)
    }


    @StyleRes
    open fun getStyle(): Int {
        return R.style.NormalDialog
    }

    /**
     * Subclasses return true to report that they consumed the back press.
     */
    open fun onBackPressed(): Boolean{
        return false;
    }

    interface OnDismissListener {
        fun dismiss()
    }
}
