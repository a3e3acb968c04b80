/*
 * String helpers for masking characters, converting money, checking video URLs, showing toasts,
 * building per-user storage keys and appending query parameters.
 */
package com.cyvitra.zybox.ktx

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.manager.UserManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Characters whose index falls inside range become '*': 13812345678 gives 138****5678. A string
 * shorter than the range keeps every character outside it, and null or blank input gives an empty
 * string.
 */
fun String?.hideChar(range: IntRange = 3..6): String {
    if (this.isNullOrBlank()) return ""
    val builder = StringBuilder()
    this.forEachIndexed { index, c ->
        if (index in range) builder.append('*') else builder.append(c)
    }
    return builder.toString()
}

fun Long.changeF2Y(): String {
    // Divides by 100 exactly: 150 gives 1.5, and 100 gives 1.
    return BigDecimal.valueOf(this).divide(BigDecimal(100)).toString()
}

fun String.isVideoSource(): Boolean {
    val pattern = Pattern.compile(".+(://).+\\.(mp4|wmv|avi|mpeg|rm|rmvb|flv|3gp|mov|mkv|mod|)")
    // matches() needs the whole string to fit the pattern, so a URL with a query after the
    // extension, or with an upper-case extension, returns false.
    return pattern.matcher(this).matches()
}

fun String?.showToast(isShort: Boolean = true) {
    if (isNullOrBlank()) return
    if (isShort) ToastUtils.showShort(this) else ToastUtils.showLong(this)
}

/**
 * With no logged-in user, the template inserts null: packageId 5 gives SELECT_ROLE_MODEL:null5.
 */
fun getRoleKey(packageId: Int) = "SELECT_ROLE_MODEL:${UserManager.getLoginUser()?.ucid}$packageId"

/**
 * FLOOR rounds toward negative infinity: 1.239 gives 1.23, and -1.231 gives -1.24.
 */
fun getTwoDigits(number: Double): String =
    DecimalFormat("0.00").also { it.roundingMode = RoundingMode.FLOOR }.format(number)

fun String?.ifNullOrBlank(defaultValue: String? = "") =
    if (this.isNullOrBlank()) defaultValue ?: "" else this

fun String?.appendUrl(data: HashMap<String, Any>): String {
    if (this.isNullOrBlank() || !RegexUtils.isURL(this)) return ""
    if (data.isEmpty()) return this
    val builder = StringBuilder()
    // Keys and values are inserted as their toString with no encoding, in HashMap iteration order.
    data.keys.forEach { builder.append("$it").append("=").append("${data[it]}").append("&") }
    var params = builder.toString()
    // Drops the trailing "&".
    params = params.substring(0, params.length - 1)
    return if (this.contains("?")) "$this&$params" else "$this?$params"
}
