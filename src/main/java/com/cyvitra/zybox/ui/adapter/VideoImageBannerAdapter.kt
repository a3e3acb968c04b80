/*
 * Pages through a mix of images and videos. getItemViewType reads each VideoBannerModel's
 * viewType, and onCreateHolder makes an ImageBannerHolder for type 1 and a VideoBannerHolder for
 * any other value. Images are rounded on every corner, or only on the top two when isTopCorner is
 * true. Videos get a player with a rounded cover and start on their own when the model's isPlay is
 * set.
 */
package com.cyvitra.zybox.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.VideoBannerModel
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * 图片和视频水平分页
 */
class VideoImageBannerAdapter(
    val context: Context,
    data: List<VideoBannerModel>,
    val isTopCorner: Boolean = false
) : BannerAdapter<VideoBannerModel, RecyclerView.ViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 1 is an image page, anything else a video page
        if (viewType == 1) {
            val view = BannerUtils.getView(parent, R.layout.banner_image_layout)
            return ImageBannerHolder(view)
        }
        val view = BannerUtils.getView(parent, R.layout.banner_video_layout)
        return VideoBannerHolder(view)
    }


    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: VideoBannerModel,
        position: Int,
        size: Int
    ) {
        val type = holder?.itemViewType
        // A null holder has no type and falls to the video branch, where the type check also
        // fails, so nothing is bound.
        if (type != null && type == 1) {
            if (holder is ImageBannerHolder) {
                if (!isTopCorner) {
                    holder.image.loadCorner(
                        data.url,
                        10,
                        placeholder = R.drawable.ps_image_placeholder
                    )
                } else {
                    // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left,
                    // so only the top corners are rounded, by 10 converted with toPx. The
                    // thumbnail request loads the same url and carries the placeholder.
                    Glide.with(context).load(data.url)
                        .transform(
                            MultiTransformation(
                                CenterCrop(), GranularRoundedCorners(
                                    10f.toPx(context).toFloat(), 10f.toPx(context).toFloat(),
                                    0f, 0f
                                )
                            )
                        )
                        .thumbnail(Glide.with(context).load(data.url).placeholder(R.drawable.ps_image_placeholder))
                        .into(holder.image)
                }
            }
        } else if (holder is VideoBannerHolder) {
            val player = holder.player
            player.setUp(data.url, true, null, null, null)
            player.backButton.gone()
            player.setNeedShowWifiTip(false)
            player.fullscreenButton.gone()
            player.setBottomProgressBarMargin(0)
            // A new cover ImageView is built on every bind and handed to the player as its
            // thumbnail, cross-fading in over 250 ms.
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            imageView.loadCorner(
                data.coverUrl,
                10,
                placeholder = R.drawable.shape_bg_10_radius_white,
                transition = DrawableTransitionOptions.withCrossFade(250)
            )
            player.setThumbImageView(imageView)
            if (data.isPlay) {
                // callOnClick runs the start button's click listener directly, so playback begins
                // without a user tap.
                player.startButton.callOnClick()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes from the data item that getRealData returns for this position, so each
        // page's layout follows its model's viewType.
        return getRealData(position).viewType
    }
}
