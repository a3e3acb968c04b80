/*
 * Builds the page view for image banners and leaves binding to subclasses, which implement
 * onBindView and fill the ImageView the holder exposes. Each page is a rounded frame with a light
 * grey fill and side margins. It holds a centred loading GIF under a full-size image view, so the
 * GIF shows through until a subclass gives the image view a picture.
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

/**
 * radiusDp goes to setRadius unchanged, while margin is converted with toPx before use; both
 * default to 10.
 */
abstract class CustomBannerAdapter<T>(
    private val radiusDp: Float = 10f,
    private val margin: Int = 10,
    data: List<T?>?
) :
    BannerAdapter<T, CustomBannerAdapter.BannerImageHolder2>(data) {

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerImageHolder2 {
        val customizedRoundLayout = RoundFrameLayout(parent.context)
        customizedRoundLayout.setRadius(radiusDp)
        customizedRoundLayout.setBackgroundColor(Color.parseColor("#EFF0F4"))
        customizedRoundLayout.layoutParams =
            ViewGroup.MarginLayoutParams(-1, -1).also {
                // Margins are set on the left and right only, which spaces neighbouring pages
                // apart while top and bottom stay at zero.
                it.setMargins(margin.toPx(), 0, margin.toPx(), 0)
            }

        val loading = GifImageView(parent.context).also {
            it.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { lp ->
                    lp.gravity = Gravity.CENTER
                    lp.width = 40.toPx()
                    lp.height = 40.toPx()
                }
        }
        // The GIF is added first, so the image view added below it draws on top; each created page
        // decodes its own GifDrawable from the asset.
        customizedRoundLayout.addView(loading)
        loading.setImageDrawable(
            GifDrawable(
                BoxApp.appContext.assets,
                "banner_loading.gif"
            )
        )
        val imageView = ImageView(parent.context).also {
            it.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        customizedRoundLayout.addView(imageView)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerImageHolder2(customizedRoundLayout, imageView)
    }

    class BannerImageHolder2(view: View, val imageView: ImageView) :
        RecyclerView.ViewHolder(view)

}
