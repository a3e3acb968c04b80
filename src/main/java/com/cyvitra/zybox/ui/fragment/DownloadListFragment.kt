/*
 * Lists every download task in a recycler, or shows the empty state with a download-specific
 * message when there are none. The task list is read once into a field when the fragment object is
 * built. Both the empty check and the adapter use that same list. Each row binds the task's icon,
 * name and formatted file size, and sets up an install button from the task's info.
 */
package com.cyvitra.zybox.ui.fragment

import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentDownloadListLayoutBinding
import com.cyvitra.zybox.databinding.ItemDownloadListLayoutBinding
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.cyvitra.zybox.util.SizeUtil

class DownloadListFragment : BaseFragment<FragmentDownloadListLayoutBinding>() {

    /**
     * Fetched once per fragment instance, so both the empty check and the adapter's models refer
     * to this one reference.
     */
    private val allTask = XDownloadTask.allTask()

    override fun initFragment() {
        initView()
    }

    private fun initView() {
        pageStatisticInfo = PageStatisticInfo("download_list_page_exposure")
        // Registered before showEmpty is called, so the empty text is already in place when the
        // empty view appears.
        binding.state.onEmpty {
            findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_download)
        }
        if (allTask.isEmpty()) {
            binding.state.showEmpty()
            // Returning here leaves the recycler unconfigured, since there are no models to show.
            return
        }
        binding.downloadList.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<XDownloadTask> { R.layout.item_download_list_layout }
            onBind {
                val viewBinding = ItemDownloadListLayoutBinding.bind(itemView)
                Glide.with(this@DownloadListFragment).load(getModel<XDownloadTask>().info.icon)
                    .into(viewBinding.ivApkIcon)
                viewBinding.tvTitle.text = getModel<XDownloadTask>().info.name
                viewBinding.tvApkSize.text =
                    "大小：${SizeUtil.formatFileSize(getModel<XDownloadTask>().taskInfo.fileSize.toDouble())}"
                // The page event name, 0 and the task's info are passed straight to DownloadBtn,
                // which handles the button's state.
                viewBinding.tvInstall.initState(
                    "download_list_download_page_click",
                    0,
                    getModel<XDownloadTask>().info
                )
            }
        }.models = allTask
    }
}
