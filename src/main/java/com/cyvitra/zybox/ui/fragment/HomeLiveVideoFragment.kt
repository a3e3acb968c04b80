/*
 * Shows a tag-filtered screen: a vertical list of recommended authors above a two-column grid that
 * pages through results, both filled from server endpoints. When the fragment starts, the
 * recommend request runs first, and its success callback requests the first grid page. The
 * fragment at index 0 starts loading in initFragment, and the others wait for lazyInit. Paging
 * state (pageIndex, loading, moreFlag) is shared by loadDataForLive and the public
 * loadData/hasMore, and each list result is reported to an optional OnDataChangeListener. Tapping
 * a card logs an event and opens its URL, and for some open methods it also reports the view to
 * the server.
 */
package com.cyvitra.zybox.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentHomeLiveVideoBinding
import com.cyvitra.zybox.databinding.ItemHomeLiveVideoHeaderBinding
import com.cyvitra.zybox.databinding.ItemHomeLiveVideoItemBinding
import com.cyvitra.zybox.databinding.ItemHomeLiveVideoItemTagBinding
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.HomeVideLivePageModel
import com.cyvitra.zybox.model.VideoAuthorModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.GlidePreloadUtil
import com.cyvitra.zybox.util.Logger
import com.cyvitra.zybox.util.SizeUtil
import com.google.gson.reflect.TypeToken

class HomeLiveVideoFragment : BaseFragment<FragmentHomeLiveVideoBinding> {
    /**
     * Pages are 1-based, and pageIndex only advances after a successful list response, so a failed
     * request is retried with the same page.
     */
    private var pageIndex: Int = 1
    private var pageSize: Int = 10
    /**
     * Blocks overlapping list requests: it is set before each request and cleared in both the
     * error and the result callback.
     */
    private var loading: Boolean = false
    /**
     * Stays true until a page returns fewer than pageSize items, and hasMore exposes it to
     * callers.
     */
    private var moreFlag = true
    /**
     * Both lists are the same instances given to the adapters as models, so they are changed in
     * place and then notifyDataSetChanged is called.
     */
    private val recommendVideLiveExtModels = arrayListOf<VideoAuthorModel>()
    private val homeVideLiveExtModels = arrayListOf<VideoAuthorModel>()
    /**
     * Set from arguments in initFragment. loadData checks isInitialized, so a call made before
     * that returns false instead of throwing.
     */
    private lateinit var currentTag: String
    private var fragmentIndex: Int = 0
    /**
     * Tag chips cycle through these three backgrounds by position.
     */
    private val tagResIds: List<Int> =
        listOf(R.drawable.shape_home_live_tag_1, R.drawable.shape_home_live_tag_2, R.drawable.shape_home_live_tag_3)

    interface OnDataChangeListener {
        // After a list error the listener gets moreFlag = true and success = false, so a caller
        // can retry. After a result it gets the real moreFlag and success = true.
        fun onDataChange(currentTag: String, moreFlag: Boolean = false, success: Boolean = false)
    }

    private var listener: OnDataChangeListener? = null

    companion object {
        const val KEY_TAG = "KEY_TAG"
        const val KEY_INDEX = "KEY_INDEX"
    }

    constructor() : super()
    /**
     * Stores tag and index in the arguments Bundle, so a fragment later rebuilt through the no-arg
     * constructor can still read them in initFragment.
     */
    constructor(currentTag: String, index: Int) : this() {
        arguments = Bundle().apply {
            putSerializable(KEY_TAG, currentTag)
            putInt(KEY_INDEX, index)
        }
    }

    fun setOnDataChangeListener(listener: OnDataChangeListener) {
        this@HomeLiveVideoFragment.listener = listener
    }


    override fun initFragment() {
        // requireArguments throws if no arguments were set, so the no-arg constructor alone is not
        // enough to start this fragment.
        currentTag = requireArguments().getSerializable(KEY_TAG) as String
        fragmentIndex = requireArguments().getInt(KEY_INDEX)

        initRecommend()
        initList()

        // Only the first tab loads here, and other tabs load in lazyInit. The grid request is
        // chained inside the recommend callback, so it only runs after a successful recommend
        // response.
        if (fragmentIndex == 0) {
            loadDataForRecommend() {
                loadDataForLive(true)
            }
        }


    }

    private fun initRecommend() {
        // Single-column list with 15dp gaps, bound to recommendVideLiveExtModels by reference.
        binding.recommendList.linear().dividerSpace(SizeUtil.dip2px(context, 15f)).setup {
            addType<VideoAuthorModel>(R.layout.item_home_live_video_header)
            onBind {
                ItemHomeLiveVideoHeaderBinding.bind(itemView).apply {
                    tvTitle.text = getModel<VideoAuthorModel>().authorName
                    // Only the top two corners are rounded (12dp), and a smaller thumbnail URL is
                    // shown while the full image loads.
                    Glide.with(this@HomeLiveVideoFragment)
                        .load(getModel<VideoAuthorModel>().videoImg)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                GranularRoundedCorners(
                                    12f.toPx(requireContext()).toFloat(),
                                    12f.toPx(requireContext()).toFloat(),
                                    0f,
                                    0f
                                )
                            )
                        )
                        .thumbnail(Glide.with(requireContext()).load(getModel<VideoAuthorModel>().videoImgThumb))
                        .into(ivImg)

                    anchorIconLayout.iconView.load(
                        getModel<VideoAuthorModel>().authorAvatar,
                        thumbnail = getModel<VideoAuthorModel>().authorAvatarThumb
                    )
                    // zhiboStatus == 1 fills the avatar ring and shows the live badge. Any other
                    // value gives progress 0 and hides the badge.
                    anchorIconLayout.root.setProgress(if (getModel<VideoAuthorModel>().zhiboStatus == 1) 1.0f else 0f)

                    liveStatus.visibleOrGone(getModel<VideoAuthorModel>().zhiboStatus == 1)
                    tvCount.text = getModel<VideoAuthorModel>().hot.toString()

                }
            }

            onClick(R.id.cl_content) {
                StatisticManager.pageEventStatistic("livepage_liveitem_click", getModel())

                // openMethod "1" only opens the URL. Every other value goes through openDouYin,
                // which also sends a view report for the item id.
                if (getModel<VideoAuthorModel>().openMethod == "1") {
                    SchemeManager.open(getModel<VideoAuthorModel>().douyinUrl)
                } else {
                    openDouYin(getModel<VideoAuthorModel>().id, getModel<VideoAuthorModel>().douyinUrl)
                }
            }

        }.models = recommendVideLiveExtModels
    }

    private fun initList() {
        // Two-column grid with 15dp spacing both ways, backed by homeVideLiveExtModels, which
        // grows page by page.
        binding.itemList.linear().grid(2).dividerSpace(SizeUtil.dip2px(context, 15f), DividerOrientation.GRID).setup {
            addType<VideoAuthorModel>(R.layout.item_home_live_video_item)
            onBind {
                ItemHomeLiveVideoItemBinding.bind(itemView).apply {
                    tvTitle.text = getModel<VideoAuthorModel>().authorName

                    Glide.with(context)
                        .load(getModel<VideoAuthorModel>().videoImg)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                GranularRoundedCorners(
                                    15f.toPx(requireContext()).toFloat(),
                                    15f.toPx(requireContext()).toFloat(),
                                    0f,
                                    0f
                                )
                            )
                        )
                        .thumbnail(
                            Glide.with(this@HomeLiveVideoFragment).load(getModel<VideoAuthorModel>().videoImgThumb)
                        )
                        .into(ivImg)
                    anchorIconLayout.iconView.load(
                        getModel<VideoAuthorModel>().authorAvatar,
                        thumbnail = getModel<VideoAuthorModel>().authorAvatarThumb
                    )
                    anchorIconLayout.root.setProgress(if (getModel<VideoAuthorModel>().zhiboStatus == 1) 1.0f else 0f)
                    liveStatus.visibleOrGone(getModel<VideoAuthorModel>().zhiboStatus == 1)
                    tvCount.text = getModel<VideoAuthorModel>().hot.toString()

                    tvName.text = getModel<VideoAuthorModel>().title

                    // Each grid card holds its own horizontal tag list. Because views are recycled
                    // and rebound, the divider is added only when none exists, which stops spacing
                    // from piling up on every bind.
                    tagList.linear().horizontal().apply {
                        if (itemDecorationCount == 0) dividerSpace(SizeUtil.dip2px(context, 5f))
                    }.setup {
                        addType<String>(R.layout.item_home_live_video_item_tag)
                        onBind {
                            ItemHomeLiveVideoItemTagBinding.bind(itemView).run {
                                tvTag.text = getModel<String>()
                                // For example, tags at positions 0, 1, 2, 3 get backgrounds 1, 2,
                                // 3, 1.
                                clBg.setBackgroundResource(tagResIds[layoutPosition % 3])
                            }
                        }
                    }.models = getModel<VideoAuthorModel>().tag

                }
            }

            onClick(R.id.cl_content) {
                StatisticManager.pageEventStatistic("livepage_liveitem_click", getModel())

                if (getModel<VideoAuthorModel>().openMethod == "1") {
                    SchemeManager.open(getModel<VideoAuthorModel>().douyinUrl)
                } else {
                    openDouYin(getModel<VideoAuthorModel>().id, getModel<VideoAuthorModel>().douyinUrl)
                }
            }

        }.models = homeVideLiveExtModels
    }

    /**
     * Called for tabs other than index 0, which already loaded in initFragment. It runs the same
     * recommend-then-grid sequence.
     */
    override fun lazyInit() {
        if (fragmentIndex == 0) return
        loadDataForRecommend {
            loadDataForLive(true)
        }
    }

    /**
     * ok is called only from onResult, so on error the chained grid load does not happen.
     */
    private fun loadDataForRecommend(ok: () -> Unit) {

        val builder = ParamsX.on()
        AFApiCore.boxRequest(
            "api/video_live/recommend",
            builder.put("tag", currentTag).map(),
            LifecyclePlainTextResult(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String) {
                        onErrorHandler(code, msg)
                    }

                    override fun onResult(response: String) {
                        val apiResult: ApiResult<List<VideoAuthorModel>> = GsonUtils.getGson()
                            .fromJson(response, object : TypeToken<ApiResult<List<VideoAuthorModel>>>() {}.type)

                        // A non-empty response replaces the recommend list. An empty one hides the
                        // list and the divider line, and leaves any earlier models in place.
                        if (apiResult.data.isNotEmpty()) {
                            recommendVideLiveExtModels.clear()
                            recommendVideLiveExtModels.addAll(apiResult.data)
                            binding.recommendList.adapter?.notifyDataSetChanged()

                            for (datum in apiResult.data) {
                                GlidePreloadUtil.load(datum.authorAvatarThumb)
                                GlidePreloadUtil.load(datum.videoImgThumb)
                            }

                        } else {
                            binding.recommendList.visibility = View.GONE
                            binding.vLine.visibility = View.GONE
                        }

                        ok()

                    }
                }
            )
        )
    }

    /**
     * Locks on the fragment instance. Returns false when a request is already running, and true
     * once a new request has been sent, before its result arrives.
     */
    @Synchronized
    private fun loadDataForLive(first: Boolean = false): Boolean {

        if (loading) {
            Logger.info("loadDataForLive: 正在加载中...")
            return false
        }

        loading = true
        // Sends the current page and page size along with the tag.
        val builder = ParamsX.on().put("page", pageIndex).put("page_size", pageSize)
        AFApiCore.boxRequest(
            "api/video_live/list",
            builder.put("tag", currentTag).map(),
            LifecyclePlainTextResult(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String) {
                        onErrorHandler(code, msg)

                        // Clearing loading lets the next loadData call try the same page again,
                        // since pageIndex is unchanged.
                        loading = false
                        listener?.onDataChange(currentTag, true)
                    }

                    override fun onResult(response: String) {

                        val apiResult: ApiResult<HomeVideLivePageModel> = GsonUtils.getGson()
                            .fromJson(response, object : TypeToken<ApiResult<HomeVideLivePageModel>>() {}.type)

                        // New items are appended, not replaced, so the grid keeps all earlier
                        // pages.
                        if (apiResult.data.list.isNotEmpty()) {

                            for (datum in apiResult.data.list) {
                                GlidePreloadUtil.load(datum.authorAvatarThumb)
                                GlidePreloadUtil.load(datum.videoImgThumb)
                            }

                            homeVideLiveExtModels.addAll(apiResult.data.list)
                            binding.itemList.adapter?.notifyDataSetChanged()

                        } else {
                            // The grid and divider are hidden only when the first page is empty.
                            // An empty later page just ends paging.
                            if (first) {
                                binding.itemList.visibility = View.GONE
                                binding.vLine.visibility = View.GONE
                            }
                        }

                        // With pageSize 10, a page of 7 items sets moreFlag false and shows the
                        // no-more label. A full page of 10 keeps moreFlag true and hides it.
                        moreFlag = apiResult.data.list.size >= pageSize
                        if (moreFlag) {
                            binding.tvHasMore.visibility = View.GONE
                        } else {
                            binding.tvHasMore.visibility = View.VISIBLE
                        }

                        loading = false

                        listener?.onDataChange(currentTag, moreFlag, success = true)

                        // Incremented after the listener call, so a listener that reads paging
                        // state here still sees the page that just loaded.
                        pageIndex++
                    }
                }
            )
        )

        return true
    }

    /**
     * Shows the same generic short toast whatever the code and message are.
     */
    private fun onErrorHandler(code: Int, msg: String) {
        ToastUtils.showShort("获取数据失败，请刷新重试")
    }

    /**
     * Public entry for loading the next page. Returns false if the tag is not yet known or a
     * request is in progress.
     */
    fun loadData(): Boolean {
        if (this::currentTag.isInitialized) {
            return loadDataForLive()
        }
        return false
    }

    fun hasMore(): Boolean {
        return moreFlag
    }

    /**
     * Opens the link first, then sends the view report. The report does not wait for, or depend
     * on, the link opening.
     */
    private fun openDouYin(id: Int, douYinUrl: String) {

        SchemeManager.open(douYinUrl)
        reportHot(id)
    }

    /**
     * Reports an item view by id. Both callbacks only log the outcome and change no state.
     */
    private fun reportHot(id: Int) {
        val params = ParamsX.on()
        AFApiCore.boxRequest(
            "api/video_live/scan",
            params.put("id", id).map(),
            LifecyclePlainTextResult(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String) {
                        Log.i("zybox", "onError: $code $msg")
                    }

                    override fun onResult(response: String) {
                        Log.i("zybox", "onError: $response")
                    }
                }
            )
        )

    }


}
