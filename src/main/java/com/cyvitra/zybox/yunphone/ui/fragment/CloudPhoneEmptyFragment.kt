/*
 * Shows the cloud-phone empty state and sets up its buy and try-play entries. On the first lazy
 * load it fetches the cloud-phone config and shows the banner, then either an embedded video with
 * a cross-faded thumbnail or a static cover image. When the box config flag is 0, it also asks the
 * server for try-play info and turns tryGamesLayout into one of three things: a button that
 * requests a machine, a link opened through SchemeManager, or an invisible area. The video player
 * follows the fragment's pause, resume and view-destroy callbacks.
 */
package com.cyvitra.zybox.yunphone.ui.fragment

import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentCloudPhoneEmptyLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.invisible
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.manager.YunPhoneRequestManager
import com.cyvitra.zybox.yunphone.model.CloudListRefreshEvent
import com.cyvitra.zybox.yunphone.model.CloudPhoneTryGameModel
import com.google.gson.reflect.TypeToken

/**
 * 云手机 空状态
 */
class CloudPhoneEmptyFragment : BaseFragment<FragmentCloudPhoneEmptyLayoutBinding>() {

    /**
     * Created on first use inside the config callback, which needs the fragment to be attached for
     * requireContext; FIT_XY stretches the thumbnail to the player's bounds.
     */
    private val emptyVideoImageView: ImageView by lazy {
        ImageView(requireContext()).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Hides the player's back and fullscreen controls so the video plays only inline in the card.
     */
    override fun initFragment() {
        binding.player.backButton.gone()
        binding.player.fullscreenButton.gone()
        binding.player.setBottomProgressBarMargin(50)
        binding.buyBtn.clickListener {
            CloudAppManager.buyCloudPhone(1)
        }
    }

    override fun lazyInit() {
        super.lazyInit()

        // The config may be null, and every field read is null-safe; a null config fails the video
        // check and takes the cover-image branch, loading null.
        YunPhoneRequestManager.requestCloudPhoneConfig(this) { config ->
            binding.headerImage.load(config?.banner)
            binding.centerImage.load(config?.cover)

            // The video branch is taken only for a non-blank video_url. For example, "" or null
            // gives isNullOrBlank true, so the check is false and the static cover is shown
            // instead.
            if (config?.video_url.isNullOrBlank().not()) {
                binding.centerImage.gone()
                binding.videoCard.visible()
                binding.player.setUp(
                    config?.video_url,
                    true,
                    null,
                    null,
                    null
                )

                emptyVideoImageView.load(
                    config?.video_img,
                    transition = DrawableTransitionOptions.withCrossFade(250)
                )
                // The thumbnail view is handed to the player after its image load has started, so
                // the player displays whatever Glide finishes loading into it.
                binding.player.thumbImageView = emptyVideoImageView
            } else {
                binding.centerImage.visible()
                binding.videoCard.gone()
                binding.centerImage.load(
                    config?.cover
                )
            }
        }

        // 根据 is_open_liehuo 开关请求试玩信息
        GlobalParameter.boxConfig?.run {
            // The try-play request is made only when the flag equals 0. If boxConfig is null, the
            // whole block is skipped and tryGamesLayout keeps its layout-defined visibility.
            if (is_open_liehuo == 0) {
                yunPhoneRequest(
                    "api/yun_phone/game/yunplay",
                    null,
                    { code, message ->
                        message.showToast()
                        // invisible, unlike gone, keeps the layout's space, so the surrounding
                        // views do not shift when the request fails.
                        binding.tryGamesLayout.invisible()
                    },
                    { result ->
                        val resultType = object :
                            TypeToken<ApiResult<CloudPhoneTryGameModel>>() {}.type
                        val apiResult = GsonUtils.getGson()
                            .fromJson<ApiResult<CloudPhoneTryGameModel>>(
                                result,
                                resultType
                            )
                        if (apiResult.data.is_play) {
                            binding.tryGamesLayout.visible()
                            binding.ivTryDes.setImageResource(R.drawable.icon_free_try_game_cloud_phone)
                            binding.tvPlay.text = "试玩"
                            // Each click shows a loading dialog, logs a statistic and requests a
                            // machine with type 2. Both callbacks dismiss the dialog, and on
                            // success a CloudListRefreshEvent is sent.
                            binding.tryGamesLayout.clickListener {
                                showLoadingDialog()
                                StatisticManager.pageEventStatistic("cloudphone_tryplay_click")
                                yunPhoneRequest(
                                    "api/yun_phone/machine/add",
                                    hashMapOf("type" to 2),
                                    { code, message ->
                                        dismissLoadingDialog()
                                        message.showToast()
                                    },
                                    {
                                        dismissLoadingDialog()
                                        sendEvent(CloudListRefreshEvent())
                                    })

                            }
                        }else{
                            // When play is not allowed, a non-blank url turns the entry into a
                            // link opened through SchemeManager; otherwise the entry is hidden.
                            if (!apiResult.data.url.isNullOrBlank()){
                                binding.tryGamesLayout.visible()
                                binding.ivTryDes.setImageResource(R.drawable.icon_get_more_try_game_time)
                                binding.tvPlay.text = "查看"
                                binding.tryGamesLayout.clickListener {
                                    SchemeManager.open(apiResult.data.url)
                                }
                            }else{
                                binding.tryGamesLayout.invisible()
                            }
                        }
                    })
            }

        }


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
        // The player is released before super so that binding is still usable.
        binding.player.release()
        super.onDestroyView()
    }


}
