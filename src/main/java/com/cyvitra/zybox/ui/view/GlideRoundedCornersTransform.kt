/*
 * Rounds only some corners of a bitmap that Glide has loaded. It draws the bitmap through a
 * BitmapShader into a rounded-rectangle path on a pooled ARGB_8888 bitmap of the same size. The
 * corner type decides which of the four radii are non-zero. equals, hashCode and the disk cache
 * key all combine the radius and the corner type, so Glide's caches keep different shapes apart.
 */
package com.cyvitra.zybox.ui.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * A Glide transformation that rounds only the chosen corners, e.g. the outer corners of a row of
 * pictures. [radius] is in dp, like the cornerRadius the image loaders take beside it.
 */
class GlideRoundedCornersTransform(private val radius: Float, private val cornerType: CornerType) :
    BitmapTransformation() {

    /**
     * Each of TOP, BOTTOM, LEFT and RIGHT stands for the two corners on that side, and ALL stands
     * for all four.
     */
    enum class CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // The result is the source's size, not outWidth by outHeight. It needs alpha so the
        // corners outside the path can be transparent.
        result.setHasAlpha(true)
        // Converts dp to pixels: a radius of 8 on a density-3 screen gives 24 px.
        val r = radius * Resources.getSystem().displayMetrics.density
        // Example: LEFT gives r to tl and bl and 0 to tr and br, so only the two left corners are
        // rounded.
        val tl = if (cornerType in setOf(CornerType.ALL, CornerType.TOP_LEFT, CornerType.TOP, CornerType.LEFT)) r else 0f
        val tr = if (cornerType in setOf(CornerType.ALL, CornerType.TOP_RIGHT, CornerType.TOP, CornerType.RIGHT)) r else 0f
        val br = if (cornerType in setOf(CornerType.ALL, CornerType.BOTTOM_RIGHT, CornerType.BOTTOM, CornerType.RIGHT)) r else 0f
        val bl = if (cornerType in setOf(CornerType.ALL, CornerType.BOTTOM_LEFT, CornerType.BOTTOM, CornerType.LEFT)) r else 0f
        val path = Path().apply {
            // The radii array holds an x/y pair for each corner, clockwise from top-left, which is
            // why each value appears twice in the order tl, tr, br, bl.
            addRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                floatArrayOf(tl, tl, tr, tr, br, br, bl, bl),
                Path.Direction.CW
            )
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The canvas is the source's size, so the shader maps the bitmap one to one with no
            // scaling.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun equals(other: Any?) =
        other is GlideRoundedCornersTransform && other.radius == radius && other.cornerType == cornerType

    /**
     * Built only from the ID, the radius and the corner ordinal, the same fields equals compares,
     * so equal transforms get equal hashes.
     */
    override fun hashCode() = ID.hashCode() * 31 + radius.hashCode() * 17 + cornerType.ordinal

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key text changes with both fields, for example the ID followed by "8.0TOP".
        messageDigest.update("$ID$radius$cornerType".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.cyvitra.zybox.ui.view.GlideRoundedCornersTransform"
    }
}
