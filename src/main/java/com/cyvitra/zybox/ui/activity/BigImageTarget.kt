/*
 * A Glide target that shows the loaded drawable in the big image view, then sizes that view by the
 * image's shape.
 */
package com.cyvitra.zybox.ui.activity

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvitra.zybox.databinding.ItemBigImageBinding
import com.cyvitra.zybox.ktx.toPx

class BigImageTarget(private val binding: ItemBigImageBinding) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.bigImage.setImageDrawable(resource)
        //根据图片宽高比设置大图尺寸
        if (resource.intrinsicWidth > resource.intrinsicHeight) {
            //宽
            binding.bigImage.apply {
                // Landscape case: intrinsic width strictly greater than height, such as 800x450,
                // gives a 255 by 145 box that toPx converts to pixels.
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 255.toPx()
                    height = 145.toPx()
                }
            }
        } else {
            //高
            binding.bigImage.apply {
                // Square or portrait images, such as 500x500 or 450x800, land here and get the
                // taller 101.5 by 180.5 box.
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 101.5.toPx()
                    height = 180.5.toPx()
                }
            }
        }
    }

    /**
     * Nothing is released here, so the last drawable stays set on the view when the load is
     * cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
