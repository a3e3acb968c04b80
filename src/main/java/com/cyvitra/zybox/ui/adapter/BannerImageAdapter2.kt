/*
 * Builds the item views for an image banner: each page is a rounded frame with a light gray
 * background and side margins, holding a small centered loading GIF under a full-size image view.
 * Subclasses do the binding, and the holder hands them that image view. The image view is added
 * after the GIF and fills the frame, so any image loaded into it covers the spinner.
 */
package com.cyvitra.zybox.ui.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.ktx.toPx
import com.youth.banner.adapter.BannerAdapter
import net.csdn.roundview.RoundFrameLayout
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

abstract class BannerImageAdapter2<T> : BannerAdapter<T, BannerImageAdapter2.BannerImageHolder2> {

    private var radiusDp:Float = 10f
    private var margin:Int= 10

    /**
     * Both defaults equal the field initializers, so callers may pass only data. radiusDp goes to
     * setRadius, and margin is applied to the left and right sides only.
     */
    constructor(radiusDp:Float = 10f, margin:Int = 10, data: List<T>) : super(data) {
        this.radiusDp = radiusDp
        this.margin = margin
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageHolder2 {
        var roundFrameLayout = RoundFrameLayout(parent.context)
        roundFrameLayout.setRadius(radiusDp)
        roundFrameLayout.setBackgroundColor(Color.parseColor("#EFF0F4"))
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        lp.setMargins(margin.toPx(), 0, margin.toPx(), 0)
        roundFrameLayout.layoutParams = lp

        val gifImageView = GifImageView(parent.context)
        val layoutParams2 = FrameLayout.LayoutParams(40.toPx(),40.toPx())
        layoutParams2.gravity = Gravity.CENTER
        gifImageView.layoutParams = layoutParams2
        roundFrameLayout.addView(gifImageView)


        // Each holder gets its own GifDrawable instance, decoded from the app assets every time
        // onCreateHolder runs.
        val gifDrawable =
            GifDrawable(BoxApp.appContext.getAssets(), "banner_loading.gif")
        gifImageView.setImageDrawable(gifDrawable)

        val imageView = ImageView(parent.context)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = layoutParams
        roundFrameLayout.addView(imageView)

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        return BannerImageHolder2(roundFrameLayout, imageView)
    }

    class BannerImageHolder2(view: View, val imageView: ImageView) :
        RecyclerView.ViewHolder(view){

    }
}
