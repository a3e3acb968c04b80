/*
 * Shows a list of cloud phone preview levels taken from the intent extras and plays the video of
 * the selected one. The list adapter runs in single-check mode, so choosing a name checks it,
 * unchecks the previous item and, through onChecked, plays its video. On start, once the Wi-Fi
 * check callback runs, the checked item (or the first) autoplays, and the initialChecking flag
 * keeps the programmatic first check from starting the same video a second time.
 */
package com.cyvitra.zybox.yunphone.ui.activity

import android.os.Build
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityCloudPhonePreviewLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudPhonePreviewLevelLayoutBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.yunphone.model.CloudPhonePreview

class CloudPhonePreviewActivity : BaseActivity<ActivityCloudPhonePreviewLayoutBinding>() {
    /**
     * Stays null when the activity is started without extras; the list then gets no models and
     * nothing plays.
     */
    private var dataList : List<CloudPhonePreview>? = null
    private var initialChecking = false

    override fun initActivity() {
        val extras = intent?.extras
        if(extras != null){
            // API 33 adds the typed getter; older releases use the untyped overload.
            dataList = if(Build.VERSION.SDK_INT >= 33){
                extras.getParcelableArrayList("preview_data_list", CloudPhonePreview::class.java)
            }else{
                extras.getParcelableArrayList<CloudPhonePreview>("preview_data_list")
            }
        }
        binding.ivClose.setOnClickListener {
            ActivityUtils.finishActivity(this,true)
        }
        AppUtil.checkWifi(this) {
            binding.videoPlayer.backButton.gone()
            binding.videoPlayer.fullscreenButton.gone()
            (dataList?.firstOrNull { preview ->
                preview.isChecked
            } ?: dataList?.firstOrNull())?.also {
                if(!it.video_url.isNullOrBlank()){
                    binding.videoPlayer.setUp(it.video_url,true,null,null,null)
                    binding.videoPlayer.startPlayLogic()
                }
            }
        }
        binding.switchList.linear().setup {
            addType<CloudPhonePreview>{
                R.layout.item_cloud_phone_preview_level_layout
            }
            onBind {
                getModel<CloudPhonePreview>().run {
                    getBinding<ItemCloudPhonePreviewLevelLayoutBinding>().run {
                        tvName.text = name
                        tvName.setBackgroundResource(if(isChecked) R.mipmap.icon_cloud_phone_preview_level_bg else R.color.transparent)
                    }
                }
            }
            onClick(R.id.tv_name) {
                getModel<CloudPhonePreview>().run {
                    // Clicking the item that is already checked does nothing, so its video is not
                    // restarted.
                    if(!isChecked){
                        setChecked(modelPosition,true)
                    }
                }
            }
            onChecked { position, checked, _ ->
                getModel<CloudPhonePreview>(position).run {
                    // Mirrors the adapter's check state into the model so onBind draws the
                    // highlight background.
                    isChecked = checked
                    notifyItemChanged(position)
                    if(checked && !initialChecking && !video_url.isNullOrBlank()){
                        binding.videoPlayer.setUp(video_url,true,null,null,null)
                        binding.videoPlayer.startPlayLogic()
                    }
                }
            }
        }.models = dataList
        binding.switchList.bindingAdapter.singleMode = true
        dataList?.run {
            // Falls back to the first item when none is flagged; autoplay then starts its video.
            initialChecking = true
            // indexOfFirst yields -1 when no item is flagged, which becomes 0; with flags [false,
            // true] index 1 is checked.
            binding.switchList.bindingAdapter.setChecked(indexOfFirst { it.isChecked }.takeIf { it != -1 } ?: 0,true)
            initialChecking = false
        }
    }
}
