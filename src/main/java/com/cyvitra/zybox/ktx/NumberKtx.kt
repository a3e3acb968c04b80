/*
 * Number formatting and arithmetic helpers built on BigDecimal. Counts become short strings with
 * Chinese magnitude units, floats lose trailing zeros, and amounts are filled into a string
 * resource. Double arithmetic goes through BigDecimal and is converted back to Double. The infix
 * and extension forms only forward to the top-level functions, and both division overloads share
 * the private default scale of 10.
 */
package com.cyvitra.zybox.ktx

import com.blankj.utilcode.util.StringUtils
import com.cyvitra.zybox.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Picks the largest unit the value reaches, truncates the quotient, and adds + when there is a
 * remainder: 999 gives 999次, 1500 / 1000 = 1.5 gives 1千次+, and 20000 gives 2万次. Null and zero
 * return 0, and negative values fall into the first branch. Dividing by a power of ten always
 * terminates, so divide() cannot throw here.
 */
fun Int?.formatBigNum(): String {
    if (this == null || this == 0) return "0"
    val stringBuffer = StringBuffer()
    val thousand = "1000".toBigDecimal()
    val tenThousand = "10000".toBigDecimal()
    val hundredMillion = "100000000".toBigDecimal()
    val value = this.toBigDecimal()
    var tempStr = ""
    var tempText = ""
    when {
        value < thousand -> {
            stringBuffer.append("${value.toString()}次")
        }
        ((value == thousand || value > thousand) && value < tenThousand) -> {
            val num = value.divide(thousand)
            if (num.isDecimal()) {
            tempStr = num.toString().substringBefore('.') //取整数
            tempText = "千次+"
            } else {
                tempStr = num.toString()
                tempText = "千次"
            }
        }
        ((value == tenThousand || value > tenThousand) && value < hundredMillion) -> {
            val num = value.divide(tenThousand)
            if (num.isDecimal()) {
                tempStr = num.toString().substringBefore('.') //取整数
                tempText = "万次+"
            } else {
                tempStr = num.toString()
                tempText = "万次"
            }
        }
        value == hundredMillion || value > hundredMillion -> {
            val num = value.divide(hundredMillion)
            if (num.isDecimal()) {
                tempStr = num.toString().substringBefore('.') //取整数
                tempText = "亿次+"
            } else {
                tempStr = num.toString()
                tempText = "亿次"
            }
        }
    }
    stringBuffer.append("$tempStr$tempText")
    return if(stringBuffer.isBlank()) "0" else stringBuffer.toString()
}

/**
 * True when the value has a fractional part, found by comparing it with its truncated Int.
 * compareTo ignores scale, so 2.0 counts as whole.
 */
fun BigDecimal.isDecimal() = BigDecimal(this.toInt()).compareTo(this) != 0

/**
 * toString gives the shortest decimal form. For 100f that is 100.0, stripTrailingZeros turns it
 * into 1E+2, and toPlainString prints 100. For 1.50f it prints 1.5.
 */
fun Float.subZeroAndDot(): String {
    return BigDecimal(this.toString()).stripTrailingZeros().toPlainString()
}

fun Double.subZeroAndDot(): String {
    return BigDecimal(this.toString()).stripTrailingZeros().toPlainString()
}

/**
 * Formats arg into the amount_format string resource.
 */
fun fastAmountFormat(arg: Any): String =
    StringUtils.format(
        StringUtils.getString(R.string.amount_format),
        arg
    )

/** Called as an extension too: (fee / 100f).fastAmountFormat(). */
@JvmName("fastAmountFormatOf") fun Any.fastAmountFormat(): String = fastAmountFormat(this)

/**
 * 提供（相对）精确的加法运算。
 *
 * @param v1 被加数
 * @param v2 加数
 * @return 两个参数的和
 */
fun add(v1: Double, v2: Double): Double {
    // new BigDecimal(Double) keeps the exact binary value of each operand, and the result is
    // rounded once when converted back to Double.
    val b1 = BigDecimal(v1)
    val b2 = BigDecimal(v2)
    return b1.add(b2).toDouble()
}

/**
 * 提供（相对）精确的减法运算。
 *
 * @param v1 被减数
 * @param v2 减数
 * @return 两个参数的差
 */
fun sub(v1: Double, v2: Double): Double {
    val b1 = BigDecimal(v1)
    val b2 = BigDecimal(v2)
    return b1.subtract(b2).toDouble()
}

/**
 * 提供（相对）精确的乘法运算。
 *
 * @param v1 被乘数
 * @param v2 乘数
 * @return 两个参数的积
 */
fun mul(v1: Double, v2: Double): Double {
    val b1 = BigDecimal(v1)
    val b2 = BigDecimal(v2)
    return b1.multiply(b2).toDouble()
}

/**
 * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
 * 定精度，以后的数字四舍五入。
 *
 * @param v1 被除数
 * @param v2 除数
 * @param scale 表示需要精确到小数点以后几位。
 * @return 两个参数的商
 */
fun div(
    v1: Double,
    v2: Double,
    scale: Int = DEF_DIV_SCALE
): Double {
    // A negative scale fails with IllegalArgumentException before any division. A zero divisor
    // makes BigDecimal.divide throw ArithmeticException.
    require(scale >= 0) { "The scale must be a positive integer or zero" }
    val b1 = BigDecimal(v1)
    val b2 = BigDecimal(v2)
    // Rounds HALF_UP at the given scale: 1.0 / 3.0 with the default scale of 10 gives
    // 0.3333333333.
    return b1.divide(b2, scale, RoundingMode.HALF_UP).toDouble()
}

/**
 * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
 * 定精度，以后的数字四舍五入。
 *
 * @param v 需要四舍五入的数字
 * @param scale 小数点后保留几位 bigdecimal默认四舍五入
 * @return 四舍五入后的结果
 */
fun round(v: Double, scale: Int): Double {
    require(scale >= 0) { "The scale must be a positive integer or zero" }
    val b = BigDecimal(v)
    // Dividing by 1 at a scale only rounds: 2.125 at scale 2 gives 2.13.
    return b.divide(BigDecimal("1"), scale, RoundingMode.HALF_UP).toDouble()
}

/** Called as an extension too: amount.round(2). */
@JvmName("roundOf") fun Double.round(scale: Int): Double = round(this, scale)

/** Called as infix extensions too: price mul num add (origin mul rest), total sub off. */
infix fun Double.add(v: Number): Double = add(this, v.toDouble())

/**
 * All the infix helpers share one precedence and group left to right, so a sub b mul c computes (a
 * sub b) mul c.
 */
infix fun Double.sub(v: Number): Double = sub(this, v.toDouble())

infix fun Double.mul(v: Number): Double = mul(this, v.toDouble())

/** Called as an extension too: price.df(). */
@JvmName("dfOf") fun Double.df(): String = df(this)

/**
 * double转换为字符串，保留两位
 */
fun df(d: Double): String {
    // DecimalFormat rounds HALF_EVEN by default and always prints two decimals: 1.5 gives 1.50,
    // and 0.125 gives 0.12.
    val df = DecimalFormat("0.00")
    return df.format(d)
}

/**
 * The string is parsed first, so non-numeric input throws NumberFormatException. The pattern
 * groups thousands and keeps two decimals with no forced integer digit: 1234567.5 gives
 * 1,234,567.50, and 0.5 gives .50.
 */
fun dff(d: String): String {
    val df = DecimalFormat("#,###,###,###.00")
    return df.format(d.toDouble())
}

/**
 * Kotlin resolves div(a, b) to this overload rather than the one with a default, because this one
 * needs no default arguments. Both end up using DEF_DIV_SCALE.
 */
fun div(
    d: Double,
    d1: Double
): Double =
    div(
        d,
        d1,
        DEF_DIV_SCALE
    )

/**
 * Converts cents to yuan text, dividing in Float: 150 gives 1.5 and 200 gives 2.
 */
fun Int.dollarConvertCent() = (this / 100f).subZeroAndDot().orEmpty()

/**
 * Pads single digits for clock-style display: 5 gives 05, and 12 stays 12.
 */
fun Long.timeAddZero() = if (this < 10) "0$this" else toString()

/**
 * Number of decimal places div keeps when no scale is passed.
 */
private const val DEF_DIV_SCALE = 10
