/*
 * Shows a promotional screen with a banner, a cover image or video, a buy button and a row of
 * supported games. The player, the buy and games-area click handlers, and the horizontal game list
 * adapter are wired in initFragment. lazyInit then requests a cloud phone config with argument 1
 * and fills those views from the callback. The list models are assigned in that callback, so they
 * go into the adapter that initFragment set up.
 */
package com.cyvitra.zybox.ui.fragment

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentMountPhoneEmptyLayoutBinding
import com.cyvitra.zybox.databinding.ItemMountPhoneSupportGameLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.model.CloudHotGame
import com.cyvitra.zybox.ui.activity.MountPhoneTryGamesActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.CloudAppUtil
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class MountPhoneEmptyFragment : BaseFragment<FragmentMountPhoneEmptyLayoutBinding>() {

    /**
     * Created once on first access and reused as the player thumbnail; requireContext() throws if
     * this runs while the fragment is detached.
     */
    private val emptyVideoImageView :ImageView by lazy {
        val imageView = ImageView(requireContext())
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView
    }

    override fun initFragment() {
        binding.player.backButton.gone()
        binding.player.fullscreenButton.gone()
        binding.player.setBottomProgressBarMargin(50)
        // Logs the click event and then starts the purchase flow, both with the same argument 1.
        binding.buyBtn.clickListener {
            CloudEventManager.jumpCloudProductListClick(1)
            CloudAppUtil.buyCloudPhone(1)
        }

        binding.supportGamesList.linear(RecyclerView.HORIZONTAL)
            .divider(R.drawable.shape_item_divider_5_transparent)
            .setup {
                addType<CloudHotGame>(R.layout.item_mount_phone_support_game_layout)
                onBind {
                    val viewBinding = getBinding<ItemMountPhoneSupportGameLayoutBinding>()
                    // Each item's icon is loaded from its CloudHotGame model.
                    viewBinding.ivGameIcon.load(getModel<CloudHotGame>().icon)
                    // Only the last item shows the count label
                    viewBinding.tvNum.visibleOrGone(modelPosition == modelCount - 1)
                }
            }
        binding.supportGamesLayout.clickListener {
            ActivityUtils.startActivity(MountPhoneTryGamesActivity::class.java)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        CloudAppUtil.requestCloudPhoneConfig(this@MountPhoneEmptyFragment, 1) {
            // A null config leaves every view as the layout defines it.
            it?.let { config ->
                binding.headerImage.load(config.banner)
                binding.centerImage.load(config.cover)
                // A null or blank video_url shows the static cover; otherwise the player is set up
                // with the video, and video_img fades in as its thumbnail over 250.
                if(config.video_url.isNullOrBlank()){
                    binding.centerImage.visible()
                    binding.videoCard.gone()
                    binding.centerImage.load(config.cover)
                }else{
                    binding.centerImage.gone()
                    binding.videoCard.visible()
                    binding.player.setUp(config.video_url,true,null,null,null)
                    emptyVideoImageView.load(config.video_img, transition = DrawableTransitionOptions.withCrossFade(250))
                    binding.player.thumbImageView = emptyVideoImageView
                }
                // Only the first four games are listed; with six games, items 0–3 show, and item 3
                // carries the count label.
                binding.supportGamesList.models = config.hot_game.take(4)
            }
        }
    }
}
