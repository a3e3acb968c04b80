/*
 * Implements PictureSelector's ImageEngine with Glide, served as one lazily created instance from
 * createGlideEngine. Every method first calls isUsable and silently does nothing for an activity
 * that is finishing or destroyed; any other context goes straight to Glide.
 */
package com.cyvitra.zybox.ui.view

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine

/** PictureSelector's image loader, done with Glide. */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!isUsable(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!isUsable(context)) return
        // Caps the decoded size at maxWidth by maxHeight pixels.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!isUsable(context)) return
        // Converts 8dp to pixels; for example, a density of 3.0 gives 24.
        val radius = (8 * context.resources.displayMetrics.density).toInt()
        // asBitmap shows an animated source as a still. sizeMultiplier halves the 180×180
        // override, so the cover is decoded at 90×90, then center-cropped and rounded.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(radius))
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!isUsable(context)) return
        // Grid cells are decoded at 200×200 and center-cropped to fill the view.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!isUsable(context)) return
        // Acts on the request manager Glide keeps for this context, so it also pauses that
        // context's other loads.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!isUsable(context)) return
        Glide.with(context).resumeRequests()
    }

    /** Glide throws for an activity that is finishing or destroyed. */
    private fun isUsable(context: Context): Boolean =
        !(context is Activity && (context.isFinishing || context.isDestroyed))

    companion object {
        // Kotlin's default lazy is synchronized, so concurrent first calls still get the same
        // instance.
        private val instance by lazy { GlideEngine() }

        fun createGlideEngine(): GlideEngine = instance
    }
}
