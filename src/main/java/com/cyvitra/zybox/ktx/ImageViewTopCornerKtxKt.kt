/*
 * Loads an image url into an ImageView through Glide with only the top corners rounded, following
 * the same chain as loadCorner. Each run block either adds one option or passes the builder
 * through unchanged, and into(this) starts the load. Rounding always uses TopRoundedCorners, and
 * there is no parameter for a custom transform. Priority is set last, just before the request
 * starts.
 */
package com.cyvitra.zybox.ktx

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ui.view.RotateTransformation
import com.cyvitra.zybox.util.GlideListeners

fun ImageView.loadTopCorner(
    url: String?, cornerRadius: Int = 10,
    resizeWidth: Int = 0, resizeHeight: Int = 0,
    placeholder: Any? = R.drawable.shape_bg_0_radius_white,
    thumbnail: String? = null,
    transition: TransitionOptions<*, in Drawable>? = null,
    result: ((Boolean?, Drawable?) -> Unit)? = null,
    rotateRotationAngle: Float?=null, priority: Priority = Priority.NORMAL,
    signature:Key?=null

) {
    // A null or empty url returns before any request is made, so the view keeps whatever it
    // already shows.
    if (url.isNullOrEmpty()) {
        return
    }
    Glide.with(this)
        .load(url)
        .apply {
            // Only an Int resource id or a Drawable becomes the placeholder. Any other value,
            // including null, leaves the request without one.
            when (placeholder) {
                is Int -> {
                    placeholder(placeholder)
                }
                is Drawable -> {
                    placeholder(placeholder)
                }
            }
        }
        .run {
            // CenterCrop runs before TopRoundedCorners, so the corners are cut from the cropped
            // bitmap and not from the source's own edges.
            if (cornerRadius > 0) {
                transform(MultiTransformation(CenterCrop(), TopRoundedCorners(cornerRadius.toPx(context))))
            } else {
                this
            }
        }
        .run {
            if (transition != null) {
                transition(transition)
            } else {
                this
            }
        }
        .run {
            if (result != null) {
                addListener(GlideListeners.ResultListener(result = result))
            } else {
                this
            }
        }
        .run {
            // The resize listener is added when either dimension is above zero.
            if (resizeWidth > 0 || resizeHeight > 0) {
                addListener(GlideListeners.ResizeListener(this@loadTopCorner, resizeWidth, resizeHeight))
            } else {
                this
            }
        }
        .run {
            if (thumbnail != null) {
                thumbnail(Glide.with(context).load(thumbnail))
            } else {
                this
            }
        }
        .run {
            // With rounding on, transform replaces the earlier crop-and-corners step with rotate,
            // crop and corners in that order. Without rounding, only the rotation is applied,
            // through bitmapTransform.
            if (rotateRotationAngle!=null) {
                if (cornerRadius > 0) {
                    transform(MultiTransformation(RotateTransformation(rotateRotationAngle), CenterCrop(), TopRoundedCorners(cornerRadius.toPx(context))))
                } else {
                    apply(RequestOptions.bitmapTransform(RotateTransformation(rotateRotationAngle)))
                }
            } else {
                this
            }
        } .run {
            // The signature is added to the cache key, so changing it forces a fresh load for an
            // unchanged url.
            if (signature!=null) {
                apply(RequestOptions.signatureOf(signature))
            } else {
                this
            }
        }
        .priority(priority)
        .into(this)
}
