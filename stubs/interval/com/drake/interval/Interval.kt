// Stand-in for the library com.drake.interval (Interval): a small working replacement written from the app's calls.
package com.drake.interval

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * A counter that ticks on the main thread every [period] [unit]s, from [start] towards [end]
 * (down when start > end, else up; end -1 never ends). Each tick, the first one after
 * [initialDelay], hands the count to the subscribe blocks; when the count reaches [end] the
 * finish blocks run. [stop] ends it early and runs the finish blocks; [cancel] ends it silently.
 */
open class Interval @JvmOverloads constructor(
    var end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    var start: Long = 0,
    private val initialDelay: Long = 0
) {
    /** The count of the last tick (or of the next one, before the first tick). */
    var count: Long = start
        private set

    private var running = false
    private val handler = Handler(Looper.getMainLooper())
    private val subscribeList = ArrayList<Interval.(Long) -> Unit>()
    private val finishList = ArrayList<Interval.(Long) -> Unit>()
    private var lifecycleObserver: LifecycleEventObserver? = null

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val current = count
            subscribeList.toList().forEach { it.invoke(this@Interval, current) }
            if (!running) return
            if (end != -1L && current == end) {
                running = false
                finishList.toList().forEach { it.invoke(this@Interval, current) }
                return
            }
            count = if (end != -1L && start > end) current - 1 else current + 1
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    /** Adds a block run on every tick with the count. */
    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribeList.add(block)
        return this
    }

    /** Adds a block run when the count reaches end, or on [stop]. */
    fun finish(block: Interval.(Long) -> Unit): Interval {
        finishList.add(block)
        return this
    }

    /** Cancels this interval when [lifecycleOwner] reaches [lifeEvent]. */
    @JvmOverloads
    fun life(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Interval {
        lifecycleObserver?.let { lifecycleOwner.lifecycle.removeObserver(it) }
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    cancel()
                    source.lifecycle.removeObserver(this)
                }
            }
        }
        lifecycleObserver = observer
        lifecycleOwner.lifecycle.addObserver(observer)
        return this
    }

    /** Starts counting from start; does nothing while already running. */
    fun start(): Interval {
        if (running) return this
        running = true
        count = start
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    /** Ends the interval now and runs the finish blocks with the current count. */
    fun stop() {
        if (!running) return
        running = false
        handler.removeCallbacks(tick)
        finishList.toList().forEach { it.invoke(this, count) }
    }

    /** Ends the interval now without running the finish blocks. */
    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}
