/*
 * Extension functions that start Glide image loads into an ImageView, plus a blur helper and two
 * ways to take a frame from a video. Each Glide function builds one request by passing the builder
 * through a chain of run blocks. Each block either returns the builder with one more option
 * (corner transformation, transition, listener, thumbnail, rotation, signature) or returns it
 * unchanged, and the final into(this) starts the load. load is a thin entry point over loadCorner
 * with rounding turned off. The blur and retriever helpers skip this chain and set a bitmap on the
 * view directly.
 */
package com.cyvitra.zybox.ktx

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ui.view.GlideRoundedCornersTransform
import com.cyvitra.zybox.ui.view.RotateTransformation
import com.cyvitra.zybox.util.GlideListeners

/**
 * Passes a corner radius of 0 and no custom transform, so loadCorner skips rounding and applies
 * any rotation on its own. A null or empty url therefore loads nothing, and the placeholder
 * default here is null rather than loadCorner's white shape.
 */
fun ImageView.load(
    url: String?,
    resizeWidth: Int = 0, resizeHeight: Int = 0,
    placeholder: Any? = null,
    thumbnail: String? = null,
    transition: TransitionOptions<*, in Drawable>? = null,
    result: ((ignoreInMemory: Boolean?, url: Drawable?) -> Unit)? = null,
    rotateRotationAngle: Float?=null,
    priority: Priority = Priority.NORMAL,   //优先级
    signature: Key? = null   //  本地数据更新优化 防止存在图片本地不刷新

) {
    loadCorner(
        url, 0, null,
        resizeWidth, resizeHeight, placeholder, thumbnail, transition, result, rotateRotationAngle,priority, signature
    )
}


/**
 * Unlike loadCorner, this has no early return for a null or empty url, so the request is built and
 * handed to Glide in either case.
 */
fun ImageView.loadAvatar(url: String?, cornerRadius: Int = 0, resizeWidth: Int = 0, resizeHeight: Int = 0,
                         placeholder: Any? = R.mipmap.ic_default_avatar, thumbnail: String? = null,
                         transition: TransitionOptions<*, in Drawable>? = null, result: ((Boolean?, Drawable?) -> Unit)? = null) {
    Glide.with(this)
        .load(url)
        .apply {
            // Only an Int resource id or a Drawable is used as the placeholder. Any other type, or
            // null, leaves the request without one.
            when (placeholder) {
                is Int -> {
                    this.placeholder(placeholder)
                }
                is Drawable -> {
                    this.placeholder(placeholder)
                }
            }
        }
        .run {
            if (cornerRadius > 0) {
                // The crop runs first, so the rounded corners are cut from the cropped bitmap. The
                // radius is passed through toPx before Glide sees it.
                transform(MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius.toPx(context))))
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
            // The resize listener is added when either dimension is above zero. With both left at
            // 0 it is skipped.
            if (resizeWidth > 0 || resizeHeight > 0) {
                addListener(GlideListeners.ResizeListener(this@loadAvatar, resizeWidth, resizeHeight))
            } else {
                this
            }
        }
        .run {
            if (thumbnail != null) {
                // The thumbnail is a separate request loaded from its own string and shown until
                // the main image is ready.
                thumbnail(Glide.with(context).load(thumbnail))
            } else {
                this
            }
        }
        .into(this)
}

/**
 * 压缩方式加载
 */
fun ImageView.loadWithCompress(url: String?, cornerRadius: Int = 0,resizeWidth: Int = 0, resizeHeight: Int = 0, quality:Int=40,
                               placeholder: Any? = null,  thumbnail: String? = null,
                               transition: TransitionOptions<*, in Drawable>? = null, result: ((Boolean?, Drawable?) -> Unit)? = null) {
    // Returns before building any request, so the view keeps whatever it already shows.
    if(url.isNullOrEmpty()) return

    // Appends the processing parameters as a query, joining with & when the url already has a
    // query. Example: quality 40 on a url without ? gives
    // url?imageMogr2/format/webp/quality/40/interlace/1/ignore-error/1.
    val webpUrl=if(url.contains("?")){
        url+"&imageMogr2/format/webp/quality/$quality/interlace/1/ignore-error/1"
    }else{
        url+"?imageMogr2/format/webp/quality/$quality/interlace/1/ignore-error/1"
    }

    // From here the chain matches loadAvatar except that placeholder has no default image.
    Glide.with(this)
        .load(webpUrl).apply {
            when (placeholder) {
                is Int -> {
                    this.placeholder(placeholder)
                }
                is Drawable -> {
                    this.placeholder(placeholder)
                }
            }
        }
        .run {
            if (cornerRadius > 0) {
                transform(MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius.toPx(context))))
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
            if (resizeWidth > 0 || resizeHeight > 0) {
                addListener(GlideListeners.ResizeListener(this@loadWithCompress, resizeWidth, resizeHeight))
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
        .into(this)

}
fun ImageView.loadCorner(
    url: String?, cornerRadius: Int = 10,
    transform: GlideRoundedCornersTransform?= null,
    resizeWidth: Int = 0, resizeHeight: Int = 0,
    placeholder: Any? = R.drawable.shape_bg_0_radius_white,
    thumbnail: String? = null,
    transition: TransitionOptions<*, in Drawable>? = null,
    result: ((Boolean?, Drawable?) -> Unit)? = null,
    rotateRotationAngle: Float?=null, priority: Priority = Priority.NORMAL,
    signature:Key?=null

) {
    // A null or empty url returns here, and so does any call made through load.
    if (url.isNullOrEmpty()) {
        return
    }
    Glide.with(this)
        .load(url)
        .apply {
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
            // A supplied transform replaces RoundedCorners, but only when cornerRadius is above 0.
            // With a radius of 0 the transform argument is ignored here and in the rotation step.
            if (cornerRadius > 0) {
                transform(MultiTransformation(CenterCrop(), transform ?: RoundedCorners(cornerRadius.toPx(context))))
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
            if (resizeWidth > 0 || resizeHeight > 0) {
                addListener(GlideListeners.ResizeListener(this@loadCorner, resizeWidth, resizeHeight))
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
            // bitmapTransform sets the whole transformation again, so with rounding on, crop and
            // corners are repeated after the rotation to keep them. Rotating first makes the crop
            // and corners fit the rotated bitmap. Example: angle 90 and radius 10 gives rotate,
            // then center crop, then corners of toPx(10).
            if (rotateRotationAngle!=null) {
                apply(RequestOptions.bitmapTransform(if (cornerRadius > 0) MultiTransformation(RotateTransformation(rotateRotationAngle), CenterCrop(), transform ?: RoundedCorners(cornerRadius.toPx(context))) else RotateTransformation(rotateRotationAngle)))
            } else {
                this
            }
        } .run {
            // The signature becomes part of the cache key, so a new key makes Glide load again for
            // the same url instead of reusing the cached image.
            if (signature!=null) {
                apply(RequestOptions.signatureOf(signature))
            } else {
                this
            }
        }
        .priority(priority)
        .into(this)
}

/**
 * Loads the url as a bitmap into a target that is not bound to the view. Once the bitmap is ready
 * it goes to the bitmap overload below, and nothing is shown if the load fails.
 */
fun ImageView.fastBlur(url: String?) {
    Glide.with(context)
        .asBitmap()
        .load(url)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                fastBlur(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
}

fun ImageView.fastBlur(bitmap: Bitmap) {
    // ImageUtils.fastBlur with scale 0.5 and radius 25 returns a blurred bitmap, which replaces
    // the view's content.
    setImageBitmap(ImageUtils.fastBlur(bitmap, 0.5f, 25f))
}

fun ImageView.loadVideoThumb(path: String, cornerRadius: Int = 10) {
    // frame(1L) asks for the frame at 1 microsecond, so an early frame becomes the thumbnail.
    // DiskCacheStrategy.ALL caches both the source and the transformed result.
    Glide.with(context)
        .load(path)
        .apply(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .frame(1L)
        )
        .transform(MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius.toPx(context))))
        .into(this)
}


fun ImageView.loadVideoThumb(path: String?) {
    // Runs on the calling thread and decodes the frame before returning.
    val myRetriever = MediaMetadataRetriever()
    // The finally block releases the retriever even when setDataSource throws. The exception still
    // reaches the caller because there is no catch.
    val frameAtTime = try {
        myRetriever.setDataSource(path)
        myRetriever.frameAtTime
    } finally {
        myRetriever.release()
    }
    // frameAtTime can be null when no frame is found, and then the view keeps its current image.
    frameAtTime?.let {
        setImageBitmap(it)
    }
}
