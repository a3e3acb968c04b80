// Stand-in for ViewBindingKTX viewbinding-base (com.github.DylanCaiCoding.ViewBindingKTX, JitPack only;
// not served here): a small working replacement written from the app's calls. Finds the ViewBinding
// class named by a generic type argument of a class hierarchy and calls its generated inflate/bind.
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {

    /** The first ViewBinding class among the generic type arguments of [clazz] and its superclasses. */
    @JvmStatic
    fun findBindingClass(clazz: Class<*>): Class<out ViewBinding> {
        var current: Class<*>? = clazz
        while (current != null && current != Any::class.java) {
            val type = current.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    val raw = (arg as? ParameterizedType)?.rawType ?: arg
                    if (raw is Class<*> && ViewBinding::class.java.isAssignableFrom(raw)) {
                        @Suppress("UNCHECKED_CAST")
                        return raw as Class<out ViewBinding>
                    }
                }
            }
            current = current.superclass
        }
        throw IllegalArgumentException("no ViewBinding type argument found on ${clazz.name}")
    }

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater): VB =
        invoke(findBindingClass(owner.javaClass).getMethod("inflate", LayoutInflater::class.java), inflater)

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB =
        invoke(
            findBindingClass(owner.javaClass).getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            ), inflater, parent, false
        )

    @JvmStatic
    fun <VB : ViewBinding> bind(clazz: Class<VB>, view: View): VB =
        invoke(clazz.getMethod("bind", View::class.java), view)

    @Suppress("UNCHECKED_CAST")
    private fun <VB : ViewBinding> invoke(method: java.lang.reflect.Method, vararg args: Any?): VB =
        try {
            method.invoke(null, *args) as VB
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
}
