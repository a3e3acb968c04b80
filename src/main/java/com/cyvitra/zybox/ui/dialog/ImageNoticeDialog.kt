/*
 * Centered popup that shows a prepared notice image and acts on a tap according to the notice's
 * button type. The secondary constructor must be used, because onCreate reads noticeModel, which
 * only that constructor sets. onCreate sizes the image view from the drawable's aspect ratio. Taps
 * on the image and on close both report a statistic event and dismiss. Only an image tap also
 * reports the advert and runs the action.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogImageNoticeBinding
import com.cyvitra.zybox.manager.AdvertReportManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.NoticeModel
import com.cyvitra.zybox.util.AppUtil
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 弹窗公告
 */
class ImageNoticeDialog(private val mContext: Context) : CenterPopupView(mContext) {

    private lateinit var noticeModel: NoticeModel
    private var drawable: Drawable? = null

    constructor(
        mContext: Context,
        model: NoticeModel,
        drawable: Drawable
    ) : this(mContext) {
        noticeModel = model
        this.drawable = drawable
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogImageNoticeBinding.bind(popupImplView)
        drawable?.apply {
            val originalImgWidth = intrinsicWidth
            val originalImgHeight = intrinsicHeight
            // Drawables without a positive intrinsic size keep the layout's own size but are still
            // shown.
            if (originalImgWidth > 0 && originalImgHeight > 0) {
                val screenWidth = ScreenUtils.getScreenWidth()
                // The height limit is the screen height minus 97 scaled by density. With 2340 px
                // and density 3 that is 2340 - 291 = 2049.
                val maxHeight: Float =
                    ScreenUtils.getScreenHeight() - context.resources.displayMetrics.density * 97
                // Scales the image to full screen width. A 720x1280 image on a 1080 px screen
                // gives 1920, which fits under 2049, so the view is 1920 high and matches parent
                // width.
                val showImgHeight = (screenWidth * originalImgHeight.toFloat() / originalImgWidth.toFloat()).toInt()
                if (showImgHeight <= maxHeight) {
                    val layoutParams = binding.image.layoutParams
                    layoutParams.height = showImgHeight
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.image.layoutParams = layoutParams
                } else {
                    // Too tall, so the image is fitted to the height limit instead. A 500x1000
                    // image gives 2160 > 2049, so the height is 2049 and the width is
                    // 2049*500/1000 = 1024.
                    val showImgWidth = (maxHeight * originalImgWidth / originalImgHeight).toInt()
                    val layoutParams = binding.image.layoutParams
                    layoutParams.height = maxHeight.toInt()
                    layoutParams.width = showImgWidth
                    binding.image.layoutParams = layoutParams
                }
            }
            binding.image.setImageDrawable(this)
        }
        binding.image.setOnClickListener {
            StatisticManager.pageEventStatistic("homepage_ad_click", noticeModel)
            AdvertReportManager.report(noticeModel.package_id)
            // Any other button type only reports and dismisses. Type 1 downloads only when the
            // context is a LifecycleOwner.
            when (noticeModel.button_type) {
                1 -> { // 下载游戏
                    if (mContext is LifecycleOwner) {
                        AppUtil.downloadGameByEvent(noticeModel.`package`)
                    }
                }

                2 -> { // 打开链接
                    SchemeManager.open(noticeModel.url)
                }

                3 -> { // 打开链接，第三个参数传 0
                    SchemeManager.open(noticeModel.url, openMethod = 0)
                }
            }
            dismiss()
        }
        binding.close.setOnClickListener {
            StatisticManager.pageEventStatistic("homepage_ad_close", noticeModel)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_image_notice
    }

    override fun getMaxWidth(): Int {
        // Returns 0 before popupInfo exists. A configured maxWidth of 0 means the full app width.
        return if (popupInfo == null) 0 else if (popupInfo.maxWidth == 0) XPopupUtils.getAppWidth(
            mContext
        ) else popupInfo.maxWidth
    }
}
