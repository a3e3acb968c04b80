/*
 * Keeps a horizontal list from losing its swipes to a scrolling parent. It takes the gesture from
 * ancestors on touch down, then on each move decides whether the parent may intercept. The parent
 * gets the gesture for mostly vertical moves, or for a horizontal swipe past the list's first or
 * last item. Events still reach the normal RecyclerView handling afterwards.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class HorizontalRecyclerview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null
) :RecyclerView(context,attrs){
    /**
     * Touch-down position in whole pixels, compared against every later move of the same gesture.
     */
    private var startX = 0
    private var startY = 0
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action){
            MotionEvent.ACTION_DOWN-> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // Blocks parent interception from the very first event, so the parent cannot take
                // the gesture before any movement has been measured.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE->{
                val endX = ev.x.toInt()
                val endY =ev.y.toInt()
                val disX = abs(endX-startX)
                val disY = abs(endY-startY)
                // Requires a LinearLayoutManager, since the cast throws for any other layout
                // manager.
                var layoutManager = getLayoutManager() as LinearLayoutManager
                val lastVisiPost = layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisiPost =layoutManager.findFirstCompletelyVisibleItemPosition()
                val itemCount = layoutManager.itemCount

                // Equal distances count as vertical. Example: with 10 items, last fully visible
                // position 9, startX 300 and endX 200, the parent is released.
                if(disX>disY) {
                    // Let the parent take over once the list is at an end and the swipe goes past it
                    if (lastVisiPost == itemCount - 1 && startX > endX) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else if (firstVisiPost == 0 && startX < endX) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }else{
                    // A mostly vertical move always hands interception back to the parent.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Only changes the parent's interception flag and never consumes the event itself.
        return super.dispatchTouchEvent(ev)

    }
}
