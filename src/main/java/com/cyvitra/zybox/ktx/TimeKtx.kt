/*
 * Time helpers: two per-second countdowns built on Kotlin flows, each returning its launched Job
 * so the caller can cancel it, a check that two epoch-millisecond instants fall in the same
 * calendar month, and a formatter for the time left until an instant.
 */
package com.cyvitra.zybox.ktx

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart


fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job {
    // Emits total down to 0 with a one-second pause after each value, so total 3 ticks 3, 2, 1, 0
    // and ends about four seconds later; onFinish also runs if the Job or scope is cancelled.
    return flow {
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }.flowOn(Dispatchers.Main)
        .onStart { onStart?.invoke() }
        .onCompletion { onFinish?.invoke() }
        .onEach {
            onTick(it)
        }
        .launchIn(scope)
}


/**
 * Flow流转换倒计时数值
 * @param time 时间
 * @param onStart 开始计时
 * @param onEach 每秒回调时间
 * @param onCompletion 完成计时
 */
fun Fragment.timerFlow(
    time: Long = 60,
    onStart: (() -> Unit)? = null,
    onEach: ((Long) -> Unit)? = null,
    onCompletion: ((Throwable?) -> Unit)? = null
): Job {
    // The default 60 gives 61 ticks, 60 to 0. flowOn(Default) moves only the range emission, while
    // the callbacks run in the Fragment's lifecycleScope and stop when it is destroyed.
    // onCompletion gets null after a full run and the cancellation cause otherwise.
    return (time downTo 0).asFlow() // 将时间转换成Flow
        .cancellable()
        .flowOn(Dispatchers.Default)
        .onStart { onStart?.invoke() } // 开始执行
        .onEach {
            onEach?.invoke(it)
            delay(1000)
        }   // 每秒执行
        .onCompletion { onCompletion?.invoke(it) } // 计时结束
        .launchIn(lifecycleScope) // 在lifeCircleScope中启动流
}

fun isMonth(time1: Long, time2: Long): Boolean {
    val date1 = TimeUtils.millis2Date(time1)
    val date2 = TimeUtils.millis2Date(time2)
    val year1: Int
    val year2: Int
    val month1: Int
    val month2: Int
    val calendar1: Calendar = Calendar.getInstance()
    calendar1.time = date1
    val calendar2: Calendar = Calendar.getInstance()
    calendar2.time = date2
    year1 = calendar1.get(Calendar.YEAR)
    year2 = calendar2.get(Calendar.YEAR)
    month1 = calendar1.get(Calendar.MONTH)
    month2 = calendar2.get(Calendar.MONTH)
    // Year is compared too, so the same month in different years gives false; both instants are
    // read in the default time zone.
    return if (year1 == year2 && month1 == month2) { //同年且同月
        true
    } else false
}


/**
 * Formats the remaining time until [millis] as hours and minutes, or "0" if it is not in the future.
 */
fun millis2FitTimeSpan(millis: Long): String? {
    var millis = millis - System.currentTimeMillis()
    if (millis == 0L || millis < 0) return "0"
    // Example: 3,723,000 ms left gives hour 1 plus ":", then minute 2 padded to "02", so "1:02",
    // with seconds dropped; minutes are padded only after an hour part, so 5 minutes alone gives
    // "5".
    val unitLen = intArrayOf(3600000, 60000)
    val unitGap = arrayOf(":", "", "")
    val array: IntArray = unitLen
    val sb = StringBuilder()
    for (i in 0..1) {
        if (millis >= array[i]) {
            val mode = millis / array[i]
            millis -= mode * array[i]
            sb.append(if (i == 1 && sb.isNotEmpty()) mode.toString().padStart(2, '0') else mode).append(unitGap[i])
        }
    }
    return sb.toString()
}
