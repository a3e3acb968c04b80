// Stand-in for ViewBindingKTX viewbinding-base (com.github.DylanCaiCoding.ViewBindingKTX, JitPack only;
// not served here): a small working replacement written from the app's calls.
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment whose view is the ViewBinding named by its generic type argument. */
interface FragmentBinding<VB : ViewBinding> {
    val binding: VB

    /** Inflates the binding into [container] (not attached) and returns its root. */
    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View
}

class FragmentBindingDelegate<VB : ViewBinding> : FragmentBinding<VB> {
    private var _binding: VB? = null

    override val binding: VB
        get() = _binding ?: throw IllegalStateException("binding is used before createViewWithBinding()")

    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val vb: VB = ViewBindingUtil.inflateWithGeneric(this, inflater, container)
        _binding = vb
        return vb.root
    }
}
