package com.cyvitra.zybox.util

import java.lang.reflect.Modifier

/**
 * 把对象的字段转成 Map（字段名 -> 值），用于统计事件的参数。
 * 包括父类字段；静态、transient 和编译器生成的字段以及值为 null 的字段不放入；obj 为 null 时返回空 Map。
 */
object ObjectToMapUtil {

    @JvmStatic
    fun objectToMap(obj: Any?): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        if (obj == null) return map
        var clazz: Class<*>? = obj.javaClass
        while (clazz != null && clazz != Any::class.java) {
            for (field in clazz.declaredFields) {
                val modifiers = field.modifiers
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic) continue
                // A subclass field hides a superclass field of the same name.
                if (map.containsKey(field.name)) continue
                try {
                    field.isAccessible = true
                    field.get(obj)?.let { map[field.name] = it }
                } catch (e: Exception) {
                    // Inaccessible fields are left out.
                }
            }
            clazz = clazz.superclass
        }
        return map
    }
}
