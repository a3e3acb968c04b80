/*
 * Provides two Glide RequestListener implementations. ResizeListener sets an ImageView's layout
 * size from the loaded drawable's aspect ratio and a fixed width, height or both. ResultListener
 * reports success or failure, with the drawable, to a lambda. Every callback returns false, so
 * Glide still carries out its normal delivery to the target.
 */
package com.cyvitra.zybox.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

object GlideListeners {
    /**
     * 自动根据宽或高适配比例
     * Glide.with(this).load(url).listener(GlideListeners.ResizeListener(imageView, width, height)).into(imageView)
     */
    class ResizeListener(private val imageView: ImageView, private val width: Int, private val height: Int) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Both sizes positive means they are applied as given, with no ratio kept.
            if (width > 0 && height > 0) {
                //不调整比例
                imageView.layoutParams.height = height
                imageView.layoutParams.width = width
            }
            // Only the width is fixed, so the height follows the image ratio. Example: width 300
            // on a 200x100 image gives h2w 0.5, so the height is 150.
            if (width > 0 && height == 0) {
                //调整高度
                val h2w = 1f * resource.intrinsicHeight / resource.intrinsicWidth
                imageView.layoutParams.height = (h2w * width).toInt()
                imageView.layoutParams.width = width
            }
            // Only the height is fixed. Example: height 200 on a 400x100 image gives w2h 4.0, so
            // the width is 800. Negative sizes, or both set to zero, leave the layout params
            // untouched.
            if (width == 0 && height > 0) {
                //调整宽度
                val w2h = 1f * resource.intrinsicWidth / resource.intrinsicHeight
                imageView.layoutParams.height = height
                imageView.layoutParams.width = (w2h * height).toInt()
            }
            // Returning false lets Glide go on and set the drawable on its target as usual.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }
    /**
     * 不需要设置Glide 的into
     */
    class ResultListener(private val result: (success: Boolean, drawable: Drawable?) -> Unit) :
        RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Called instead of, or along with, a target, so the caller receives the drawable
            // directly.
            result.invoke(true, resource)
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // The GlideException is dropped. The lambda only learns of the failure through false
            // and a null drawable.
            result.invoke(false, null)
            return false
        }
    }
}
