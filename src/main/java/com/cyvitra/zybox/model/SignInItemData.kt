/*
 * One sign-in cell with its beans, icon, type (default 0) and today flag.
 */
package com.cyvitra.zybox.model

data class SignInItemData(val beansNum: Int, var titleIcon: Int, var type: Int = 0, var isToday:Boolean = false)
