/*
 * Counts down to each of a list of target times in turn, writing the remaining minutes and seconds
 * into welfareCdView once a second. A Timer thread runs the ticks and passes all view and listener
 * work to the main looper through postToMain, which drops that work once the view is detached.
 * When a target is reached it is removed and the countdown restarts on the next one.
 * listener.onStart fires each time a countdown begins, and onFinish fires once no times remain.
 * Detaching stops the timer and attaching starts it again.
 */
package com.zenvono.game.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvono.game.R
import java.util.Timer
import java.util.TimerTask

class WelfareInfoLayout : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var countdown: WelfareCountdown? = null
    private var detached = false
    private val handler = Handler(Looper.getMainLooper())

    var listener: WelfareInfoLayout.Listener? = null

    interface Listener {
        fun onStart()
        fun onFinish()
    }



    fun startCountdown(welfareTimes: ArrayList<Long>) {
        detached = false
        // Stops the previous timer before replacing it; the given list itself is consumed, losing
        // entries as their times pass.
        countdown?.stop()
        countdown = WelfareCountdown(welfareTimes)
        countdown?.start()
    }

    fun postToMain(run: () -> Unit) {
        handler.post(object : Runnable {
            override fun run() {
                // Checked when the block runs, not when it is posted, so ticks queued before
                // detach are dropped.
                if (!detached) {
                    run.invoke()
                }
            }
        })
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        countdown?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdown?.stop()
        detached = true
    }


    inner class WelfareCountdown(times: ArrayList<Long>) {

        private val times = times
        private var running = false
        private var timer = Timer()
        private var tickTask: WelfareInfoLayout.WelfareCountdown.CountdownTask? = null
        private var remaining: Long = 0

        inner class CountdownTask : TimerTask() {

            override fun run() {
                // Example: 3,725,400 ms rounds to 3,725 s, which gives 1 h, 2 min, 5 s, shown as "02:05";
                // hours are not shown.
                val totalSeconds = (remaining + 500) / 1000
                val hours = totalSeconds / 60 / 60
                val minutes = (totalSeconds - (hours * 60 * 60)) / 60
                val seconds = totalSeconds - (hours * 60 * 60) - (minutes * 60)
                val format: String = String.format("%s:%s",
                        if (minutes < 10) "0$minutes" else minutes,
                        if (seconds < 10) "0$seconds" else seconds)
                postToMain {
                    if (remaining != 0L) {
                        findViewById<TextView>(R.id.welfareCdView).text = format
                    }
                }
                remaining -= 1000
                if (remaining <= 0) {
                    remaining = 0
                    // Drops the reached target; stop clears running so that the start call
                    // computes the next target or reports finish.
                    if (times.isNotEmpty()) times.removeAt(0)
                    this@WelfareCountdown.stop()
                    this@WelfareCountdown.start()
                }
            }

        }


        fun start() {
            // Guards against scheduling a second task, since onAttachedToWindow calls start even
            // while a countdown is running.
            if (!running) {
                try {
                    // Skip times (in seconds) that already lie in the past
                    while (remaining <= 0) {
                        // A target 90 s after now gives 90,000 ms. With an empty list, get(0)
                        // throws, the catch sets remaining to 0 and the else branch below runs.
                        remaining = times.get(0) * 1000 - System.currentTimeMillis()
                        if (remaining < 0 && times.isNotEmpty()) {
                            times.removeAt(0)
                        }
                    }
                } catch (e: Exception) {
                    remaining = 0
                }
                if (remaining > 0) {
                    val task = CountdownTask()
                    tickTask = task
                    // A cancelled Timer cannot take new tasks, and stop cancels it, so a fresh one
                    // is made for each start.
                    timer.cancel()
                    timer = Timer()
                    timer.schedule(task, 0, 1000)
                    postToMain {
                        listener?.onStart()
                    }
                    running = true
                } else {
                    if (times.size == 0) {
                        postToMain {
                            listener?.onFinish()
                        }
                    }
                    return
                }
            }
        }

        fun stop() {
            running = false
            tickTask?.cancel()
            timer.cancel()
        }

    }
}
