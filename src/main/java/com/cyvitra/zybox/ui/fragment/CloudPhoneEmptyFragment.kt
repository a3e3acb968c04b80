/*
 * Presents a cloud phone purchase page with a banner, a promo video or cover image, a buy button
 * and a try-play entry. initFragment wires the static controls once, and lazyInit starts two
 * independent requests whose callbacks decide which views are shown. The try-play entry either
 * claims a trial machine or opens a link, depending on the server response. The video player
 * follows the fragment lifecycle: it is paused and resumed with it, and released before the view
 * is destroyed.
 */
package com.cyvitra.zybox.ui.fragment

import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.reflect.TypeToken
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentCloudPhoneEmptyLayoutBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.invisible
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhoneTryGameModel
import com.cyvitra.zybox.model.MachineRefreshInvoker
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.CloudAppUtil
import real.droid.livebus.LiveBus

class CloudPhoneEmptyFragment :
    BaseFragment<FragmentCloudPhoneEmptyLayoutBinding>() {

    /**
     * Built only on first access, which happens only when a video URL arrives. FIT_XY stretches
     * the thumbnail over the player bounds.
     */
    private val emptyVideoImageView by lazy {
        ImageView(requireContext()).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    override fun initFragment() {
        binding.player.backButton.gone()
        binding.player.fullscreenButton.gone()
        binding.player.setBottomProgressBarMargin(50)

        // The click is recorded as an event before the purchase flow starts.
        binding.buyBtn.clickListener {
            CloudEventManager.jumpCloudProductListClick(1)
            CloudAppUtil.buyCloudPhone(2)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        CloudAppUtil.requestCloudPhoneConfig(this, 2) {
            // Banner and cover are loaded even when the config is null, so load receives null in
            // that case.
            binding.headerImage.load(it?.banner)
            binding.centerImage.load(it?.cover)

            // A non-blank video_url takes priority over the cover: the image is hidden and the
            // card hosts the player. Otherwise the cover is shown and loaded again.
            if (!it?.video_url.isNullOrBlank()) {
                binding.centerImage.gone()
                binding.videoCard.visible()
                binding.player.setUp(
                    it?.video_url,
                    true,
                    null,
                    null,
                    null
                )
                // The thumbnail fades in over 250 ms and is handed to the player as its thumb
                // view.
                emptyVideoImageView.load(
                    it?.video_img,
                    transition = DrawableTransitionOptions.withCrossFade(250)
                )
                binding.player.thumbImageView = emptyVideoImageView
            } else {
                binding.centerImage.visible()
                binding.videoCard.gone()
                binding.centerImage.load(it?.cover)
            }
        }

        // Runs alongside the config request, so the two callbacks may finish in either order. On
        // error the try area becomes invisible, keeping its layout space.
        coreRequest(
            url = "api/services/yun_app/game/yunplay", onError = { code, msg ->
                msg.showToast()
                binding.tryGamesLayout.invisible()
            }, onResult = {
                val result = GsonUtils.getGson()
                    .fromJson<ApiResult<CloudPhoneTryGameModel>>(
                        it,
                        object :
                            TypeToken<ApiResult<CloudPhoneTryGameModel>>() {}.type
                    )
                if (result.data.is_play) {
                    // There are three cases: is_play allows claiming a trial machine, otherwise a
                    // non-blank url opens a page, and otherwise the entry is hidden.
                    binding.tryGamesLayout.visible()
                    binding.ivTryDes.setImageResource(R.drawable.icon_free_try_game_cloud_phone)
                    binding.tvPlay.text = "试玩"

                    binding.tryGamesLayout.clickListener {
                        //机器领取
                        showLoadingDialog()
                        StatisticManager.pageEventStatistic("cloudphone_tryplay_click")
                        // Both outcomes dismiss the loading dialog. Only success posts a new
                        // MachineRefreshInvoker on LiveBus so that observers can reload machines.
                        boxRequest(
                            url = "api/user/yun/add_machine",
                            map = hashMapOf("type" to 2),
                            onError = { code, msg ->
                                dismissLoadingDialog()
                                msg.showToast()
                            },
                            onResult = {
                                dismissLoadingDialog()
                                LiveBus.get(MachineRefreshInvoker::class.java)
                                    .setValue(MachineRefreshInvoker())
                            }
                        )
                    }
                } else if (!result.data.url.isNullOrBlank()) {
                    binding.tryGamesLayout.visible()
                    binding.ivTryDes.setImageResource(R.drawable.icon_get_more_try_game_time)
                    binding.tvPlay.text = "查看"
                    // Replaces any earlier listener, so only the latest response's url is opened.
                    binding.tryGamesLayout.clickListener {
                        SchemeManager.open(result.data.url)
                    }
                } else {
                    binding.tryGamesLayout.invisible()
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        binding.player.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.player.onVideoResume()
    }

    override fun onDestroyView() {
        // The player is released before super.onDestroyView, while the binding is still usable.
        binding.player.release()
        super.onDestroyView()
    }

}
