/*
 * Builds a paged forum feed inside a fragment and fills one recycler list with mixed rows: an
 * optional banner, a fixed sort-tab row, up to three pinned threads, a hot-topic block and then
 * thread cards. A refresh runs the private request helpers one after another through nested
 * callbacks, so each result is appended in a fixed order before the combined list is handed to the
 * refresh layout. Load-more calls only the thread-list request. The category ids read from the
 * arguments and the selected sort value are shared state that every request reads when it builds
 * its parameters, and the bind code reads the same ids for navigation and event reporting.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import android.os.Build
import android.widget.TextView
import androidx.core.view.isGone
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeThreadLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsGameAdvBinding
import com.cyvitra.zybox.databinding.ItemBbsGameHottopicBinding
import com.cyvitra.zybox.databinding.ItemBbsGameTabsBinding
import com.cyvitra.zybox.databinding.ItemBbsGameThreadBinding
import com.cyvitra.zybox.databinding.ItemBbsThreadStickBinding
import com.cyvitra.zybox.databinding.ItemBbsThreadStickChildBinding
import com.cyvitra.zybox.databinding.ItemBbsgameTopicBinding
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.*
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BbsGameAdvModel
import com.cyvitra.zybox.model.BbsThreadFixTab
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.BbsThreadStarModel
import com.cyvitra.zybox.model.BbsThreadStick
import com.cyvitra.zybox.model.TabHomeWelfareBBSStick
import com.cyvitra.zybox.model.TabHomeWelfareBBSTopic
import com.cyvitra.zybox.model.TopicPageData
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.activity.TopicListActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.BBSShareDialog
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

class TabHomeThreadFragment : BaseFragment<FragmentTabHomeThreadLayoutBinding>() {
    /**
     * Primary category id from the arguments; 0 when absent. It is sent as the topic and banner
     * category and is the fallback id when the category list has one entry or none.
     */
    private var categoryId = 0
    /**
     * Secondary category id; any value above 0 switches the thread-list, pinned and banner
     * requests to filter by this single id, and 0 makes the banner request skip the network.
     */
    private var categoryId2 = 0
    /**
     * Category list from the arguments; its first entry is skipped when the id filter is built in
     * getCategoryHotIdsMap.
     */
    private var categories: List<BBSCategoryModel>? = null
    /**
     * Sort value sent as filter[sort]; only "1", "2" or "3" are ever assigned, one for each tab
     * index.
     */
    private var currentThirdSort = "1"
    override fun initFragment() {
        // Any thread-item event on the channel reloads the whole feed, but only while this
        // fragment is visible.
        receiveEvent<BbsThreadModel.BbsThreadItem> {
            if (isVisible) {
                binding.refreshLayout.autoRefresh()
            }
        }
        // Registers five row types, and onBind picks the layout binding by the model's runtime
        // class, so each branch below must use the binding that matches its layout.
        binding.pageList.linear().setup {
            addType<BbsGameAdvModel>(R.layout.item_bbs_game_adv)
            addType<BbsThreadFixTab>(R.layout.item_bbs_game_tabs)
            addType<TabHomeWelfareBBSStick>(R.layout.item_bbs_thread_stick)
            addType<TabHomeWelfareBBSTopic>(R.layout.item_bbs_game_hottopic)
            addType<BbsThreadModel.BbsThreadItem>(R.layout.item_bbs_game_thread)
            onBind {
                // The when branches are exclusive; a model of any other class is bound with no
                // data.
                when (val m = getModel<Any>()) {
                    is BbsGameAdvModel -> {
                        val itemBinding = getBinding<ItemBbsGameAdvBinding>()
                        itemBinding.img.loadWithCompress(m.image)
                        itemBinding.img.clickListener {
                            SchemeManager.open(m.jump_url)
                        }
                    }

                    is BbsThreadFixTab -> {
                        val itemBinding = getBinding<ItemBbsGameTabsBinding>()
                        itemBinding.tabs.configTabLayoutConfig {
                            // Only a change whose third flag is false and whose fourth flag is
                            // true reloads the feed. Other selection changes leave the sort and
                            // the list untouched.
                            onSelectIndexChange = { _, selectIndexList, fromInteraction, currentInteraction ->
                                if (!fromInteraction && currentInteraction) {
                                    val drawSelectIndex = selectIndexList.first()
                                    // Maps tab index to sort value. Index 0 gives "1", index 1
                                    // gives "2", and any other index gives "3".
                                    currentThirdSort = when (drawSelectIndex) {
                                        0 -> "1"
                                        1 -> "2"
                                        else -> "3"
                                    }
                                    binding.refreshLayout.autoRefresh()
                                }
                            }
                        }
                        // Reverses the mapping above on every bind so that a rebuilt tab row shows
                        // the sort currently in use. For example, "2" selects tab 1.
                        itemBinding.tabs.setCurrentItem(
                            when (currentThirdSort) {
                                "1" -> 0
                                "2" -> 1
                                else -> 2
                            }
                        )
                    }

                    is TabHomeWelfareBBSStick -> {
                        val itemBinding = getBinding<ItemBbsThreadStickBinding>()
                        // Only the first three pinned threads are shown, however many the server
                        // returns.
                        val stickList = m.list.take(3)
                        // The child list is set up again and its models replaced on each bind of
                        // this row.
                        itemBinding.llContainer.linear().setup {
                            addType<BbsThreadStick>(R.layout.item_bbs_thread_stick_child)
                            onBind {
                                val childBinding = getBinding<ItemBbsThreadStickChildBinding>()
                                val item = getModel<BbsThreadStick>()
                                // Every pinned row gets the same single label, drawn in a fixed
                                // orange.
                                childBinding.tag.setUp(
                                    arrayOf("置顶"),
                                    intArrayOf(
                                        Color.parseColor("#F68821")
                                    )
                                )
                                childBinding.tvTitle.setHtmlText(item.title)
                                // Only the first child gets 8dp of top padding, and every child
                                // gets 8dp at the bottom, so the gap above the block is not
                                // doubled between rows.
                                childBinding.root.setPadding(
                                    0,
                                    if (modelPosition == 0) 8.toPx() else 0,
                                    0,
                                    8.toPx()
                                )
                                childBinding.root.clickListener {
                                    TopicDetailActivity.startTopicDetailActivity(
                                        requireContext(),
                                        item.threadId.toString(),
                                        0
                                    )
                                }
                            }
                        }.models = stickList
                    }

                    is TabHomeWelfareBBSTopic -> {
                        val itemBinding = getBinding<ItemBbsGameHottopicBinding>()
                        itemBinding.tvLookMore.clickListener {
                            // The topic list is opened for the primary category, not the secondary
                            // one.
                            TopicListActivity.startTopicListActivity(context, categoryId.toString())
                        }
                        itemBinding.recyclerTopics.linear().setup {
                            addType<TopicPageData>(R.layout.item_bbsgame_topic)
                            onBind {
                                val childBinding = getBinding<ItemBbsgameTopicBinding>()
                                val item = getModel<TopicPageData>()
                                childBinding.ivIcon.loadAvatar(
                                    item.cover,
                                    cornerRadius = 10,
                                    placeholder = R.mipmap.topic_list_default
                                )
                                childBinding.tvDesc.text = item.description
                                childBinding.tvTitle.text = item.content
                                // View and thread counts are turned into strings before they are
                                // put into the format resources.
                                childBinding.tvScan.text =
                                    getString(R.string.page_views_format, item.viewCount.toString())
                                childBinding.tvThreads.text =
                                    getString(R.string.post_number_format, item.threadCount.toString())
                                // Each topic row gets 15dp of bottom padding as spacing, because
                                // the child list has no separate divider.
                                childBinding.root.setPadding(0, 0, 0, 15.toPx())
                                childBinding.root.clickListener {
                                    TopicHomeActivity.startTopicHomeActivity(
                                        context,
                                        item.id,
                                        categoryId.toString()
                                    )
                                }
                            }
                        }.models = m.list
                    }

                    is BbsThreadModel.BbsThreadItem -> {
                        val itemBinding = getBinding<ItemBbsGameThreadBinding>()
                        // The divider is hidden only for the row whose model equals the adapter's
                        // last model, so the final card has no line under it.
                        itemBinding.divider.visibleOrGone(m != models!!.lastOrNull())
                        itemBinding.ivIcon.loadAvatar(m.user.avatar)
                        itemBinding.tvName.text = m.user.nickname
                        // A group tag is shown only when the group exists, is marked for display
                        // and has a non-empty name. Otherwise an empty array leaves the tag view
                        // with no labels.
                        itemBinding.tags.setUp(
                            if (m.group != null && m.group!!.isDisplay && m.group!!.groupName.isNotEmpty()) arrayOf(
                                m.group!!.groupName
                            ) else arrayOf(),
                            intArrayOf(Color.parseColor("#F68821")),
                            9.toPx().toFloat()
                        )
                        itemBinding.tvTime.text = DateTimeUtil.getTimeDescriptionByDate(m.createdAt)
                        // The city is appended after a dot only when it is non-blank; otherwise
                        // the time stays on its own.
                        if (m.ip_location != null && m.ip_location?.city?.isNotBlank() == true) {
                            itemBinding.tvTime.append("·" + m.ip_location?.city)
                        }
                        // The title row is made visible first because a recycled view may have
                        // hidden it. It is then hidden again only when both the flag and the title
                        // end up gone.
                        itemBinding.llTitle.visible()
                        itemBinding.ivFlag.visibleOrGone(m.displayTag.isEssence)
                        itemBinding.tvTitle.visibleOrGone(!m.title.isNullOrEmpty())
                        itemBinding.tvTitle.setHtmlText(m.title)
                        if (itemBinding.ivFlag.isGone && itemBinding.tvTitle.isGone) {
                            itemBinding.llTitle.gone()
                        }
                        itemBinding.tvContent.setHtmlText(
                            ThreadContentReplaceUtil.threadContentReplace(
                                m.content.text
                            )
                        )
                        // indexes is untyped, so every level is read with safe casts. A missing
                        // key or a value of the wrong shape yields null instead of throwing.
                        val indexes = m.content.indexes
                        // 视频
                        val videoCoverUrl =
                            ((indexes as? Map<String, Any?>)?.get("103") as? Map<String, Any?>)
                                ?.get("body")
                                ?.run {
                                    if (this is Map<*, *>) get("coverUrl")
                                        .toString() else null
                                }
                        // When a cover URL is found, the cover and the play icon are shown
                        // together; otherwise both are hidden.
                        if (videoCoverUrl?.isNotBlank() == true) {
                            itemBinding.videoCover.load(videoCoverUrl)
                            itemBinding.videoCover.visibleViews(itemBinding.videoPlay)
                        } else {
                            itemBinding.videoCover.goneViews(itemBinding.videoPlay)
                        }
                        // 图片
                        var pics: List<String>? = null
                        if (indexes is Map<*, *>) {
                            // This check must run after the cover step above, because it reads the
                            // cover's visibility: thumbnails from the "101" entry are used only
                            // when no cover is showing.
                            if (indexes["101"] !== null && itemBinding.videoCover.isGone) {
                                val imagesList =
                                    (indexes["101"] as? Map<*, *>)?.get("body")
                                if (imagesList != null && imagesList is List<*> && imagesList.isNotEmpty()) {
                                    // Each list element that is a map gives its thumbUrl, and any
                                    // other element becomes an empty string.
                                    pics = imagesList.map { item ->
                                        if (item is Map<*, *>) item["thumbUrl"] as String else ""
                                    }
                                }
                            }
                        }
                        val itemText = m.content.text
                        if (!itemText.isNullOrBlank()) {
                            if (pics.isNullOrEmpty() && itemText.contains("<img src=\"")) {
                                val pics1 = arrayListOf<String>()
                                itemText.split("<img src=\"").forEach {
                                    if (it.startsWith("https://")) {
                                        pics1.add(it.substringBefore("\""))
                                    }
                                }
                                pics = pics1.toList()
                            }
                        }
                        // The image grid is hidden when neither source produced any URL.
                        if (pics.isNullOrEmpty()) {
                            itemBinding.rvImages.gone()
                        } else {
                            itemBinding.rvImages.visible()
                            itemBinding.rvImages.setPics(pics)
                        }
                        itemBinding.tvShare.text = m.repostCount.toString()
                        // Opens the transfer dialog and, on the same tap, reports a thread action
                        // with code 2 and the primary category id.
                        itemBinding.tvShare.clickListener {
                            XPopup.Builder(context)
                                .enableDrag(false)
                                .asCustom(
                                    TransferThreadDialog(
                                        context,
                                        m
                                    ) {
                                        (mutable[modelPosition] as BbsThreadModel.BbsThreadItem).let {
                                            it.repostCount += 1
                                            (mutable[modelPosition] as BbsThreadModel.BbsThreadItem).apply {
                                                postCount += 1
                                            }
                                            notifyItemChanged(modelPosition)
                                        }
                                    }
                                ).show()
                            BBSEventPushManager.bbsPostAction(
                                0,
                                m.threadId.toString(),
                                2,
                                categoryId,
                            )
                        }
                        // Reply and like counts are shown as plain numbers.
                        itemBinding.tvReply.text = m.postCount.toString()
                        itemBinding.tvStar.text = m.likeReward.likePayCount.toString()
                        // The like icon depends on isLike. Bounds are set to the drawable's own
                        // size because setCompoundDrawables draws nothing without bounds.
                        val drawable = ResourceUtils.getDrawable(
                            if (m.isLike) R.drawable.icon_has_like else R.drawable.icon_like
                        )
                        drawable.setBounds(
                            0,
                            0,
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                        itemBinding.tvStar.setCompoundDrawables(
                            drawable, null, null, null
                        )
                        itemBinding.tvStar.clickListener {
                            // postStar sends the opposite of the current like state. A non-null
                            // reply overwrites the local like flag and count, and the row is
                            // rebound; a null reply leaves the row unchanged. The action with code
                            // 1 is reported on every tap, whatever the request returns.
                            postStar(m) {
                                if (it != null) {
                                    m.isLike = it.isLiked
                                    m.likeReward.likePayCount = it.likePayCount
                                    notifyItemChanged(modelPosition)
                                }
                            }
                            BBSEventPushManager.bbsPostAction(
                                0,
                                m.threadId.toString(),
                                1,
                                categoryId,
                            )
                        }
                        itemBinding.ivMenu.clickListener {
                            // The menu dialog's callbacks change the adapter list directly.
                            createDialog(requireActivity()).asCustom(
                                BBSShareDialog(requireActivity(), m,
                                    editAction = {
                                        mutable[modelPosition] = it as Any
                                        notifyItemChanged(modelPosition)
                                    },
                                    deleteAction = {
                                        if (it as Boolean) {
                                            mutable.removeAt(modelPosition)
                                            notifyItemRemoved(modelPosition)
                                        }
                                    },
                                    switchReplyAction = {
                                        if (it as Boolean) {
                                            m.isCloseReply = !m.isCloseReply
                                        }
                                    }
                                )
                            ).show()
                        }
                        itemBinding.root.clickListener {
                            TopicDetailActivity.startTopicDetailActivity(
                                requireContext(),
                                m.threadId.toString(),
                                0,
                                categoryId
                            )
                        }
                    }
                }
            }
        }
        // Arguments are read before autoRefresh runs at the end of this method, so the first
        // request already sees the category ids and list. With no arguments, the defaults stay in
        // place.
        arguments?.let {
            categoryId = it.getInt("categoryId", 0)
            categoryId2 = it.getInt("categoryId2", 0)
            // From API 33 the typed overload is used; older versions fall back to the untyped
            // call.
            categories = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableArrayList(
                    "categories",
                    BBSCategoryModel::class.java
                )
            } else {
                it.getParcelableArrayList("categories")
            }
        }

        // Rows are built in a fixed order: banner (only when non-null), the sort tabs (always),
        // pinned threads, hot topics, then the first thread page. Each request passes null on
        // failure, and a null or empty result is simply left out, so one failure does not stop the
        // rows that follow. addData is called only once, after the last callback.
        binding.refreshLayout.onRefresh {
            val list = arrayListOf<Any>()
            requestBBSAd {
                if (it != null) {
                    list.add(it)
                }
                list.add(BbsThreadFixTab())
                requestBBSStick { list1 ->
                    if (!list1.isNullOrEmpty()) {
                        list.add(TabHomeWelfareBBSStick(list1))
                    }
                    requestBBSHotTopics { list2 ->
                        if (!list2.isNullOrEmpty()) {
                            list.add(TabHomeWelfareBBSTopic(list2.toMutableList()))
                        }
                        // index is the refresh layout's current page index, so this fetches the
                        // page the layout expects after a refresh.
                        requestBBSThreadList(index) { threadList ->
                            if (!threadList?.pageData.isNullOrEmpty()) {
                                list.addAll(threadList!!.pageData)
                            }
                            addData(list)
                        }
                    }
                }
            }
        }.onLoadMore {
            // Load-more appends only thread items. The trailing lambda reports whether more pages
            // exist, and it is false once a page comes back null or empty.
            requestBBSThreadList(index) { threadList ->
                addData(threadList?.pageData) {
                    threadList?.pageData.isNullOrEmpty().not()
                }
            }
        }.onEmpty {
            // The empty view's text is set whenever the layout shows its empty state.
            findViewById<TextView>(R.id.tv_empty).text =
                StringUtils.getString(R.string.empty_thread_list)
        }.autoRefresh()
    }

    /**
     * With a secondary id, the filter uses that single category and leaves out the hot flag.
     * Otherwise it uses the category list from getCategoryHotIdsMap and adds filter[hot]=1. Both
     * cases send the current sort and page.
     */
    private fun requestBBSThreadList(index: Int, call: (BbsThreadModel?) -> Unit) {
        val threadListParams = if (categoryId2 > 0) {
            hashMapOf(
                "filter[categoryids][0]" to categoryId2.toString(),
                "filter[sort]" to currentThirdSort,
                "page" to index.toString(),
            )
        } else {
            getCategoryHotIdsMap("filter[categoryids]").apply {
                put("filter[sort]", currentThirdSort)
                put("filter[hot]", "1")
                put("page", index.toString())
            }
        }
        // A network error and a non-zero result code both produce null, so the caller only ever
        // gets data from a result with code 0.
        bbsGetRequest(
            "api/v3/thread.list",
            threadListParams,
            { _, _ ->
                call(null)
            }
        ) { r ->
            val bbsResult = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadModel>>(
                r,
                object : TypeToken<BBSApiResult<BbsThreadModel>>() {}.type
            )
            if (bbsResult.code == 0) {
                call.invoke(bbsResult.data)
            } else {
                call(null)
            }
        }
    }

    private fun requestBBSHotTopics(call: (List<TopicPageData>?) -> Unit) {
        // Requests one topic from the first page for the primary category.
        val param = hashMapOf<String, Any>(
            "filter[categoryId]" to "$categoryId",
            "page" to "1",
            "perPage" to "1"
        )
        bbsGetRequest(
            "api/v3/hot_category_topics.list",
            param,
            { _, _ ->
                call(null)
            }
        ) { r ->
            val bbsResult =
                GsonUtils.getGson().fromJson<BBSApiResult<List<TopicPageData>>>(
                    r,
                    object : TypeToken<BBSApiResult<List<TopicPageData>>>() {}.type
                )
            if (bbsResult.code == 0) {
                call.invoke(bbsResult.data)
            } else {
                call(null)
            }
        }
    }

    private fun requestBBSAd(call: (BbsGameAdvModel?) -> Unit) {
        // Without a secondary id, the callback runs at once with null and no request is made, so
        // the refresh chain goes straight on to the tab row.
        if (categoryId2 == 0) {
            call(null)
            return
        }
        val param = hashMapOf<String, Any>(
            "category_1" to "$categoryId",
            "category_2" to "$categoryId2",
            "type" to "2"
        )
        bbsGetRequest(
            "api/v3/advs",
            param,
            { _, _ ->
                call(null)
            }
        ) { r ->
            val bbsResult =
                GsonUtils.getGson().fromJson<BBSApiResult<BbsGameAdvModel>>(
                    r,
                    object : TypeToken<BBSApiResult<BbsGameAdvModel>>() {}.type
                )
            if (bbsResult.code == 0) {
                call.invoke(bbsResult.data)
            } else {
                call(null)
            }
        }
    }

    /**
     * Builds indexed array keys. With no categories or only one, it returns key[0] set to the
     * primary id. Otherwise the first category is skipped and the rest are shifted down by one;
     * for example, ids 10, 20 and 30 give key[0]="20" and key[1]="30".
     */
    private fun getCategoryHotIdsMap(key: String): HashMap<String, Any?> {
        val params = hashMapOf<String, Any?>()
        // The null-or-empty test comes first, so categories!! below runs only when the list is
        // non-null.
        if (categories.isNullOrEmpty() || categories!!.size <= 1) {
            params["$key[0]"] = "$categoryId"
        } else {
            for (value in 1 until categories!!.size) {
                params["$key[${value - 1}]"] = "${categories!![value].categoryId}"
            }
        }
        return params
    }

    private fun requestBBSStick(call: (List<BbsThreadStick>?) -> Unit) {
        // Same choice as the thread list: a single secondary id when it is above 0, otherwise the
        // category map built under the categoryIds key.
        val param =
            if (categoryId2 > 0) hashMapOf("categoryIds[0]" to "$categoryId2") else getCategoryHotIdsMap(
                "categoryIds"
            )
        bbsGetRequest(
            "api/v3/thread.stick",
            param,
            { _, _ ->
                call(null)
            }
        ) { r ->
            val bbsResult =
                GsonUtils.getGson().fromJson<BBSApiResult<List<BbsThreadStick>>>(
                    r,
                    object : TypeToken<BBSApiResult<List<BbsThreadStick>>>() {}.type
                )
            if (bbsResult.code == 0) {
                call.invoke(bbsResult.data)
            } else {
                call(null)
            }
        }
    }

    /**
     * Sends the inverse of the item's current like state, so each tap requests a toggle. The
     * response is parsed into the like flag and count that the caller copies back into the item.
     */
    private fun postStar(it: BbsThreadModel.BbsThreadItem, call: (BbsThreadStarModel?) -> Unit) {
        AFApiCore.bbsPostRequest(
            "api/v3/posts.update",
            hashMapOf(
                "postId" to "${it.postId}",
                "id" to "${it.threadId}",
                "data[attributes][isLiked]" to "${it.isLike.not()}"
            ),
            LifecyclePlainTextResult(
                this,
                object : HttpX.IPlainTextResult {
                    // A request error passes null, which makes the caller leave the row as it is.
                    override fun onError(code: Int, msg: String) {
                        call.invoke(null)
                    }

                    override fun onResult(r: String?) {
                        val data = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadStarModel>>(
                            r,
                            object : TypeToken<BBSApiResult<BbsThreadStarModel>>() {}.type
                        )
                        // The parsed data is passed on without checking the result code.
                        call.invoke(data.data)
                    }
                }
            )
        )
    }

    companion object {
        const val BBS_QUICK_MENU_NUM = 5
    }
}
