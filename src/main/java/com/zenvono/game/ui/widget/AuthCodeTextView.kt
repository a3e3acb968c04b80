/*
 * Shows a seconds countdown in a TextView, driven by a java.util.Timer that ticks once a second on
 * a background thread. startCountdown and stopCountdown lock on the view. Each tick takes the same
 * lock to decrement the shared counter, then posts the text update to the UI thread. Gravity
 * changes and listener callbacks are also posted, so they run on the UI thread after the state
 * change.
 */
package com.zenvono.game.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask

class AuthCodeTextView : TextView {
    private val defaultCountdown = 60
    val STATUS_NORNAL = 1
    val STATUS_STARTED = 2
    var status = STATUS_NORNAL
    var maxCountdown = defaultCountdown
    var displayFormatterText = "%ds"
    var onCountdownListener: OnCountdownListener? = null
        set(value) {
            field = value
        }
    private var countdownTask: TimerTask? = null
    private var timer = Timer()
    /**
     * This is reset to maxCountdown only in stopCountdown, so a new maxCountdown value applies
     * from the countdown after the next stop.
     */
    private var remainingCountdown: Int = maxCountdown

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @Synchronized
    fun startCountdown() {
        if (countdownTask === null) {
            countdownTask = object : TimerTask() {
                override fun run() {
                    val shown = synchronized(this@AuthCodeTextView) {
                        // A cancelled task that was already running sees that it is no longer the
                        // current task and exits without touching the counter.
                        if (countdownTask !== this) return
                        remainingCountdown--
                        val value = remainingCountdown
                        // With 60 remaining, the first tick runs at once and shows 59s. The tick
                        // that reaches 0 stops the countdown, so status is already normal and the
                        // posted update does not show 0s.
                        if (remainingCountdown == 0) {
                            stopCountdown()
                        }
                        value
                    }
                    post {
                        if (status == STATUS_STARTED) {
                            text = String.format(displayFormatterText, shown)
                        }
                    }
                }
            }
            // A cancelled Timer cannot schedule again, so a fresh one is made on each start.
            timer.cancel()
            timer = Timer()
            timer.schedule(countdownTask, 0, 1000)
            status = STATUS_STARTED
            post {
                gravity = Gravity.RIGHT
                onCountdownListener?.onCountdownStarted()
            }
        }
    }

    @Synchronized
    fun stopCountdown() {
        status = STATUS_NORNAL
        timer.cancel()
        if (countdownTask != null) {
            countdownTask?.cancel()
            countdownTask = null
            post {
                if (context != null && !(context as Activity).isFinishing) {
                    gravity = Gravity.CENTER
                    onCountdownListener?.onCountdownFinished()
                }
            }
            remainingCountdown = maxCountdown
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdown()
    }

    interface OnCountdownListener {
        fun onCountdownStarted()
        fun onCountdownFinished()
    }
}
