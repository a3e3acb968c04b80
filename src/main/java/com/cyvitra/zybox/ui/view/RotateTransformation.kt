/*
 * A Glide transformation that rotates a bitmap with a Matrix. equals, hashCode and the cache key
 * depend only on the angle, so each angle is cached on its own.
 */
package com.cyvitra.zybox.ui.view

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** A Glide transformation that turns the picture by [rotateRotationAngle] degrees (clockwise). */
class RotateTransformation(private val rotateRotationAngle: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Multiples of 360, including 0 and -360, return the input unchanged.
        if (rotateRotationAngle % 360f == 0f) return toTransform
        val matrix = Matrix().apply { postRotate(rotateRotationAngle) }
        // Because filter is true, the turned bitmap is new and larger for angles that are not
        // right angles. For example, 45° on 100 × 100 gives about 142 × 142.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun equals(other: Any?) =
        other is RotateTransformation && other.rotateRotationAngle == rotateRotationAngle

    override fun hashCode() = ID.hashCode() * 31 + rotateRotationAngle.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // For example, the ID followed by "90.0".
        messageDigest.update("$ID$rotateRotationAngle".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.cyvitra.zybox.ui.view.RotateTransformation"
    }
}
