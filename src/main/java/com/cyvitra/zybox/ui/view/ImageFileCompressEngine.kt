package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * PictureSelector's compressor: each picked picture is scaled down so its long side is at most
 * [MAX_SIDE] pixels, turned upright by its EXIF orientation (which the JPEG written here does not
 * carry) and saved as a JPEG in the cache folder. A picture that cannot be read is
 * reported with a null path, so the original is used.
 */
class ImageFileCompressEngine : CompressFileEngine {

    override fun onStartCompress(
        context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?
    ) {
        for (uri in source) {
            // PictureSelector looks results up by the picture's path (or its content:// string).
            val key = if (uri.scheme == null || uri.scheme == "file") uri.path else uri.toString()
            call?.onCallback(key, compress(context, uri))
        }
    }

    private fun compress(context: Context, uri: Uri): String? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(context, uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            null
        } else {
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            val decoded = open(context, uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                ?.let { upright(it, open(context, uri)) }
            decoded?.let { bitmap ->
                val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
                val scaled = if (scale < 1f) {
                    Bitmap.createScaledBitmap(
                        bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true
                    )
                } else bitmap
                val dir = File(context.cacheDir, "compress").apply { mkdirs() }
                val out = File(dir, "IMG_CMP_${System.currentTimeMillis()}_${uri.hashCode()}.jpg")
                FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
                if (scaled !== bitmap) scaled.recycle()
                bitmap.recycle()
                out.absolutePath
            }
        }
    } catch (e: Exception) {
        null
    }

    private fun open(context: Context, uri: Uri) =
        if (uri.scheme == null) File(uri.toString()).inputStream()
        else context.contentResolver.openInputStream(uri)

    private companion object {
        const val MAX_SIDE = 1280
        const val QUALITY = 80
    }
}

/** [bitmap] turned and mirrored as the EXIF orientation read from [exifSource] says it is shown. */
internal fun upright(bitmap: Bitmap, exifSource: InputStream?): Bitmap {
    val exif = exifSource?.use { ExifInterface(it) } ?: return bitmap
    if (exif.rotationDegrees == 0 && !exif.isFlipped) return bitmap
    val matrix = Matrix().apply {
        postRotate(exif.rotationDegrees.toFloat())
        if (exif.isFlipped) postScale(-1f, 1f)
    }
    val turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    if (turned !== bitmap) bitmap.recycle()
    return turned
}
