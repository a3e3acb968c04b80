// Stand-in for ViewBindingKTX (com.github.DylanCaiCoding.ViewBindingKTX, JitPack only; not served here):
// a small working replacement written from the app's calls. Binds an inflated view (or a ViewHolder's
// item view) to its generated ViewBinding class.
package com.dylanc.viewbinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil

fun <VB : ViewBinding> View.getBinding(clazz: Class<VB>): VB = ViewBindingUtil.bind(clazz, this)

inline fun <reified VB : ViewBinding> View.getBinding(): VB = getBinding(VB::class.java)

inline fun <reified VB : ViewBinding> RecyclerView.ViewHolder.getBinding(): VB = itemView.getBinding(VB::class.java)
