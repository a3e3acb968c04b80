/*
 * Builds the community recommend feed: a pull-to-refresh list whose first page starts with three
 * module cards (image recommendations with hot posters, hot topics, happenings with an optional
 * ad), followed by thread posts, while later pages add posts only. A refresh of page 1 runs
 * requestCombineData, which then calls requestBBSListData; that method fetches the followed-users
 * threads first and the hot threads second, and hands the merged list to the PageRefreshLayout. A
 * single onBind in initFragment picks the row layout by the model's class. Row actions such as
 * follow, like, repost and menu operations change the bound model in place and then redraw its row
 * or the whole list. Every network reply is unwrapped by BBSDataResult before the fragment's
 * callbacks see it.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.PageRefreshLayout
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.cyvitra.zybox.Constants
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentBbsRecommendLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsGameThreadBinding
import com.cyvitra.zybox.databinding.ItemBbsHotTopicLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsPublisherLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsRecommendHappeningLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsRecommendHotTopicLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsRecommendThreeImageLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadWithCompress
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BBSRecommendAdv
import com.cyvitra.zybox.model.BBSRecommendHappening
import com.cyvitra.zybox.model.BBSRecommendHotTopic
import com.cyvitra.zybox.model.BBSRecommendHotUser
import com.cyvitra.zybox.model.BBSRecommendInfo
import com.cyvitra.zybox.model.BBSRecommendMiddleData
import com.cyvitra.zybox.model.BBSRecommendTopData
import com.cyvitra.zybox.model.BBSRecommendTopicData
import com.cyvitra.zybox.model.BBSUserFollowStatus
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.BbsThreadStarModel
import com.cyvitra.zybox.model.EventName
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.activity.HotPosterListActivity
import com.cyvitra.zybox.ui.activity.PublishTopicMixActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.activity.TopicListActivity
import com.cyvitra.zybox.ui.adapter.BBSHappeningBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.MoreOprationDialog
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.util.BBSCommonAttentionUser
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ShowMoreOprationDialogUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.lxj.xpopup.XPopup
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import java.util.IdentityHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * binding.root is used as the PageRefreshLayout that drives paging, and binding.rootList is the
 * RecyclerView whose mutable model list all row actions edit.
 */
class BBSRecommendFragment : BaseFragment<FragmentBbsRecommendLayoutBinding>() {
    /**
     * Registers the four row types and the refresh handler, then calls autoRefresh so that page 1
     * loads as soon as the fragment is set up.
     */
    override fun initFragment() {
        // Each addType maps a model class to a layout. The lists built by convertData and
        // requestBBSListData contain only these four classes.
        binding.rootList.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<BBSRecommendTopData>(R.layout.item_bbs_recommend_three_image_layout)
            addType<BBSRecommendTopicData>(R.layout.item_bbs_recommend_hot_topic_layout)
            addType<BBSRecommendMiddleData>(R.layout.item_bbs_recommend_happening_layout)
            addType<BbsThreadModel.BbsThreadItem>(R.layout.item_bbs_game_thread)
            onBind {
                // The model is read as Any and then checked branch by branch. The binding class
                // requested in each branch must match the layout that addType registered for that
                // model class.
                val itemModel = getModel<Any>()
                if (itemModel is BBSRecommendTopData) {
                    val binding = getBinding<ItemBbsRecommendThreeImageLayoutBinding>()
                    // All three images are hidden first and shown only when there are
                    // recommendations, so a recycled row whose data has none does not keep
                    // pictures from an earlier bind.
                    goneViews(binding.ivBig, binding.ivSmall1, binding.ivSmall2)
                    if (!itemModel.recommends.isNullOrEmpty()) {
                        visibleViews(binding.ivBig, binding.ivSmall1, binding.ivSmall2)
                        // Only indexes 0, 1 and 2 have a branch, so entries after the third are
                        // ignored. Each click opens the entry's jump_url and reports the same
                        // index as the position.
                        itemModel.recommends?.forEachIndexed { index, data ->
                            when (index) {
                                0 -> {
                                    binding.ivBig.loadWithCompress(data.image, 10)
                                    binding.ivBig.clickListener {
                                        SchemeManager.open(data.jump_url)
                                        StatisticManager.pageEventStatisticWithPosition(
                                            "community_essencepage_bannerclick", data, 0
                                        )
                                    }
                                }

                                1 -> {
                                    binding.ivSmall1.loadWithCompress(data.image, 10)
                                    binding.ivSmall1.clickListener {
                                        SchemeManager.open(data.jump_url)
                                        StatisticManager.pageEventStatisticWithPosition(
                                            "community_essencepage_bannerclick", data, 1
                                        )
                                    }
                                }

                                2 -> {
                                    binding.ivSmall2.loadWithCompress(data.image, 10)
                                    binding.ivSmall2.clickListener {
                                        SchemeManager.open(data.jump_url)
                                        StatisticManager.pageEventStatisticWithPosition(
                                            "community_essencepage_bannerclick", data, 2
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The horizontal hot-poster list is set up again on every bind of this card
                    // and then gets itemModel.hotUsers as its models.
                    binding.popularPosterList.linear(RecyclerView.HORIZONTAL).setup {
                        addType<BBSRecommendHotUser>(R.layout.item_bbs_publisher_layout)
                        onBind {
                            val itemBinding = getBinding<ItemBbsPublisherLayoutBinding>()
                            val model = getModel<BBSRecommendHotUser>()

                            itemBinding.ivAvatar.loadAvatar(model.avatar)
                            itemBinding.tvName.text = model.nickname
                            // The last poster gets an end margin of 4.5dp instead of 8dp. Both
                            // branches write the params back because holders are recycled: a
                            // holder that was once last would otherwise keep the 4.5dp margin at
                            // another position.
                            if (modelPosition == modelCount - 1) {
                                var mlp = itemBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                                mlp.marginStart = 8.toPx()
                                mlp.marginEnd = 4.5.toPx()
                                itemBinding.root.layoutParams = mlp
                            } else {
                                var mlp = itemBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                                mlp.marginStart = 8.toPx()
                                mlp.marginEnd = 8.toPx()
                                itemBinding.root.layoutParams = mlp
                            }
                            // The follow button starts hidden. It is shown only when a user is
                            // logged in with a bbsUser whose userId differs from this poster's
                            // user_id as a string, so no follow button appears on the viewer's own
                            // entry.
                            itemBinding.btnState.gone()
                            if (UserManager.loginUser?.bbsUser != null && UserManager.loginUser?.bbsUser!!.userId != model.user_id.toString()) {
                                itemBinding.btnState.visible()
                                itemBinding.btnState.setBgRes(
                                    if (!model.isFollow) R.mipmap.icon_poster_attention_bbs
                                    else R.mipmap.icon_poster_attentioned_bbs
                                )
                                // On click the button turns gray and shows loading before the
                                // request. doAttention gets the current isFollow. In the callback,
                                // isFollow flips only when the result is true, and the background
                                // is set again either way, so the icon matches the state after the
                                // call.
                                itemBinding.btnState.clickListener {
                                    itemBinding.btnState.setBgRes(R.drawable.shape_btn_gray)
                                    itemBinding.btnState.showLoding()
                                    BBSCommonAttentionUser.doAttention(
                                        this@BBSRecommendFragment,
                                        itemBinding.btnState,
                                        model.isFollow,
                                        model.user_id.toString()
                                    ) {
                                        if (it) {
                                            model.isFollow = !model.isFollow
                                        }
                                        itemBinding.btnState.setBgRes(
                                            if (!model.isFollow) R.mipmap.icon_poster_attention_bbs
                                            else R.mipmap.icon_poster_attentioned_bbs
                                        )
                                    }
                                }
                            }
                        }

                        // Reports the click with the bound hot user, then opens that user's
                        // homepage by user_id.
                        onClick(R.id.item_layout) {
                            StatisticManager.pageEventStatistic(
                                "community_essencepage_hotposter_item_click", this.getModel()
                            )
                            BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                                context, getModel<BBSRecommendHotUser>().user_id.toString()
                            )
                        }
                    }.models = itemModel.hotUsers

                    // Opens the full hot-poster list and reports the click with a fixed event
                    // name.
                    binding.tvSeeMore.setOnClickListener {
                        ActivityUtils.startActivity(HotPosterListActivity::class.java)
                        StatisticManager.pageEventStatistic(
                            "community_essencepage_hotposter_more_click", EventName("热门帖主-查看更多")
                        )
                    }
                } else if (itemModel is BBSRecommendTopicData) {
                    val binding = getBinding<ItemBbsRecommendHotTopicLayoutBinding>()
                    // Opens the full topic list and reports the click with a fixed event name.
                    binding.tvSeeMore.setOnClickListener {
                        this@BBSRecommendFragment.startActivity(Intent(context, TopicListActivity::class.java))
                        StatisticManager.pageEventStatistic(
                            "community_essencepage_hottopic_more_click", EventName("热门话题-查看更多")
                        )
                    }
                    // The topic list is a two-column grid. Because this block runs on every bind
                    // of the card, the divider is added only while no decoration exists; without
                    // that check each rebind would stack one more divider.
                    binding.topicList.grid(2).apply {
                        if (itemDecorationCount == 0) divider() {
                            orientation = DividerOrientation.GRID
                            setMargin(0, 18, true)
                            setDrawable(R.drawable.shape_item_divider_10_transparent)
                        }
                    }.setup {
                        addType<BBSRecommendHotTopic>(R.layout.item_bbs_hot_topic_layout)
                        onBind {
                            val itemBinding = getBinding<ItemBbsHotTopicLayoutBinding>()
                            val model = getModel<BBSRecommendHotTopic>()
                            itemBinding.tvTopicTitle.text = model.content
                            // The tag colour depends only on the position in hotTopics: positions
                            // 0, 1 and 2 get red, orange and yellow, and every later topic gets
                            // gray. The order sent by the server therefore decides the colours.
                            when (modelPosition) {
                                0 -> {
                                    itemBinding.ivHotTag.setImageResource(R.drawable.icon_hot_topic_red)
                                }

                                1 -> {
                                    itemBinding.ivHotTag.setImageResource(R.drawable.icon_hot_topic_orange)
                                }

                                2 -> {
                                    itemBinding.ivHotTag.setImageResource(R.drawable.icon_hot_topic_yellow)
                                }

                                else -> {
                                    itemBinding.ivHotTag.setImageResource(R.drawable.icon_hot_topic_gray)
                                }
                            }
                        }

                        onClick(R.id.item_layout) {
                            TopicHomeActivity.startTopicHomeActivity(
                                context, this.getModel<BBSRecommendHotTopic>().id.toString()
                            )
                            StatisticManager.pageEventStatistic(
                                "community_essencepage_hottopic_item_click", this.getModel()
                            )
                        }
                    }.models = itemModel.hotTopics
                } else if (itemModel is BBSRecommendMiddleData) {
                    val binding = getBinding<ItemBbsRecommendHappeningLayoutBinding>()
                    val layoutParams = binding.happenList.layoutParams
                    // Height is 140dp when there are at least two happenings and 70dp otherwise.
                    // For example, a list of 1 happening gives 70dp and a list of 3 gives 140dp.
                    layoutParams.height =
                        (if (itemModel.happenings.size > 1) 140 else 70).toPx()
                    binding.happenList.layoutParams = layoutParams
                    var dataList = ArrayList<MutableList<BBSRecommendHappening>>()
                    var tempList = ArrayList<BBSRecommendHappening>()
                    // Splits the happenings into pages of two for the banner. For example, five
                    // happenings a to e become [[a,b],[c,d],[e]]. The odd last item is added by
                    // the check after the loop.
                    itemModel.happenings.forEachIndexed { index, data ->
                        tempList.add(data)
                        if (tempList.size >= 2) {
                            dataList.add(tempList)
                            tempList = ArrayList<BBSRecommendHappening>()
                        }
                    }
                    if (tempList.size > 0) {
                        dataList.add(tempList)
                    }
                    // Width is screen width plus 45dp and x is -45dp. The banner therefore spans
                    // from 45dp left of the screen edge to the right edge of the screen.
                    binding.happenList.layoutParams.width = ScreenUtils.getScreenWidth() + 45.toPx()
                    binding.happenList.x = -45.toPx().toFloat()
                    // Ties the happening banner to the fragment's lifecycle and gives it the
                    // paired pages with a gallery effect.
                    binding.happenList.addBannerLifecycleObserver(this@BBSRecommendFragment)
                        .setAdapter(BBSHappeningBannerAdapter(dataList))
                        .setBannerGalleryEffect(45, 15, 1f)
                    // The ad banner is shown only when adv is present. It then holds a one-item
                    // list, so the listener's position is 0 and advList[position] is that ad.
                    binding.bannerLayout.visibleOrGone(itemModel.adv != null)
                    if (itemModel.adv != null) {
                        val advList = listOf(itemModel.adv)
                        binding.bannerLayout.addBannerLifecycleObserver(this@BBSRecommendFragment)
                            .setAdapter(object : BannerImageAdapter<BBSRecommendAdv?>(advList) {
                                override fun onBindView(
                                    holder: BannerImageHolder, data: BBSRecommendAdv?, position: Int, size: Int
                                ) {
                                    // Only a non-null ad loads its image into the holder's
                                    // ImageView.
                                    data?.let { holder.imageView.load(it.image) }
                                }
                            })
                            .setOnBannerListener { data, position ->
                                SchemeManager.open(advList[position]!!.jump_url)
                                // Reports the ad click with the ad object after opening its
                                // jump_url.
                                StatisticManager.pageEventStatistic(
                                    "community_essencepage_happening_ad_click",
                                    advList[position]
                                )
                            }
                    }
                } else if (itemModel is BbsThreadModel.BbsThreadItem) {
                    // Post row. model is the same item as itemModel, read again with its concrete
                    // type.
                    val binding = getBinding<ItemBbsGameThreadBinding>()
                    val model = getModel<BbsThreadModel.BbsThreadItem>()
                    binding.apply {
                        divider.gone()
                        // The body is made transparent, and the rounded white card background is
                        // set on the root near the end of this block.
                        binding.viewBody.setBackgroundColor(resources.getColor(R.color.transparent))

                        ivIcon.loadAvatar(model.user.avatar)
                        tvName.text = model.user.nickname

                        // Shows one orange tag with the group name only when the group exists, is
                        // displayed and has a non-empty name. Otherwise an empty array is passed,
                        // which clears tags left on a recycled row.
                        tags.setUp(
                            if (model.group != null && model.group.isDisplay && model.group.groupName.isNotEmpty()) arrayOf(
                                model.group.groupName
                            ) else arrayOf(),
                            colors = intArrayOf(Color.parseColor("#F68821")),
                            borderRadius = 9.toPx().toFloat()
                        )
                        // The time text is a description built from createdAt. When the
                        // ip_location city is not blank, "·" and the city are appended to it.
                        tvTime.text = DateTimeUtil.getTimeDescriptionByDate(model.createdAt)

                        model.ip_location?.let {
                            if (!it.city.isNullOrBlank()) tvTime.append("·${model.ip_location.city}")
                        }
                        // 标题区域
                        llTitle.visible()
                        // The essence flag follows displayTag.isEssence, and the title is shown
                        // only when it is not null or empty.
                        ivFlag.visibleOrGone(model.displayTag.isEssence)//精华
                        tvTitle.visibleOrGone(!model.title.isNullOrEmpty())
                        tvTitle.text = Html.fromHtml(model.title)
                        // The whole title row is hidden only when both the essence flag and the
                        // title are gone.
                        if (ivFlag.visibility == View.GONE) {
                            if (tvTitle.visibility == View.GONE) {
                                llTitle.gone()
                            }
                        }

                        // The content text first goes through ThreadContentReplaceUtil and is then
                        // rendered as HTML.
                        tvContent.text = Html.fromHtml(
                            ThreadContentReplaceUtil.threadContentReplace(
                                model.content.text
                            )
                        )

                        //附件
                        var imgList: List<String>? = null
                        // Image URLs come first from content.indexes: the "101" entry's "body"
                        // list, taking each element's thumbUrl. If body is not a list, the safe
                        // cast yields null and the text fallback below runs.
                        if (model.content.indexes is Map<*, *> && (model.content.indexes as Map<*, *>)["101"] != null) {
                            imgList =
                                ((((model.content.indexes as Map<*, *>)["101"] as Map<*, *>)["body"]) as? List<Map<String, Any>>)?.map {
                                    it["thumbUrl"] as String
                                }
                        }

                        // The fallback scans the raw content text with
                        // Constants.ThreadPicRegex.REGEX and takes the src attribute value from
                        // each match. For example, a match `<img src="a.png">` adds "a.png".
                        // Matches without src="..." add nothing.
                        if (imgList.isNullOrEmpty()) {
                            imgList = ArrayList<String>()
                            val matcher: Matcher = Pattern.compile(
                                Constants.ThreadPicRegex.REGEX
                            ).matcher(model.content.text)
                            while (matcher.find()) {
                                val img: String = matcher.group()
                                val picMatch = Pattern.compile("(?<=src=\")[^\"]+").matcher(img)
                                if (picMatch.find()) {
                                    (imgList as ArrayList<String>).add(picMatch.group())
                                }
                            }
                        }

                        // The image grid is shown only when at least one URL was found; otherwise
                        // it is hidden, so a recycled row does not show old images.
                        if (!imgList.isNullOrEmpty()) {
                            rvImages.visible()
                            rvImages.setPics(imgList)
                        } else {
                            rvImages.gone()
                        }

                        //转发
                        tvShare.text = model.repostCount.toString()
                        // Opens the repost dialog without drag. Its callback updates the item at
                        // the position current when it runs and redraws that row. The click is
                        // also reported through BBSEventPushManager.
                        tvShare.clickListener {
                            XPopup.Builder(context).enableDrag(false)
                                .asCustom(TransferThreadDialog(context, model) {
                                    (mutable[modelPosition] as BbsThreadModel.BbsThreadItem)?.apply {
                                        repostCount++
                                        (mutable[modelPosition] as BbsThreadModel.BbsThreadItem)?.apply {
                                            postCount++
                                        }
                                        notifyItemChanged(modelPosition)
                                    }
                                }).show()

                            BBSEventPushManager.bbsPostAction(
                                0, model.threadId.toString(), 2
                            )
                        }

                        // The reply count shown is postCount.
                        tvReply.text = model.postCount.toString()

                        // The like count shown is likeReward.likePayCount.
                        tvStar.text = model.likeReward.likePayCount.toString()

                        ivCategory.load(model.parentCategoryIcon)
                        tvCategory.text = model.parentCategoryName

                        // Bounds are set to the intrinsic size because setCompoundDrawables draws
                        // using the drawable's existing bounds. Without them the like icon would
                        // not appear.
                        ResourceUtils.getDrawable(
                            if (model.isLike) R.drawable.icon_has_like else R.drawable.icon_like
                        ).apply {
                            setBounds(
                                0, 0, this.intrinsicWidth, this.intrinsicHeight
                            )
                        }.apply {
                            tvStar.setCompoundDrawables(this, null, null, null)
                        }
                        // Sends the opposite of the current like state through postStar. Only a
                        // non-null reply updates isLike and the count and then redraws the row.
                        // The click is reported either way.
                        tvStar.clickListener {
                            this@BBSRecommendFragment.postStar(model) {
                                if (it != null) {
                                    model.isLike = it.isLiked
                                    model.likeReward.likePayCount = it.likePayCount
                                    notifyItemChanged(modelPosition)
                                }
                            }
                            BBSEventPushManager.bbsPostAction(
                                0, model.threadId.toString(), 1
                            )
                        }

                        //关注
                        btnAttention.gone()
                        // Same rule as for hot posters: the follow control appears only for a
                        // logged-in bbsUser who is not this post's author.
                        if (UserManager.loginUser?.bbsUser != null && UserManager.loginUser?.bbsUser!!.userId != model.userId.toString()) {
                            btnAttention.visible()
                            btnAttention.setTvTextPadding(5.toPx(), 0, 8.toPx(), 0)
                            btnAttention.setTvTextSize(11f)
                            btnAttention.setTvTextDrawablePadding(0)

                            // Text and colour follow isFollow: "已关注" in color_868891 when already
                            // followed, and "关注" in color_20222D otherwise.
                            btnAttention.setTvText(
                                text = if (model.isFollow) {
                                    "已关注"
                                } else {
                                    "关注"
                                }, color = resources.getColor(
                                    if (model.isFollow) {
                                        R.color.color_868891
                                    } else {
                                        R.color.color_20222D
                                    }
                                )
                            )

                            // The left icon follows the same follow state.
                            btnAttention.setTvTextCompoundDrawables(
                                if (model.isFollow) {
                                    R.drawable.icon_attentioned_thread
                                } else {
                                    R.drawable.icon_toattention_thread
                                }, 0, 0, 0
                            )

                            // When already followed, a click opens the author's homepage instead
                            // of sending a request. Only an unfollowed author triggers
                            // doAttention.
                            btnAttention.clickListener {
                                if (model.isFollow) {
                                    BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                                        context, model.userId.toString()
                                    )
                                } else {
                                    btnAttention.showLoding()
                                    BBSCommonAttentionUser.doAttention(
                                        this@BBSRecommendFragment,
                                        btnAttention,
                                        model.isFollow,
                                        model.userId.toString()
                                    ) {
                                        // On success, isFollow flips on every post in the list by
                                        // the same userId, not just this row. For example, three
                                        // posts by user 42 all change together.
                                        if (it) {
                                            mutable.forEachIndexed { index, any ->
                                                if (any is BbsThreadModel.BbsThreadItem) {
                                                    if (any.userId == model.userId) {
                                                        any.isFollow = !any.isFollow
                                                    }
                                                }
                                            }
                                            // The whole list is redrawn because the loop may have
                                            // changed several rows.
                                            notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                        }
                        // Opens the moderation menu with the post's ability and current stick,
                        // essence, hot and sink flags. isStick is cast to Boolean for the call.
                        ivMenu.clickListener {
                            ShowMoreOprationDialogUtil.showMoreOprationDialog(
                                context,
                                model.ability,
                                model.threadId.toString(),
                                model.isStick as Boolean,
                                model.displayTag.isEssence,
                                model.isHot,
                                model.isSink
                            ) {
                                when (it) {
                                    MoreOprationDialog.ID_EDIT_THREAD -> {
                                        // Edit sends the post as JSON. The edited item returned in
                                        // the callback replaces the model at the current position
                                        // and that row is redrawn.
                                        PublishTopicMixActivity.startPublishTopicMixActivity(
                                            context, GsonUtils.toJson(model)
                                        ) {
                                            mutable[modelPosition] = it
                                            notifyItemChanged(modelPosition)
                                        }
                                    }

                                    MoreOprationDialog.ID_DELETE_THREAD -> {
                                        // Delete removes the row from the outer list's models and
                                        // then notifies the removal at the same position.
                                        this@BBSRecommendFragment.binding.rootList.mutable.removeAt(modelPosition)
                                        notifyItemRemoved(modelPosition)
                                    }

                                    MoreOprationDialog.ID_ESSENCE_THREAD -> {
                                        // The essence, top, hot and bottom choices only flip the
                                        // local flag and redraw the row. No request is made here.
                                        model.displayTag?.isEssence = !model.displayTag!!.isEssence
                                        notifyItemChanged(modelPosition)
                                    }

                                    MoreOprationDialog.ID_TOP_THREAD -> {
                                        model.isStick = !(model.isStick as Boolean)
                                        notifyItemChanged(modelPosition)
                                    }

                                    MoreOprationDialog.ID_HOT_THREAD -> {
                                        model.isHot = !model.isHot
                                        notifyItemChanged(modelPosition)
                                    }

                                    MoreOprationDialog.ID_BOTTOM_THREAD -> {
                                        model.isSink = !model.isSink
                                        notifyItemChanged(modelPosition)
                                    }
                                }
                            }
                        }

                        // Tapping the author area opens the author's homepage.
                        viewPublishUser.clickListener {
                            BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                                context, model.userId.toString()
                            )
                        }
                        // The card background is set here, after the body was made transparent
                        // above.
                        binding.root.setBackgroundResource(R.drawable.shape_bg_15_radius_white)
                        // Opens the post detail. The callback passed removes this row at its
                        // current position when the detail page invokes it.
                        binding.root.clickListener {
                            TopicDetailActivity.startTopicDetailActivity(
                                context, model.threadId.toString(), {
                                    this@BBSRecommendFragment.binding.rootList.mutable.removeAt(modelPosition)
                                    notifyItemRemoved(modelPosition)
                                }
                            )
                        }
                    }
                }
            }
        }

        // Keeps the footer following the content once PageRefreshLayout reports no more data.
        binding.root.setEnableFooterFollowWhenNoMoreData(true)
        //刷新
        binding.root.onRefresh {
            // index is the page number the PageRefreshLayout is loading. Page 1 loads the module
            // cards plus posts, and every later page loads posts only.
            if (index == 1) {
                requestCombineData(this)
            } else {
                requestBBSListData(index, this, null)
            }
        }.autoRefresh()
    }


    /*
    获取各个模块的数据
   */
    private fun requestCombineData(pageRefreshLayout: PageRefreshLayout) {
        // Fetches the home modules. On success the parsed BBSRecommendInfo is turned into the
        // three cards, which are then passed to requestBBSListData for the same page.
        AFApiCore.bbsGetRequest("api/v3/home/modules", null, LifecyclePlainTextResult2(
            this, object : BBSDataResult() {
                override fun onSuccess(result: String) {
                    val result: BBSRecommendInfo? =
                        GsonUtils.fromJson(result, BBSRecommendInfo::class.java)
                    result?.let {
                        // These cards end up at the front of the page's list, before any posts.
                        val dataList = convertData(it)
                        requestBBSListData(pageRefreshLayout.index, pageRefreshLayout, dataList)
                    }
                }

                // A message, when there is one, is shown; the thread list still loads for this page
                // without module cards.
                override fun onFailed(errorMsg: String?) {
                    errorMsg?.let {
                        it.showToast()
                    }
                    requestBBSListData(pageRefreshLayout.index, pageRefreshLayout, null)
                }
            }))
    }

    /**
     * 更新关注状态
     */
    fun updateFollowStatus(
        userIds: List<Int>, result: (List<BBSUserFollowStatus>) -> Unit
    ) {
        // 每个键都是新的字符串实例，使重复的 "userIds[]" 参数都能保留
        val params: MutableMap<String, Any> = IdentityHashMap()
        // Ids are deduplicated first, and each remaining id gets its own "userIds[]" key. For
        // example, [3, 3, 7] gives two entries with values "3" and "7".
        userIds.distinct().forEachIndexed { index, i ->
            params[String(StringBuffer("userIds[]"))] = i.toString()
        }

        // Posts the ids to follow.status. The reply's Data is parsed as a list of
        // BBSUserFollowStatus.
        AFApiCore.bbsPostRequest(
            "api/v3/follow.status", params, false,
            LifecyclePlainTextResult2(this, object : BBSDataResult() {
                override fun onSuccess(json: String) {
                    val data: List<BBSUserFollowStatus>? = GsonUtils.fromJson(
                        json,
                        GsonUtils.getListType(BBSUserFollowStatus::class.java)
                    )
                    // result runs only when parsing gives a list. The failure callback does
                    // nothing, so result is not called after an error.
                    data?.let {
                        result(it)
                    }
                }

                override fun onFailed(errorMsg: String?) {

                }
            }))
    }

    /**
     * 获取关注用户的主题数据
     */
    private fun requestFollowBBSListData(
        index: Int, ok: (List<BbsThreadModel.BbsThreadItem>, Boolean) -> Unit
    ) {
        // Requests one page of threads from followed users, with 10 per page and the same page
        // index as the hot list.
        AFApiCore.bbsGetRequest(
            "api/v3/threads.follow_users",
            hashMapOf("page" to index.toString(), "perPage" to "10"),
            LifecyclePlainTextResult2(this, object : BBSDataResult() {
                override fun onSuccess(result: String) {
                    val followData: BbsThreadModel? =
                        GsonUtils.fromJson(result, BbsThreadModel::class.java)
                    // The flag is true only when the reply parsed into a model. A missing pageData
                    // still gives an empty list.
                    ok(followData?.pageData ?: emptyList(), followData != null)
                }

                // A failed request hands on an empty list and false, so the hot-thread request
                // still runs.
                override fun onFailed(errorMsg: String?) {
                    ok(emptyList(), false)
                }
            }))
    }

    /**
     * 获取帖子列表数据
     * index 当前页数
     */
    fun requestBBSListData(
        index: Int, pageRefreshLayout: PageRefreshLayout, dataList: List<Any>?
    ) {
        // The hot-thread request starts only after the follow request has answered, whether it
        // succeeded or failed, so the two lists can be merged in one order.
        requestFollowBBSListData(index) { pageData, isFollow ->
            AFApiCore.bbsGetRequest("api/v3/threads.hot",
                hashMapOf("page" to index.toString(), "perPage" to "10"),
                LifecyclePlainTextResult2(this, object : BBSDataResult() {
                    override fun onSuccess(result: String) {
                        val hotData: BbsThreadModel? =
                            GsonUtils.fromJson(result, BbsThreadModel::class.java)
                        // The page list is built in this order: module cards if given, then
                        // followed-users posts, then hot posts. For example, page 1 with full
                        // pages has 3 + 10 + 10 = 23 rows.
                        val list = ArrayList<Any>()
                        dataList?.let { list.addAll(it) }
                        list.addAll(pageData)
                        hotData?.pageData?.let { list.addAll(it) }
                        // hasMore is true only when the hot page is not empty; the number of
                        // followed-users posts does not affect it.
                        pageRefreshLayout.addData(list) { !hotData?.pageData.isNullOrEmpty() }
                    }

                    override fun onFailed(errorMsg: String?) {
                        // A failed hot request ends this refresh or load as failed, and the cards
                        // and follow posts already fetched for this page are not added.
                        pageRefreshLayout.finish(false)
                    }
                }))
        }
    }

    /*
    请求数据转换
    */
    fun convertData(data: BBSRecommendInfo): List<Any> {
        // Always returns exactly three cards in feed order: top images with hot users, hot topics,
        // then happenings with the ad. They are added even when their lists are empty.
        var dataList = ArrayList<Any>()
        dataList.add(BBSRecommendTopData(data.recommends, data.hotUsers))
        dataList.add(BBSRecommendTopicData(data.hotTopics))
        dataList.add(BBSRecommendMiddleData(data.happenings, data.adv))
        return dataList
    }

    //点赞请求
    private fun postStar(
        model: BbsThreadModel.BbsThreadItem, call: (BbsThreadStarModel?) -> Unit
    ) {
        // Sends the post id, the thread id and the opposite of the current like state. For
        // example, isLike false sends "true".
        AFApiCore.bbsPostRequest(
            "api/v3/posts.update", hashMapOf(
                "postId" to model.postId.toString(),
                "id" to model.threadId.toString(),
                "data[attributes][isLiked]" to (!model.isLike).toString()
            ), LifecyclePlainTextResult(this, object : BBSDataResult() {
                override fun onSuccess(result: String) {
                    // Passes on the parsed result, which may be null. The caller updates the row
                    // only when it is not null.
                    call(GsonUtils.fromJson(result, BbsThreadStarModel::class.java))
                }

                // A failed request reports null, so the caller leaves the row unchanged.
                override fun onFailed(errorMsg: String?) {
                    call(null)
                }
            }))
    }
}

/** Callbacks of this fragment's BBS requests: onSuccess gets the envelope's Data as JSON, onFailed the message. */
private abstract class BBSDataResult : HttpX.IPlainTextResult {
    /**
     * Receives the Data value of the reply as its string form.
     */
    abstract fun onSuccess(result: String)
    /**
     * Receives the error message, which may be null.
     */
    abstract fun onFailed(errorMsg: String?)
    /**
     * A null body is read as "{}". The "Data" member is taken and turned into a string, so a JSON
     * object or array arrives as its JSON text. For example, {"Data":{"a":1}} passes {"a":1}.
     */
    override fun onResult(result: String?) = onSuccess(org.json.JSONObject(result ?: "{}").opt("Data").toString())
    /**
     * Only the message is passed on; the error code is not forwarded to onFailed.
     */
    override fun onError(code: Int, message: String?) = onFailed(message)
}
