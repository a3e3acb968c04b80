/*
 * A Glide target that writes the loaded bitmap to the photo album as JPEG. It fills code and
 * message in the given JSONObject and reports through the handler's callback, with code 0 for
 * saved and 1 for a failed save or load.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.json.JSONObject

class SaveImageTarget(
    private val jsonObject: JSONObject,
    private val handler: SaveImageJsHandler
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // 保存图片到相册
        val file = ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG)
        jsonObject.put("code", if (file != null) 0 else 1)
        jsonObject.put("message", if (file != null) "保存图片成功" else "保存图片失败")
        val json = jsonObject.toString()
        handler.callback(json)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        jsonObject.put("code", 1)
        jsonObject.put("message", "保存图片失败")
        handler.callback(jsonObject.toString())
    }

    /**
     * Nothing needs releasing, because the bitmap is only used inside onResourceReady.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

}
