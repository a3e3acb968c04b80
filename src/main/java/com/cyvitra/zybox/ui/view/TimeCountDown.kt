/*
 * Shows the time left until an end time as hours, minutes and seconds, refreshed once a second by
 * a java.util.Timer. setEndTime stores the end time and the listener, then restarts the countdown,
 * cancelling any earlier Timer first. Each tick runs on the Timer's own thread and hands the text
 * update to UiThreadX.run. When the end time is reached, the Timer stops and the listener is
 * called from that same background thread, while cancelTimer stops ticking from outside.
 */
package com.cyvitra.zybox.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitra.zybox.R
import com.cyvitra.zybox.util.UiThreadX
import java.util.Timer
import java.util.TimerTask

class TimeCountDown : ConstraintLayout {
    private lateinit var tv_hour: TextView
    private lateinit var tv_minute: TextView
    private lateinit var tv_second: TextView

    /**
     * This is public so callers can reach the running Timer; setEndTime replaces it and
     * cancelTimer clears it.
     */
    var timer: Timer? = null

    private var endTime: Long = 0
    private var mOnCountdownEndListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_countdown, this, true)
        tv_hour = view.findViewById(R.id.tv_hour)
        tv_minute = view.findViewById(R.id.tv_minute)
        tv_second = view.findViewById(R.id.tv_second)
    }

    /**
     * endTime is compared with System.currentTimeMillis, so it is an epoch time in milliseconds;
     * an end time already in the past fires the listener on the first tick without updating the
     * text.
     */
    fun setEndTime(endTime: Long, onCountdownEndListener: (() -> Unit)? = null) {
        mOnCountdownEndListener = onCountdownEndListener
        this.endTime = endTime
        startTimeCountDown()
    }

    /**
     * 开始倒计时
     */
    private fun startTimeCountDown() {
        timer?.let {
            it.cancel()
            timer = null
        }
        // Each task captures its own newTimer, so a tick from a replaced countdown can only cancel
        // that old Timer, not the one now stored in timer.
        val newTimer = Timer()
        timer = newTimer
        val countTask: TimerTask = object : TimerTask() {
            override fun run() {
                //上下文不可用时取消任务
                if (context == null) {
                    cancelTimer()
                    return
                }
                //Activity正在结束时停止倒计时
                if (context is Activity && (context as Activity).isFinishing) {
                    Log.e(
                        "TimeCountDown",
                        "Activity is finished,countdown process is stoped"
                    )
                    // Only this task's Timer is cancelled; the timer field keeps pointing at it
                    // until setEndTime or cancelTimer runs again.
                    newTimer.cancel()
                    return
                }

                val curTime = System.currentTimeMillis()
                if (curTime < endTime) {
                    UiThreadX.run {
                        setTimerInView(endTime - curTime)
                    }
                } else {
                    newTimer.cancel()
                    // The listener is called on the Timer thread, so a listener that touches views
                    // has to switch threads itself.
                    mOnCountdownEndListener?.let { it() }
                }
            }
        }
        // The first tick runs at once and then every 1000 ms, so the text appears without a
        // one-second blank.
        timer!!.schedule(countTask, 0, 1000)
    }


    /**
     * 在View上显示时间
     *
     * @param handsomeTime 剩余时间（毫秒）
     */
    private fun setTimerInView(handsomeTime: Long) {
        //没有剩余时间时全部显示为00
        if (handsomeTime <= 0) {
            tv_hour.text = "00"
            tv_minute.text = "00"
            tv_second.text =
                "00"
            return
        }

        //天数只计算不显示，小时为总小时数
        val day = handsomeTime / 86400000
        val strDay = "" + (if (day < 10) "0$day" else day.toString())
        val hourMillis: Long = 3600000
        // Hours are a total, not modulo 24: 90,061,000 ms gives hour 25 with 61,000 ms left over,
        // which gives minute 1 and second 1, shown as 25, 01, 01.
        val hour = handsomeTime / hourMillis
        val strHour = "" + (if (hour < 10) "0$hour" else hour.toString())
        val restInHour = handsomeTime % hourMillis
        val minuteMillis: Long = 60000
        val minute = restInHour / minuteMillis
        // Values under 10 get a leading zero and values of 10 or more are shown as they are, so
        // hours can run to three digits.
        val strMinute = "" + (if (minute < 10) "0$minute" else minute).toString()
        val second = restInHour % minuteMillis / 1000
        val strSecond = "" + (if (second < 10) "0$second" else second).toString()

        //显示剩余时间
        tv_hour.text = strHour
        tv_minute.text =
            strMinute
        tv_second.text = strSecond
    }

    /**
     * 取消Timer任务
     */
    fun cancelTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }
}
