/*
 * Shows the first-run guide overlays with NewbieGuide, each highlighting a view and attaching a
 * layout with skip and confirm buttons. Every skip removes the overlay and posts
 * GuideCompleteEvent(true). Confirm either moves to the next page of the same overlay or removes
 * it and posts a GuideEvent with a step number, so listeners of that event drive the next step.
 * showGuide records in shared preferences that the guide was shown, and isGuideShow reads this
 * back.
 */
package com.cyvitra.zybox.ui.view

import android.app.Activity
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.GuideCompleteEvent
import com.cyvitra.zybox.model.GuideEvent
import com.cyvitra.zybox.ui.view.guide.NewbieGuide
import com.cyvitra.zybox.ui.view.guide.model.GuidePage
import com.cyvitra.zybox.ui.view.guide.model.HighLight
import com.cyvitra.zybox.ui.view.guide.model.HighlightOptions
import com.cyvitra.zybox.ui.view.guide.model.RelativeGuide

object GuideUtils {
    /**
     * Both fades last 300 ms and keep their final alpha through fillAfter. The same instances are
     * set on every page.
     */
    private val enterAnimation: AlphaAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 300
        fillAfter = true
    }
    private val exitAnimation: AlphaAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 300
        fillAfter = true
    }

    /**
     * Step 1 sits 10 units below its highlight. Confirm switches the overlay to page index 1,
     * which is the step 2 page added by showGuide.
     */
    private val guide1 = RelativeGuide(R.layout.guide_step_1_layout,
        Gravity.BOTTOM,
        10.toPx()) { view, controller ->
        view.findViewById<TextView>(R.id.tv_jump).setOnClickListener {
            controller.remove()
            sendEvent(GuideCompleteEvent(true))
        }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            controller.showPage(1)
        }
    }
    /**
     * Step 2 ends the overlay on confirm and posts GuideEvent(2) instead of advancing within it.
     */
    private val guide2 = RelativeGuide(R.layout.guide_step_2_layout,
        Gravity.BOTTOM,
        10.toPx()) { view, controller ->
        view.findViewById<TextView>(R.id.tv_jump).setOnClickListener {
            controller.remove()
            sendEvent(GuideCompleteEvent(true))
        }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            controller.remove()
            sendEvent(GuideEvent(2))
        }
    }
    /**
     * Step 4 is the last step: both buttons remove the overlay and post GuideCompleteEvent(true).
     */
    private val guide4 = RelativeGuide(R.layout.guide_step_4_layout,
        Gravity.BOTTOM,
        10.toPx()) { view, controller ->
        view.findViewById<TextView>(R.id.tv_jump).setOnClickListener {
            controller.remove()
            sendEvent(GuideCompleteEvent(true))
        }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            controller.remove()
            sendEvent(GuideCompleteEvent(true))
        }
    }

    /**
     * Set to true by showGuide; nothing in this object sets it back.
     */
    var isShowing = false

    fun isGuideShow() = SPStaticUtils.getBoolean("isGuideShow", false)

    /**
     * Outlines the highlighted rectangle with a 2-pixel white dashed stroke, 5 on and 5 off.
     */
    private fun createHighlightOption(guide: RelativeGuide): HighlightOptions {
        return HighlightOptions.Builder()
            .setRelativeGuide(guide)
            .setOnHighlightDrewListener { canvas, rectF ->
                val paint = Paint()
                paint.color = ColorUtils.getColor(R.color.white)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 2f
                val dashGap = 5f
                val dashWidth = 5f
                paint.pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
                canvas.drawRect(rectF, paint)
            }.build()
    }

    /**
     * Pages cannot be dismissed by tapping outside, so only the layout's buttons close them.
     */
    private fun createGuidePage(highLightView: View, option: HighlightOptions): GuidePage {
        return GuidePage.newInstance()
            .addHighLightWithOptions(highLightView, option)
            .setEverywhereCancelable(false)
            .setEnterAnimation(enterAnimation)
            .setExitAnimation(exitAnimation)
    }

    fun showGuide(activity: Activity, vararg views: View) {
        // The shown flag is persisted before the overlay is built, so it is set even when no pages
        // are added.
        SPStaticUtils.put("isGuideShow", true)
        isShowing = true
        val builder = NewbieGuide.with(activity).setLabel("guide_1")
        // Pages are added only for exactly two views. Any other count shows the builder with no
        // pages.
        if (views.size == 2) {
            builder.addGuidePage(createGuidePage(views[0], createHighlightOption(guide1)))
            builder.addGuidePage(createGuidePage(views[1], createHighlightOption(guide2)))
        }
        builder.show()
    }

    /**
     * A null view returns before any overlay is created. Unlike the other steps, this guide sits
     * above the view, and its RelativeGuide is built anew on each call.
     */
    fun showGuide3(activity: Activity, view: View?) {
        view ?: return
        val builder = NewbieGuide.with(activity).setLabel("guide_2")
        builder.addGuidePage(GuidePage.newInstance()
            .addHighLightWithOptions(view,
                HighLight.Shape.RECTANGLE,
                0,
                0,
                createHighlightOption(RelativeGuide(R.layout.guide_step_3_layout,
                    Gravity.TOP,
                    10.toPx()) { view, controller ->
                    view.findViewById<TextView>(R.id.tv_jump).setOnClickListener {
                        controller.remove()
                        sendEvent(GuideCompleteEvent(true))
                    }
                    view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                        controller.remove()
                        sendEvent(GuideEvent(3))
                    }
                }))
            .setEverywhereCancelable(false)
            .setEnterAnimation(enterAnimation)
            .setExitAnimation(exitAnimation))
        builder.show()
    }

    /**
     * Shows step 4 as a single-page overlay under its own label.
     */
    fun showGuide4(activity: Activity, view: View) {
        val builder = NewbieGuide.with(activity).setLabel("guide_3")
        builder.addGuidePage(createGuidePage(view, createHighlightOption(guide4)))
        builder.show()
    }
}
