/*
 * Reads and writes fields declared on DialogFragment by reflection, for use on instances of any
 * DialogFragment subclass. Lookup uses getDeclaredField on DialogFragment itself, so a name
 * declared only on a subclass throws NoSuchFieldException.
 */
package com.cyvitra.zybox.util

import androidx.fragment.app.DialogFragment

object DialogFragmentHelper {

    //通用的反射机制获取字段值方法
    @Throws(java.lang.IllegalAccessException::class, NoSuchFieldException::class)
    fun <T> getFieldValue(obj: Any, fieldName: String): T {
        val clazzType: Class<*> =DialogFragment::class.java
        val declaredField = clazzType.getDeclaredField(fieldName)
        declaredField.isAccessible = true
        // The cast to T is unchecked; a wrong type only fails where the caller uses the value.
        return declaredField[obj] as T
    }

    //通用的反射机制修改字段值方法
    fun setFieldValue(obj: Any, fieldName: String, fieldValue: Any) {
        val clazzType: Class<*> = DialogFragment::class.java
        val declaredField = clazzType.getDeclaredField(fieldName)
        //将private和protected强制赋予访问权限
        declaredField.isAccessible = true
        declaredField[obj] = fieldValue
    }

}
