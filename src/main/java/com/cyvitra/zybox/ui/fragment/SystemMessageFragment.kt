/*
 * Shows the user's system messages as a paged list, loading pages from "api/user/message/list"
 * through the refresh layout. Each row shows a title, time, type icon and collapsible content,
 * plus an arrow and red dot when the message carries a link. Messages without a link are reported
 * as read when bound, while linked ones are reported only when clicked, which also opens the link.
 * Read and expand state live on each MyMsgEntity, so reused rows restore them during binding.
 */
package com.cyvitra.zybox.ui.fragment

import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentSystemMessageLayoutBinding
import com.cyvitra.zybox.databinding.ItemSystemMessageLayoutBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.ListModel
import com.cyvitra.zybox.model.MyMsgEntity
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.PublicRequestManager

import com.google.gson.reflect.TypeToken

class SystemMessageFragment : BaseFragment<FragmentSystemMessageLayoutBinding>() {
    override fun initFragment() {
        setPageStatisticInfo(PageStatisticInfo("messagepage_system_exposure"))
        // With startVisible set, the transparent divider is also drawn before the first item.
        binding.listMessage.linear().divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            startVisible = true
        }.setup {
            addType<MyMsgEntity>(R.layout.item_system_message_layout)
            onBind {
                getBinding<ItemSystemMessageLayoutBinding>()?.run {
                    val model = getModel<MyMsgEntity>()
                    tvTitle.text = model.title
                    // ts is in seconds and is scaled to milliseconds, so 5 becomes 5000.
                    tvTime.text = TimeUtils.millis2String(model.ts * 1000L)
                    // mtype 2, 3 and 4 pick their own icons, and every other value falls back to
                    // the system icon.
                    when(model.mtype){
                        2 -> ivIcon.setImageResource(R.mipmap.ic_msg_service)
                        3 -> ivIcon.setImageResource(R.mipmap.ic_msg_account)
                        4 -> ivIcon.setImageResource(R.mipmap.ic_msg_draw_cash)
                        else -> ivIcon.setImageResource(R.mipmap.ic_msg_sys)
                    }
                    // The state is stored on the model so that a reused row can restore it through
                    // resetState, and a false state logs the "more" click.
                    tvContent.setOnStateChangeListener {
                        if (it.not()) {
                            StatisticManager.pageEventStatistic("messagepage_system_more_click")
                        }
                        model.isShrink = it
                    }
                    tvContent.text = model.content
                    tvContent.resetState(model.isShrink)
                    ivArrow.visibleOrGone(model.url.isNullOrBlank().not())
                    // The dot appears only for unread messages with a link, since linkless ones
                    // are set read in this same bind.
                    redDot.visibleOrGone(model.isRead.not() && model.url.isNullOrBlank().not())
                    // Messages without a link are marked as read once they are shown
                    if (model.url.isNullOrBlank() && model.isRead.not()) {
                        PublicRequestManager.readMsg(this@SystemMessageFragment, arrayOf(model.id))
                        // Setting the flag locally stops later rebinds of this row from sending
                        // the read request again.
                        model.isRead = true
                    }
                }
            }
            onClick(R.id.item_layout) {
                val url = getModel<MyMsgEntity>().url
                // Rows without a link ignore clicks entirely.
                if (url.isNullOrBlank()) return@onClick
                SchemeManager.open(url = getModel<MyMsgEntity>().url!!)
                if (getModel<MyMsgEntity>().isRead.not()) {
                    PublicRequestManager.readMsg(this@SystemMessageFragment, arrayOf(getModel<MyMsgEntity>().id))
                    getModel<MyMsgEntity>().isRead = true
                    // Rebinding the row hides its red dot now that the message is read.
                    notifyItemChanged(modelPosition)
                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        binding.refreshLayout.onRefresh {
            // index is the refresh layout's current page number, and a failed request adds null
            // data before showing the error.
            boxRequest("api/user/message/list", map = hashMapOf(
                "page" to index,
                "page_size" to 10
            ), onError = {
                _, msg ->
                addData(null)
                msg.showToast()
            }){
                val model = GsonUtils.getGson().fromJson<ApiResult<ListModel<MyMsgEntity>>>(
                    it, object : TypeToken<ApiResult<ListModel<MyMsgEntity>>>() {}.type
                )
                // Another page is expected only while the returned list is non-empty.
                addData(model.data.list){
                    !model.data.list.isNullOrEmpty()
                }
            }
        }.onEmpty {
            findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_msg)
        }.autoRefresh()
    }
}
