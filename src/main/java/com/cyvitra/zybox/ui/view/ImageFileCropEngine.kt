package com.cyvitra.zybox.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import java.io.File

/**
 * PictureSelector's cropper for avatars: the picture is turned upright by its EXIF orientation
 * (which the JPEG written here does not carry), cut to the largest centred square, scaled to at
 * most [MAX_SIDE] pixels, written to the destination PictureSelector gives, and handed back to the
 * picker as a crop result. A picture that cannot be read comes back as a crop error.
 */
class ImageFileCropEngine : com.luck.picture.lib.engine.CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int
    ) {
        val context = fragment.requireContext()
        val size = try {
            crop(context, srcUri, destinationUri)
        } catch (e: Exception) {
            0
        }
        if (size > 0) {
            val data = Intent()
                .putExtra("output", destinationUri)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size)
                .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f)
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
        } else {
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, Intent())
        }
    }

    /** Returns the side of the written square, or 0 when nothing was written. */
    private fun crop(context: Context, src: Uri, dest: Uri): Int {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(context, src)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val side = minOf(bounds.outWidth, bounds.outHeight)
        if (side <= 0) return 0
        var sample = 1
        while (side / (sample * 2) >= MAX_SIDE) sample *= 2
        val bitmap = open(context, src)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        }?.let { upright(it, open(context, src)) } ?: return 0
        val s = minOf(bitmap.width, bitmap.height)
        val square = Bitmap.createBitmap(bitmap, (bitmap.width - s) / 2, (bitmap.height - s) / 2, s, s)
        val out = if (s > MAX_SIDE) Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true) else square
        val stream = if (dest.scheme == null || dest.scheme == "file") {
            File(dest.path!!).apply { parentFile?.mkdirs() }.outputStream()
        } else {
            context.contentResolver.openOutputStream(dest)
        } ?: return 0
        stream.use { out.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val result = out.width
        if (out !== square) out.recycle()
        if (square !== bitmap) square.recycle()
        bitmap.recycle()
        return result
    }

    private fun open(context: Context, uri: Uri) =
        if (uri.scheme == null) File(uri.toString()).inputStream()
        else context.contentResolver.openInputStream(uri)

    private companion object {
        const val MAX_SIDE = 800
    }
}
