/*
 * Lists download tasks: it reads all tasks once when the screen is created. An empty result shows
 * the state layout's empty view with its own message; otherwise each task becomes a row with icon,
 * name, formatted size and an install button. The screen also reports a page exposure event key
 * for statistics.
 */
package com.cyvitra.zybox.ui.activity

import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityDownloadRecordLayoutBinding
import com.cyvitra.zybox.databinding.ItemDownloadListLayoutBinding
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.SizeUtil

/**
 * @Description 下载记录列表页
 */
class DownloadRecordActivity : BaseActivity<ActivityDownloadRecordLayoutBinding>() {

    /**
     * A single snapshot; the list isn't reloaded while the screen is open.
     */
    private val allTask = XDownloadTask.allTask()

    override fun initActivity() {

        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }
        // Registered before showEmpty so the empty view's text is set when it appears.
        binding.state.onEmpty{
            this.findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_download)
        }
        if(allTask.isEmpty()){
            binding.state.showEmpty()
        }else{
            binding.downloadList.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
                addType<XDownloadTask>(R.layout.item_download_list_layout)
                onBind {

                    // Each bind wraps the recycled itemView in a fresh binding.
                    val vb = ItemDownloadListLayoutBinding.bind(itemView)
                    Glide.with(this@DownloadRecordActivity)
                        .load((getModel<XDownloadTask>()).info.icon)
                        .into(vb.ivApkIcon)
                    vb.tvTitle.text = (getModel<XDownloadTask>()).info.name
                    // The size is converted to Double for SizeUtil.
                    vb.tvApkSize.text = "大小：${SizeUtil.formatFileSize((getModel<XDownloadTask>()).taskInfo.fileSize.toDouble())}"
                    // Initialises the install button with the click event key and the task's app
                    // info.
                    vb.tvInstall.initState("download_list_download_page_click",0,(getModel<XDownloadTask>()).info )
                }
            }.models = allTask
        }
    }

    override fun pageStatisticInfo(): PageStatisticInfo? {
        return PageStatisticInfo("download_list_page_exposure")
    }
}
