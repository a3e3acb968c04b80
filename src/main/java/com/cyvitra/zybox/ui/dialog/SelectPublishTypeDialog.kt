/*
 * Bottom popup offering two kinds of post to publish: a video or a long mixed post. Each choice
 * records a type code through BBSEventPushManager, opens the matching publish activity and then
 * closes the popup.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogSelectPublishTypeLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.ui.activity.PublishTopicMixActivity
import com.cyvitra.zybox.ui.activity.PublishVideoActivity
import com.cyvitra.zybox.ui.base.BaseBottomPopupView

/**
 * 描述:发布资源列表
 */
class SelectPublishTypeDialog(context: Context) : BaseBottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = DialogSelectPublishTypeLayoutBinding.bind(popupImplView)
        // Codes used here are 3 for video and 2 for long post, and the event is sent before the
        // activity starts.
        binding.publishVideoLayout.clickListener {
            BBSEventPushManager.bbsPostPublishType(3)
            ActivityUtils.startActivity(PublishVideoActivity::class.java)
            dismiss()
        }
        binding.publishLongPost.clickListener {
            BBSEventPushManager.bbsPostPublishType(2)
            ActivityUtils.startActivity(PublishTopicMixActivity::class.java)
            dismiss()
        }

    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_publish_type_layout
    }
}
