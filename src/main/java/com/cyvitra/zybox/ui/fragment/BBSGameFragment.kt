/*
 * Shows one forum category as a refreshable feed, with optional category tabs on top and one
 * RecyclerView mixing an ad, a sort-tab row, pinned threads, a hot-topic block and thread cards.
 * lazyInit starts a refresh. Page 1 goes through loadData, which fetches the category list once
 * and then chains its requests, each callback starting the next, before handing the assembled rows
 * to the refresh layout. Later pages only call loadThreadList and append. selectIndex, categoryId2
 * and filterSort are shared by the tab listeners, request builders and binders, so a tab change
 * sets them first and then refreshes.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvono.libx.HttpX
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.Constants
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentBbsGameLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsGameAdvBinding
import com.cyvitra.zybox.databinding.ItemBbsGameHottopicBinding
import com.cyvitra.zybox.databinding.ItemBbsGameTabsBinding
import com.cyvitra.zybox.databinding.ItemBbsGameThreadBinding
import com.cyvitra.zybox.databinding.ItemBbsThreadStickBinding
import com.cyvitra.zybox.databinding.ItemBbsThreadStickChildBinding
import com.cyvitra.zybox.databinding.ItemBbsgameTopicBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadWithCompress
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BBSQuickMenu
import com.cyvitra.zybox.model.BbsGameAdvModel
import com.cyvitra.zybox.model.BbsThreadFixTab
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.BbsThreadStarModel
import com.cyvitra.zybox.model.BbsThreadStick
import com.cyvitra.zybox.model.TopicModel
import com.cyvitra.zybox.model.TopicPageData
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.PublishTopicMixActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.activity.TopicListActivity
import com.cyvitra.zybox.ui.adapter.BBSGameFuncsBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.MoreOprationDialog
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ShowMoreOprationDialogUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import java.util.regex.Pattern

/**
 * Needs an arguments bundle holding KEY_CATEGORY_ID and KEY_CATEGORY_NAME; initFragment reads them
 * before the adapter, refresh listener or any request uses the category fields below.
 */
class BBSGameFragment : BaseFragment<FragmentBbsGameLayoutBinding>(){

    private var categoryId : Int = 0//分区id
    /**
     * Category sent to the single-category requests when selectIndex > 0; it stays 0 until
     * loadData first receives categories, which defaults it to the second entry's id or to
     * categoryId.
     */
    private var categoryId2 : Int = 0//二级分区id
    /**
     * Set when the user picks another category tab; the next bind of the sort-tab row consumes it
     * once and moves that row back to its first tab, matching the filterSort reset in
     * setUpCategories.
     */
    private var mTabSelectChange = false
    /**
     * Selected category tab: -1 until categories first arrive, 0 for the first tab (multi-category
     * queries over the child ids) and above 0 for one single category. Most branches below test >
     * 0 against the other cases.
     */
    private var selectIndex = -1
    /**
     * Maps a sort-tab index to filterSort while the first category tab is selected; e.g. sort tab
     * 1 gives 2.
     */
    private val filterHotSorts by lazy { listOf(1, 2, 3) }
    /**
     * Same mapping with the first two values swapped, matching the swapped tv0/tv1 labels; with
     * selectIndex > 0, sort tab 0 gives 2 and sort tab 1 gives 1.
     */
    private val filterOtherSorts by lazy { listOf(2, 1, 3) }
    /**
     * Sent as filter[sort] by loadThreadList; reset to the first value of the matching list (1 or
     * 2) whenever the category tab changes.
     */
    private var filterSort = 1
    /**
     * Reassigned, possibly to null, each time page 1 of the first category tab finishes loading.
     */
    private var bbsAdv : BbsGameAdvModel? = null
    /**
     * Filled by loadCategories. Entry 0 backs the first tab and is skipped by
     * getcategoryHotIdsMap; entries 1 and up are the child categories. While null or empty, each
     * page-1 load asks for them again.
     */
    private var categories : ArrayList<BBSCategoryModel>? = null
    /**
     * Starts from the argument, then loadCategories overwrites it with the name of the last
     * category it receives.
     */
    var categoryName: String? = ""

    override fun initFragment() {
        // A missing bundle makes the !! throw; a missing key makes getInt return 0.
        categoryId = arguments?.getInt(KEY_CATEGORY_ID)!!
        categoryName = arguments?.getString(KEY_CATEGORY_NAME)

        // One adapter serves every row type; each model class maps to one layout, so the order of
        // the list given to addData is the on-screen order.
        binding.recyclerView.linear().setup {
            addType<BbsGameAdvModel>(R.layout.item_bbs_game_adv)
            addType<BbsThreadFixTab>(R.layout.item_bbs_game_tabs)
            addType<List<BbsThreadStick>>(R.layout.item_bbs_thread_stick)
            addType<TopicModel>(R.layout.item_bbs_game_hottopic)
            addType<BbsThreadModel.BbsThreadItem>(R.layout.item_bbs_game_thread)
            onBind {
                when (itemViewType) {
                    R.layout.item_bbs_game_adv -> {
                        val binding = ItemBbsGameAdvBinding.bind(itemView)
                        val model = getModel<BbsGameAdvModel>()
                        binding.img.loadWithCompress(model.image)
                        // The listener fetches the model again at click time, so it opens the
                        // jump_url of whatever the row holds when tapped.
                        itemView.setOnClickListener {
                            SchemeManager.open(getModel<BbsGameAdvModel>().jump_url)
                        }
                    }
                    R.layout.item_bbs_thread_stick -> {
                        val model = getModel<List<BbsThreadStick>>()
                        val binding = ItemBbsThreadStickBinding.bind(itemView)
                        // Nested list rebuilt on every bind; only the first three pinned threads
                        // are shown, and only the first of them gets top padding.
                        binding.llContainer.linear().setup {
                            addType<BbsThreadStick>(R.layout.item_bbs_thread_stick_child)
                            onBind {
                                val model = getModel<BbsThreadStick>()
                                val binding = getBinding<ItemBbsThreadStickChildBinding>()
                                binding.tag.setUp(arrayOf("置顶"), intArrayOf(Color.parseColor("#F68821")))
                                binding.tvTitle.text = Html.fromHtml(model.title)
                                // Top padding of 8 only on child 0, bottom padding of 8 on every
                                // child.
                                binding.root.setPadding(0, if (modelPosition == 0) 8.toPx() else 0, 0, 8.toPx())
                                binding.root.setOnClickListener {
                                    TopicDetailActivity.startTopicDetailActivity(requireContext(), model.threadId.toString(), 0)
                                }
                            }
                        }.models = model.take(3)
                    }
                    R.layout.item_bbs_game_hottopic -> {
                        val model = getModel<TopicModel>()
                        val binding = ItemBbsGameHottopicBinding.bind(itemView)
                        // Both this link and the topic clicks below pass the top-level categoryId,
                        // never categoryId2, whichever category tab is selected.
                        binding.tvLookMore.clickListener {
                            TopicListActivity.startTopicListActivity(context,categoryId.toString())
                        }
                        // Topics are the pageData list that loadData wrapped in a TopicModel;
                        // loadHotTopics asks for one page with perPage 1.
                        binding.recyclerTopics.linear().setup {
                            addType<TopicPageData>(R.layout.item_bbsgame_topic)
                            onBind {
                                val ref = getModel<TopicPageData>()
                                val binding2 = getBinding<ItemBbsgameTopicBinding>()
                                binding2.ivIcon.loadAvatar(ref.cover,10,0,0, R.mipmap.topic_list_default)
                                binding2.tvDesc.text = ref.description
                                binding2.tvTitle.text = ref.content
                                binding2.tvScan.text = "浏览量：${ref.viewCount}"
                                binding2.tvThreads.text = "帖子数：${ref.threadCount}"
                                binding2.root.setPadding(0, 0, 0, 15.toPx())
                                binding2.root.clickListener {
                                    TopicHomeActivity.startTopicHomeActivity(context,ref.id,categoryId.toString())
                                }
                            }
                        }.models = model.pageData
                    }
                    R.layout.item_bbs_game_tabs -> {
                        val binding = ItemBbsGameTabsBinding.bind(itemView)
                        // Labels swap when selectIndex > 0, mirroring filterOtherSorts, so the
                        // first visible sort tab always matches the filterSort default set in
                        // setUpCategories.
                        binding.tv0.text = if(selectIndex>0){
                            "最新回复"
                        } else{
                            "最新发布"
                        }
                        binding.tv1.text = if(selectIndex>0){
                            "最新发布"
                        }else{
                            "最新回复"
                        }

                        binding.tabs.configTabLayoutConfig {
                            // Only user taps that change the tab act here. filterSort is set
                            // before refresh(), so the page-1 reload through loadData reads the
                            // new value. Example: selectIndex 2 and sort tab 1 give
                            // filterOtherSorts[1] = 1.
                            setOnSelectIndexChange { fromIndex, selectIndexList, reselect, fromUser ->
                                if (fromUser && !reselect) {

                                    filterSort = if (selectIndex > 0) filterOtherSorts[selectIndexList[0]] else filterHotSorts[selectIndexList[0]]
                                    showLoadingDialog()
                                    // The qualified label is needed because binding inside this
                                    // block names the row's binding, not the fragment's.
                                    this@BBSGameFragment.binding.refreshLayout.refresh()

                                }
                            }

                        }

                        // Consumed on the first bind after a category change so the sort row
                        // restarts at tab 0 together with the reset filterSort.
                        if(mTabSelectChange){
                            mTabSelectChange = false
                            binding.tabs.setCurrentItem(0)
                        }
                    }
                    R.layout.item_bbs_game_thread -> {
                        val binding = ItemBbsGameThreadBinding.bind(itemView)
                        val model = getModel<BbsThreadModel.BbsThreadItem>()
                        // The divider is hidden on the row whose model equals the last model in
                        // the adapter list.
                        binding.divider.visibleOrGone(model != adapter.models!!.lastOrNull())
                        binding.ivIcon.loadAvatar(model.user.avatar)
                        binding.tvName.text = model.user.nickname

                        //分组标签
                        if(model.group != null && model.group.isDisplay && model.group.groupName.isNotEmpty()){
                            binding.tags.setUp(arrayOf(model.group.groupName), intArrayOf(Color.parseColor("#F68821")), 9.toPx().toFloat())
                        }else{
                            // The empty tag list clears any group tag a recycled view still shows
                            // from an earlier thread.
                            binding.tags.setUp(arrayOf(), intArrayOf(Color.parseColor("#F68821")), 9.toPx().toFloat())
                        }
                        //时间+位置
                        binding.tvTime.text = DateTimeUtil.getTimeDescriptionByDate(model.createdAt)
                        // The city is appended only when present, giving the relative time
                        // followed by ·city.
                        if(model.ip_location != null && !model.ip_location.city.isNullOrBlank()){
                            binding.tvTime.append("·${model.ip_location.city}")
                        }

                        //标签
                        binding.llTitle.visible()
                        // llTitle was just made visible because a recycled row may have hidden it;
                        // it is hidden again below only when the essence flag and the title are
                        // both gone.
                        binding.ivFlag.visibleOrGone(model.displayTag.isEssence)
                        binding.tvTitle.visibleOrGone(!model.title.isNullOrEmpty())
                        binding.tvTitle.text = Html.fromHtml(model.title)
                        if(binding.ivFlag.visibility == View.GONE && binding.tvTitle.visibility == View.GONE){
                            binding.llTitle.gone()
                        }
                        //内容
                        binding.tvContent.text = Html.fromHtml(ThreadContentReplaceUtil.threadContentReplace(model.content.text))
                        //图片
                        var list: List<String>? = null
                        val indexes = model.content.indexes
                        // Image URLs come first from the structured indexes: entry "101" holds a
                        // body list whose items each give a thumbUrl. Any other shape, or an empty
                        // body, leaves list null.
                        if (indexes is Map<*, *> && indexes["101"] != null) {
                            val body = (indexes["101"] as Map<*, *>)["body"]
                            if (body is List<*> && body.isNotEmpty()) {
                                list = body.map { (it as Map<*, *>)["thumbUrl"] as String }
                            }
                        }
                        // Fallback: each match of the shared image regex in the HTML text is
                        // searched for the value after src=" up to the next quote; e.g. <img
                        // src="a.jpg"> yields a.jpg. Matches without src are skipped.
                        if (list.isNullOrEmpty()) {
                            val urls = mutableListOf<String>()
                            val p = Pattern.compile(Constants.ThreadPicRegex.REGEX)
                            val matcher = p.matcher(model.content.text)
                            while (matcher.find()) {
                                val imgStr = matcher.group()
                                val pat = Pattern.compile("(?<=src=\")[^\"]+")
                                val m = pat.matcher(imgStr)
                                if (m.find()){
                                    val url = m.group()
                                    urls += url
                                }
                            }
                            list = urls
                        }
                        // Hidden when neither source gave URLs so a recycled row shows no old
                        // pictures.
                        if(!list.isNullOrEmpty()){
                            binding.rvImages.visible()
                            binding.rvImages.setPics(list)
                        }else{
                            binding.rvImages.gone()
                        }

                        binding.tvShare.text = model.repostCount.toString()
                        // The dialog callback raises both the repost and reply counts of the item
                        // at modelPosition and rebinds it. The event push below runs on every tap,
                        // before the dialog has any result.
                        binding.tvShare.setOnClickListener {
                            XPopup.Builder(this@onBind.context)
                                .enableDrag(false)
                                .asCustom(TransferThreadDialog(this@onBind.context, model, callBack = {
                                    (adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).repostCount++
                                    (adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).postCount++
                                    adapter.notifyItemChanged(modelPosition)
                                })).show()

                            BBSEventPushManager.bbsPostAction(0, model.threadId.toString(), 2, categoryId)
                        }


                        binding.tvReply.text = model.postCount.toString()
                        binding.tvStar.text = model.likeReward.likePayCount.toString()
                        // Bounds are set by hand because setCompoundDrawables, unlike the
                        // WithIntrinsicBounds variant, uses the drawable's own bounds.
                        val icon = resources.getDrawable(if (model.isLike) R.drawable.icon_has_like else R.drawable.icon_like)
                        icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                        binding.tvStar.setCompoundDrawables(icon, null, null, null)
                        binding.tvStar.setOnClickListener {
                            // postStar sends the opposite of the current like state; on a non-null
                            // result the model is changed in place and the row rebound. On a
                            // request error the callback never runs, so the row stays as it was.
                            postStar(model) {
                                if (it != null) {
                                    model.isLike = it.isLiked
                                    model.likeReward.likePayCount = it.likePayCount
                                    adapter.notifyItemChanged(adapterPosition)
                                }
                            }
                            BBSEventPushManager.bbsPostAction(0, model.threadId.toString(), 1, categoryId)
                        }

                        binding.ivMenu.setOnClickListener {
                            // Each dialog result flips the matching flag on the item at
                            // modelPosition and rebinds it; edit replaces the item with the model
                            // returned by the publish screen, and delete removes the row.
                            ShowMoreOprationDialogUtil.showMoreOprationDialog(context,model.ability,model.threadId.toString(),model.isStick as Boolean,model.displayTag.isEssence,model.isHot,model.isSink) {
                                when (it) {
                                    MoreOprationDialog.ID_ESSENCE_THREAD -> {   //精华
                                        (adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).displayTag.isEssence  = !(adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).displayTag.isEssence
                                        adapter.notifyItemChanged(modelPosition)
                                    }
                                    MoreOprationDialog.ID_TOP_THREAD -> {   //置顶
                                        (adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).isStick  = !((adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).isStick as Boolean)
                                        adapter.notifyItemChanged(modelPosition)
                                    }
                                    MoreOprationDialog.ID_HOT_THREAD -> {   //热帖
                                        (adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).isHot  = !(adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).isHot
                                        adapter.notifyItemChanged(modelPosition)
                                    }
                                    MoreOprationDialog.ID_BOTTOM_THREAD -> {   //沉贴
                                        (adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).isSink  = !(adapter.mutable[modelPosition] as BbsThreadModel.BbsThreadItem).isSink
                                        adapter.notifyItemChanged(modelPosition)
                                    }
                                    MoreOprationDialog.ID_EDIT_THREAD -> {  //编辑
                                        PublishTopicMixActivity.startPublishTopicMixActivity(context, GsonUtils.toJson(model)) {
                                            adapter.mutable[modelPosition] = it
                                            adapter.notifyItemChanged(modelPosition)
                                        }
                                    }
                                    MoreOprationDialog.ID_DELETE_THREAD->{    //删除
                                        adapter.mutable.removeAt(modelPosition)
                                        adapter.notifyItemRemoved(modelPosition)
                                    }
                                }
                            }
                        }

                        binding.root.setOnClickListener {
                            // Unlike the pinned-thread click, this also passes categoryId to the
                            // detail screen.
                            TopicDetailActivity.startTopicDetailActivity(requireContext(), model.threadId.toString(),0,categoryId)
                        }
                    }
                }
            }
        }
        binding.refreshLayout.apply {
            setEnableFooterFollowWhenNoMoreData(true)
            // index is the refresh layout's page number. Page 1 rebuilds the whole list via
            // loadData; later pages fetch that page of threads for categoryId2 and append it. An
            // empty page or a failed request ends paging.
            onRefresh {
                if (index == 1) {
                    loadData()
                } else {
                    loadThreadList(index, categoryId2) {
                        if (it == null) {
                            binding.refreshLayout.addData(emptyList(), hasMore = {
                                false
                            })
                        } else {
                            binding.refreshLayout.addData(it.pageData, hasMore = {
                                it.pageData.isNotEmpty()
                            })
                        }
                        // Dismissed here as well as in loadData, so the loading dialog closes
                        // whichever path the refresh took.
                        dismissLoadingDialog()
                    }
                }
            }
        }

        // Quick menus load once per initFragment, outside the refresh cycle.
        loadFuncs()
    }

    override fun lazyInit() {
        // Triggers the first page-1 refresh, which runs loadData.
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Rebuilds the category tabs on every page-1 load; with null or empty categories the bar is
     * hidden and left without tabs.
     */
    private fun setUpCategories(){
        binding.tabs.visibleOrGone(!categories.isNullOrEmpty())
        binding.tabs.removeAllViews()
        for (item in categories?: mutableListOf()) {
            binding.tabs.addView(TextView(requireContext()).apply {
                text = Html.fromHtml(item.name)
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = DslTabLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    (this as ViewGroup.MarginLayoutParams).marginEnd = 25.toPx()
                }
                minWidth = 15.toPx()

            })
        }
        binding?.tabs?.let {
            it.configTabLayoutConfig {
                setOnSelectIndexChange { fromIndex, selectIndexList, reselect, fromUser ->
                    if (fromUser && !reselect) {
                        selectIndex = selectIndexList[0]
                        // Tab 0 maps to the top-level categoryId, any other tab to that category's
                        // own id; e.g. tab 2 gives categories[2].categoryId.
                        categoryId2 = if(selectIndex > 0){
                            categories!![selectIndexList[0]].categoryId
                        }else {
                            categoryId
                        }
                        // Resets sort to the first sort tab's value for the new tab kind (1 for
                        // tab 0, 2 otherwise); mTabSelectChange makes the sort row show that first
                        // tab.
                        filterSort = if (selectIndex > 0) 2 else 1
                        mTabSelectChange = true

                        // autoRefresh leads to page 1, so loadData runs with the values just set.
                        binding.refreshLayout.autoRefresh()
                    }
                }
                // block tab switching while a refresh is running
                setOnSelectItemView { itemView, index, select, fromUser ->
                    binding.refreshLayout.isRefreshing
                }
            }
            // Restores the selection after the tab views were replaced; after the first category
            // load selectIndex is 0.
            it.setCurrentItem(selectIndex)
        }
    }

    /**
     * Null with fewer than two categories; the second entry when the first tab is selected; else
     * the selected entry. Example: three categories and selectIndex 0 give categories[1].
     */
    fun getChildCategory() : BBSCategoryModel?{
        return if (categories.isNullOrEmpty() || categories!!.size <= 1){
            null
        }else if (selectIndex == 0){
            categories!![1]
        }else{
            categories!![selectIndex]
        }
    }

    /**
     * Toggles the like of a thread and passes the parsed BbsThreadStarModel, or null if the
     * response holds no data; errors are ignored and call is not invoked.
     */
    private fun postStar(model: BbsThreadModel.BbsThreadItem, call: (BbsThreadStarModel?) -> Unit) {
        val keys = hashMapOf<String, Any>().apply {
            put("postId", model.postId.toString())
            put("id", model.threadId.toString())
            put("data[attributes][isLiked]", (!model.isLike).toString())
        }
        AFApiCore.bbsPostRequest("api/v3/posts.update", keys, LifecyclePlainTextResult(this@BBSGameFragment, object : HttpX.IPlainTextResult {
            override fun onResult(result: String?) {
                val data = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadStarModel?>>(result, object : TypeToken<BBSApiResult<BbsThreadStarModel?>>() {}.type)
                call.invoke(data?.data)
            }

            override fun onError(code: Int, msg: String?) { }
        }))
    }


    private fun loadData() {
        // Builds page 1 once categories are known. Requests run one after another, each started in
        // the previous callback, and the loaders used here call back with null on error, so a
        // failed step does not stop the chain.
        fun thenFuc() {
            if (selectIndex > 0) {
                // A single category needs only the fixed sort row, pinned threads and threads.
                loadStick { sticks ->
                    loadThreadList(1, categoryId2) { threadModel ->
                        val adapterModels = mutableListOf<Any>()
                        adapterModels.add(BbsThreadFixTab())
                        if (!sticks.isNullOrEmpty()) adapterModels.add(sticks)
                        dismissLoadingDialog()
                        // Without a thread response the list is cleared to empty and paging stops,
                        // even if pinned threads arrived.
                        if (threadModel == null) {
                            binding.refreshLayout.addData(emptyList(), hasMore = {
                                false
                            })
                        } else {
                            binding.refreshLayout.addData(adapterModels + threadModel.pageData, hasMore = {
                                threadModel.pageData.isNotEmpty()
                            })
                        }
                    }
                }
            } else {
                // The first tab adds the ad and the hot topics; rows are added in on-screen order,
                // and each optional row is skipped when its data is null or empty.
                loadAdv { adv ->
                    loadStick { sticks ->
                        loadHotTopics { topics ->
                            loadThreadList(1,categoryId2){ threadModel ->
                                bbsAdv = adv
                                val adapterModels = mutableListOf<Any>()
                                bbsAdv?.let { adapterModels.add(it) }
                                adapterModels.add(BbsThreadFixTab())
                                if (!sticks.isNullOrEmpty()) adapterModels.add(sticks)
                                if (!topics.isNullOrEmpty()) adapterModels.add(TopicModel(topics))
                                dismissLoadingDialog()
                                if (threadModel == null) {
                                    binding.refreshLayout.addData(emptyList(), hasMore = {
                                        false
                                    })
                                } else {
                                    binding.refreshLayout.addData(adapterModels + threadModel.pageData, hasMore = {
                                        threadModel.pageData.isNotEmpty()
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }
        if (categories.isNullOrEmpty()) {
            // Categories are fetched only while none are held; a failure leaves them null and the
            // next page-1 refresh tries again.
            loadCategories { list ->
                selectIndex = 0
                // categoryId2 is defaulted only while still 0: to the second category's id when
                // there are at least two, else to categoryId.
                if (categoryId2 == 0){
                    categoryId2 = categoryId
                    if(!list.isNullOrEmpty() && list.size > 1) categoryId2 = list[1].categoryId
                }
                categories = list
                setUpCategories()
                thenFuc()
            }
        } else {
            setUpCategories()
            thenFuc()
        }
    }

    /**
     * Builds indexed keys for the child categories, skipping entry 0. Example: ids [10, 11, 12]
     * with key "categoryIds" give categoryIds[0]=11 and categoryIds[1]=12; one or no category
     * falls back to key[0]=categoryId.
     */
    private fun getcategoryHotIdsMap(key:String): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        if(categories.isNullOrEmpty() || categories!!.size <= 1){
            map["$key[0]"] = categoryId.toString()
        }else{
            for (index in 1..<categories!!.size){
                map["$key[${index-1}]"] = categories!![index].categoryId.toString()
            }
        }
        return map
    }

    /**
     * 置顶
     */
    private fun loadStick(call: (List<BbsThreadStick>?) -> Unit) {
        // selectIndex > 0 asks for the one selected category, otherwise for all child categories.
        val keys = if(selectIndex > 0){
            hashMapOf<String, Any>("categoryIds[0]" to categoryId2.toString())
        } else{
            getcategoryHotIdsMap("categoryIds")
        }
        AFApiCore.bbsGetRequest("api/v3/thread.stick", keys, LifecyclePlainTextResult2(this@BBSGameFragment, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
            override fun onResult(result: String?) {
                call.invoke(GsonUtils.getGson().fromJson<BBSApiResult<List<BbsThreadStick>>>(result, object : TypeToken<BBSApiResult<List<BbsThreadStick>>>() {}.type)?.data)
            }

            override fun onError(code: Int, msg: String?) { call.invoke(null) }
        }))
    }

    /**
     * 热门话题
     */
    private fun loadHotTopics(call: (List<TopicPageData>?) -> Unit) {
        // Filtered by the top-level categoryId whatever tab is selected; only page 1 is requested.
        val keys = hashMapOf<String, Any>().apply {
            put("filter[categoryId]", categoryId.toString())
            put("page","1")
            put("perPage","1")
        }
        AFApiCore.bbsGetRequest("api/v3/hot_category_topics.list", keys, LifecyclePlainTextResult2(this, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
            override fun onResult(result: String?) {
                call.invoke(GsonUtils.getGson().fromJson<BBSApiResult<TopicModel>>(result, object : TypeToken<BBSApiResult<TopicModel>>() {}.type)?.data?.pageData)
            }

            override fun onError(code: Int, msg: String?) { call.invoke(null) }
        }))
    }

    /**
     * 帖子列表
     */
    private fun loadThreadList(page: Int,categoryId: Int,call: (BbsThreadModel?) -> Unit) {
        // The categoryId parameter shadows the field; callers pass categoryId2, which only the
        // selectIndex > 0 branch uses.
        val keys = if(selectIndex > 0){
            hashMapOf<String, Any>().apply {
                put("filter[categoryids][0]",categoryId.toString())
                put("filter[sort]", filterSort.toString())
                put("page", page.toString())
            }
        }else{
            getcategoryHotIdsMap("filter[categoryids]")
        }
        // Sort, hot and page keys are added only when selectIndex is exactly 0, so with
        // selectIndex -1 the request holds category ids alone.
        if(selectIndex == 0){
            keys["filter[sort]"] = filterSort.toString()
            keys["filter[hot]"] = "1"
            keys["page"] = page.toString()
        }
        AFApiCore.bbsGetRequest("api/v3/thread.list", keys, LifecyclePlainTextResult2(this, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
            override fun onResult(result: String?) {
                call.invoke(GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadModel>>(result, object : TypeToken<BBSApiResult<BbsThreadModel>>() {}.type)?.data)
            }

            override fun onError(code: Int, msg: String?) { call.invoke(null) }
        }))
    }


    /**
     * 广告位
     */
    private fun loadAdv(call: (BbsGameAdvModel?) -> Unit) {
        val keys = hashMapOf<String, Any>().apply {
            // Always requested for the top-level categoryId.
            put("category_1", categoryId.toString())
            put("category_2", "0")
            put("type", "2")
        }
        AFApiCore.bbsGetRequest("api/v3/advs", keys, LifecyclePlainTextResult2(this@BBSGameFragment, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
            override fun onResult(result: String?) {
                call.invoke(GsonUtils.getGson().fromJson<BBSApiResult<BbsGameAdvModel>>(result, object : TypeToken<BBSApiResult<BbsGameAdvModel>>() {}.type)?.data)
            }

            override fun onError(code: Int, msg: String?) { call.invoke(null) }
        }))
    }

    private fun loadCategories(call: (ArrayList<BBSCategoryModel>?) -> Unit) {
        val keys = hashMapOf<String, Any>().apply {
            put("parentid", categoryId.toString())
        }
        AFApiCore.bbsGetRequest("api/v3/categories.options", keys, LifecyclePlainTextResult2(this@BBSGameFragment, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
            override fun onResult(result: String?) {
                val data = GsonUtils.getGson().fromJson<BBSApiResult<ArrayList<BBSCategoryModel>>>(result, object : TypeToken<BBSApiResult<ArrayList<BBSCategoryModel>>>() {}.type)
                // call runs before the loop, so code inside the callback still sees the previous
                // categoryName; the loop leaves the last category's name.
                call.invoke(data?.data)
                data?.data?.forEach {
                    categoryName = it.name
                }
            }

            override fun onError(code: Int, msg: String?) { call.invoke(null) }
        }))
    }

    /**
     * 快捷菜单
     */
    private fun loadFuncs(){
        // Hidden first, so an empty result or an error leaves the banner hidden.
        binding.bannerFunc.gone()
        val keys = hashMapOf<String, Any>().apply {
            put("category_1", categoryId.toString())
        }
        AFApiCore.bbsGetRequest("api/v3/entry_menus", keys, LifecyclePlainTextResult2(this@BBSGameFragment, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult{
            override fun onResult(result: String?) {
                val bbsApiResult = GsonUtils.getGson().fromJson<BBSApiResult<MutableList<BBSQuickMenu>?>>(result, object : TypeToken<BBSApiResult<MutableList<BBSQuickMenu>?>>() {}.type)
                if (!bbsApiResult.data.isNullOrEmpty()){
                    binding.bannerFunc.visible()

                    // five menu entries per banner page
                    val funcs = mutableListOf<MutableList<BBSQuickMenu>>()
                    // Splits the entries into pages of five, with the remainder as a shorter last
                    // page; e.g. 12 entries give pages of 5, 5 and 2.
                    var list = mutableListOf<BBSQuickMenu>()
                    bbsApiResult.data!!.forEach { bbsQuickMenu ->
                        list.add(bbsQuickMenu)
                        if (list.size >= 5){
                            funcs.add(list)
                            list = mutableListOf()
                        }
                    }
                    if (list.size > 0) funcs.add(list)

                    // Tied to the fragment's lifecycle; pages advance every 2000 ms.
                    binding.bannerFunc.addBannerLifecycleObserver(this@BBSGameFragment)
                        .setAdapter(BBSGameFuncsBannerAdapter(funcs, categoryId))
                        .setLoopTime(2000L)
                        .setIndicator(RectangleIndicator(requireActivity()))
                        .setIndicatorRadius(2.toPx())
                        .setIndicatorWidth(4.toPx(), 18.toPx())
                        .setIndicatorHeight(4.toPx())
                        .setIndicatorSelectedColor(resources.getColor(R.color.main_color))
                        .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                        .setIndicatorMargins(IndicatorConfig.Margins(0,0,0,5f.toPx(requireActivity())))
                }
            }

            override fun onError(code: Int, msg: String?) { }
        }))

    }

    companion object {

        /**
         * Argument keys read by initFragment.
         */
        const val KEY_CATEGORY_ID = "key_category_id"
        const val KEY_CATEGORY_NAME = "key_category_name"
    }

}
