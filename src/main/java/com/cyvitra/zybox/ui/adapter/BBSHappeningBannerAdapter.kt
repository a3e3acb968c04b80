/*
 * Shows recommended happenings as banner pages, each page a vertical list of entries.
 * onCreateHolder inflates item_bbs_happening_layout into a BBSHappeningHolder, and onBindView
 * gives that holder's inner recycler the page's list. Each entry shows an image, title, author
 * avatar and nickname, and a time text built from created_at. A tap opens the topic detail screen
 * for its thread_id and records a statistics event with the model.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemBbsHappeningLayoutItemBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.vertical
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BBSRecommendHappening
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.util.DateTimeUtil
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * datas holds one mutable list of happenings per banner page.
 */
class BBSHappeningBannerAdapter(datas: MutableList<MutableList<BBSRecommendHappening>>) : BannerAdapter<MutableList<BBSRecommendHappening>, RecyclerView.ViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = BannerUtils.getView(parent, R.layout.item_bbs_happening_layout)
        return BBSHappeningHolder(view)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, recommendHappenings: MutableList<BBSRecommendHappening>, position: Int, size: Int) {
        if (holder is BBSHappeningHolder) {
            // setup runs again on each page bind, and models then receives this page's happenings.
            holder.binding.recycler.vertical().setup {
                addType<BBSRecommendHappening> { R.layout.item_bbs_happening_layout_item }
                onBind {
                    // Reuses the binding stored on the BRV holder, binding the item view only the
                    // first time.
                    val binding = (viewBinding as ItemBbsHappeningLayoutItemBinding? ?: ItemBbsHappeningLayoutItemBinding.bind(itemView).also { viewBinding = it })
                    val model = getModel<BBSRecommendHappening>()
                    binding.ivIcon.loadAvatar(model.image, 10, placeholder = R.mipmap.icon_happning_default)
                    binding.tvTitle.text = model.title
                    binding.ivAvatar.loadAvatar(model.user.avatar)
                    binding.tvNickname.text = model.user.nickname
                    binding.tvTime.text = DateTimeUtil.getTimeDescriptionByDate(model.created_at)
                    // The divider shows only at odd positions within the page. For example,
                    // positions 1 and 3 show it, while 0 and 2 hide it.
                    binding.viewLine.visibleOrGone(modelPosition % 2 != 0)
                    binding.root.clickListener {
                        TopicDetailActivity.startTopicDetailActivity(context, model.thread_id.toString())
                        StatisticManager.pageEventStatistic("community_essencepage_happening_item_click", model)
                    }
                }
            }.models = recommendHappenings
        }
    }
}
