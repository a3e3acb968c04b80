// Stand-in for ViewBindingKTX viewbinding-base (com.github.DylanCaiCoding.ViewBindingKTX, JitPack only;
// not served here): a small working replacement written from the app's calls.
package com.dylanc.viewbinding.base

import android.app.Activity
import androidx.viewbinding.ViewBinding

/** An activity whose content view is the ViewBinding named by its generic type argument. */
interface ActivityBinding<VB : ViewBinding> {
    val binding: VB

    /** Inflates the binding and makes its root the content view. */
    fun Activity.setContentViewWithBinding()
}

class ActivityBindingDelegate<VB : ViewBinding> : ActivityBinding<VB> {
    private var _binding: VB? = null

    override val binding: VB
        get() = _binding ?: throw IllegalStateException("binding is used before setContentViewWithBinding()")

    override fun Activity.setContentViewWithBinding() {
        val vb: VB = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        _binding = vb
        setContentView(vb.root)
    }
}
