/*
 * Rounds the top corners of a bitmap that Glide loads. transform passes radius to
 * TransformationUtils.roundedCorners for the top-left and top-right corners and 0 for the bottom
 * ones. equals, hashCode and the disk cache key all combine ID with radius, so instances with
 * equal radii share cache entries and different radii do not.
 */
package com.cyvitra.zybox.ktx

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** A Glide transformation that rounds only the two top corners by [radius] pixels. */
class TopRoundedCorners(private val radius: Int) : BitmapTransformation() {

    /**
     * The arguments are top-left, top-right, bottom-right and bottom-left, so only the top pair is
     * rounded.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius.toFloat(), radius.toFloat(), 0f, 0f)

    override fun equals(other: Any?) = other is TopRoundedCorners && other.radius == radius

    override fun hashCode() = ID.hashCode() * 31 + radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // For example, a radius of 16 feeds the bytes of ID followed by "16", in Glide's key
        // charset, into the digest.
        messageDigest.update("$ID$radius".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.cyvitra.zybox.ktx.TopRoundedCorners"
    }
}
