/*
 * Shows a ranked list of popular users for the logged-in user, loaded page by page from the bbs
 * API for the type chosen in the tabs. A refresh runs when the screen opens and on each tab
 * change, and it calls getDatas. getDatas rewrites relative avatar paths, keeps the first three
 * users of page one in mHeaderDatas for the header, and hands the rest to the refresh layout.
 * setUpHeader sizes three avatars from the header's own size and styles their follow buttons
 * through setStateBtn, while list rows are numbered from four and carry their own follow button. A
 * follow tap flips isFollow on the shared PosterInfo only when the request reports success.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityHotPosterListBinding
import com.cyvitra.zybox.databinding.ItemHotPosterBinding
import com.cyvitra.zybox.databinding.LayoutHotPosterHeaderBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.view.MyStateButton
import com.cyvitra.zybox.util.BBSCommonAttentionUser
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class HotPosterListActivity : BaseActivity<ActivityHotPosterListBinding>() {
    /**
     * Id of the logged-in user, as text. Any row or header slot whose user_id string equals it
     * hides its follow button.
     */
    private var mOwnerUserId: String? = null
    /**
     * Tab index sent as the "type" query value. It stays 0 until a tab selection changes it.
     */
    private var mType = 0
    /**
     * Page size sent as "perPage".
     */
    private var mPerPage = 20
    /**
     * Top three users of the latest first page. setUpHeader reads this field directly, so when
     * getDatas replaces the list, the header still sees it on its next bind, even though addHeader
     * was given the initial empty list.
     */
    private var mHeaderDatas = ArrayList<PosterInfo>()

    override fun initActivity() {
        // Without a login the screen closes before any view or request is set up, so mOwnerUserId
        // is only read after this check.
        if (UserManager.isLogin().not()) {
            finish()
            return
        }
        mOwnerUserId = UserManager.getLoginUser()?.bbsUser?.userId
        binding.ivBack.setOnClickListener { finish() }
        binding.tabs.configTabLayoutConfig {
            // Only a newly selected tab reloads. Cancel or deselect events are ignored, and
            // indexList[0] becomes the request type before the refresh starts.
            onSelectIndexChange = { pos, indexList, cancel, select ->
                if (select && !cancel) {
                    mType = indexList[0]
                    binding.recylerContainer.refreshLayout.autoRefresh()
                }
            }
        }
        binding.recylerContainer.recyclerView.linear().setup {
            // The header model is an ArrayList<PosterInfo>, so it maps to the header layout, while
            // each single PosterInfo maps to a row.
            addType<ArrayList<PosterInfo>> { R.layout.layout_hot_poster_header }
            addType<PosterInfo> { R.layout.item_hot_poster }
            onBind {
                when (itemViewType) {
                    R.layout.layout_hot_poster_header -> {
                        setUpHeader(itemView)
                    }
                    R.layout.item_hot_poster -> {
                        val bind = getBinding<ItemHotPosterBinding>()
                        val model = getModel<PosterInfo>()
                        bind.ivIcon.loadAvatar(model.avatar, 50,  placeholder = R.mipmap.ic_default_avatar)
                        // The header shows ranks one to three, so the first row (modelPosition 0)
                        // shows 4 and the second shows 5.
                        bind.tvSort.text = (modelPosition + 4).toString()
                        bind.tvNick.text = model.nickname
                        bind.tvSig.text = model.signature

                        bind.ivArrow.visibleOrGone(mOwnerUserId != model.user_id.toString())
                        bind.ivArrow.setBgColor(resources.getColor(
                            if (model.isFollow) R.color.color_F8F9FE else R.color.main_color))
                        bind.ivArrow.setTvText(
                            if (model.isFollow) "已关注" else "关注",
                            resources.getColor(
                                if (model.isFollow) R.color.color_868891 else R.color.color_242424
                            )
                        )

                        bind.ivArrow.clickListener {
                            bind.ivArrow.showLoding()
                            // The button look is reapplied after every reply. On failure isFollow
                            // is unchanged, so the button returns to its former state.
                            BBSCommonAttentionUser.doAttention(this@HotPosterListActivity,
                                bind.ivArrow, model.isFollow, model.user_id.toString()) { isOk ->
                                if (isOk) model.isFollow = !model.isFollow
                                bind.ivArrow.setBgColor(resources.getColor(
                                  if (model.isFollow) R.color.color_F8F9FE else R.color.main_color))
                                bind.ivArrow.setTvText(
                                    if (model.isFollow) "已关注" else "关注",
                                    resources.getColor(
                                        if (model.isFollow) R.color.color_868891 else R.color.color_242424
                                    )
                                )
                            }
                        }

                        // 首尾项使用圆角背景，中间项为直角。
                        bind.viewRoot.setBackgroundResource(
                            when {
                                // When only one row exists, modelPosition 0 equals modelCount - 1,
                                // so that row gets the bottom-rounded shape because this case is
                                // checked first.
                                modelPosition == modelCount - 1 -> R.drawable.shape_bg_12_radius_white_bottom
                                modelPosition == 0 -> R.drawable.shape_bg_12_radius_white_top
                                else -> R.drawable.shape_bg_0_radius_white
                            }
                        )
                        bind.root.setOnClickListener {
                            BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(context,
                                model.user_id.toString())
                        }
                    }
                }
            }
        }
        // The header is added once, before any data, so it sits at adapter position 0, which
        // getDatas later rebinds with notifyItemChanged(0).
        binding.recylerContainer.recyclerView.bindingAdapter.addHeader(mHeaderDatas)
        binding.recylerContainer.refreshLayout
            .setEnableFooterFollowWhenNoMoreData(true)
        // onRefresh passes the layout's current page index to getDatas, and autoRefresh starts the
        // first load right away.
        binding.recylerContainer.refreshLayout
            .onRefresh { getDatas(index) }
            .autoRefresh()
    }

    /**
     * Each reply ends the layout's current load through addData or showEmpty. The trailing lambda
     * given to addData answers whether another page exists, and every call here answers false.
     */
    private fun getDatas(pageIndex: Int) {
        AFApiCore.bbsGetRequest("api/v3/user.hot",
            hashMapOf("type" to mType.toString(), "page" to pageIndex.toString(),
                "perPage" to mPerPage.toString()),
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String) {
                    // An error adds no data and only ends the pending refresh or load.
                    binding.recylerContainer.refreshLayout.addData(emptyList()) { false }
                }

                override fun onResult(json: String) {
                    // The TypeToken keeps the full generic type, so Gson builds PosterInfo objects
                    // rather than maps.
                    val response = GsonUtils.getGson()
                        .fromJson<BBSApiResult<ArrayList<PosterInfo>>>(
                            json,
                            object : TypeToken<BBSApiResult<ArrayList<PosterInfo>>>() {}.type
                        )
                    if (response.data.isNotEmpty()) {
                        response.data.forEach { poster ->
                            if (!poster.avatar.isNullOrBlank() && !poster.avatar.startsWith("http")) {
                                if (poster.avatar.startsWith("cos://")) {
                                    poster.avatar = poster.avatar.replace("cos://", "")
                                }
                                poster.avatar =
                                    "https://cdn.example/public/avatar/${poster.avatar}"
                            }
                        }

                        // Page one is split: indexes 0 to 2 go to the header and the rest go to
                        // the list. For example, 20 users give 3 header entries and 17 rows ranked
                        // 4 to 20.
                        if (pageIndex == 1) {
                            // A fresh list replaces the old top three, so a tab change does not
                            // mix users from two types.
                            mHeaderDatas = ArrayList()

                            if (response.data.size > 0) {
                                mHeaderDatas.add(response.data[0])
                            }
                            if (response.data.size > 1) {
                                mHeaderDatas.add(response.data[1])
                            }
                            if (response.data.size > 2) {
                                mHeaderDatas.add(response.data[2])
                            }
                            if (response.data.size > 3) {
                                val temp = ArrayList<PosterInfo>()
                                for (i in 3 until response.data.size)
                                    temp.add(response.data[i])
                                binding.recylerContainer.refreshLayout.addData(temp) { false }
                            } else {
                                // With three or fewer users there are no rows, so isEmpty returns
                                // false to keep the empty page hidden. Position 0, the header, is
                                // then rebound by hand to show the new top users.
                                binding.recylerContainer.refreshLayout.addData(emptyList(), isEmpty = { false }) { false }
                                binding.recylerContainer.recyclerView.bindingAdapter.notifyItemChanged(0)
                            }
                        } else {
                            // Later pages are appended whole, with no header split.
                            binding.recylerContainer.refreshLayout.addData(response.data) { false }
                        }
                        return
                    }
                    // An empty first page shows the empty state, while an empty later page only
                    // ends loading.
                    if (pageIndex == 1) {
                        binding.recylerContainer.refreshLayout.showEmpty()
                        return
                    } else {
                        binding.recylerContainer.refreshLayout.addData(emptyList()) { false }
                    }
                }
            }))
    }

    /**
     * Runs from onBind each time the header is bound, and returns early with no data, leaving the
     * header as last drawn. Sizes scale from a 354 by 294 design: a 708 px wide, 588 px high
     * header gives img0 a 120 px square with top margin 56, and img1 and img2 90 px squares with
     * top margin 150 and side margins of 74.
     */
    private fun setUpHeader(headerView: View) {
        if (mHeaderDatas.isEmpty())
            return

        val width = headerView.width
        val height = headerView.height
        val img1Width = (width * 45 / 354f).toInt() // 按照 UI 稿比例算出的尺寸
        val img1TopMargin = (height * 75 / 294f).toInt() // 按照 UI 稿比例算出的尺寸

        val bindHeader = LayoutHotPosterHeaderBinding.bind(headerView)

        // 根据头部视图尺寸动态设置控件的尺寸、位置
        (bindHeader.img0.layoutParams as ViewGroup.MarginLayoutParams).run {
            this.width = (width * 60 / 354f).toInt() // 按照 UI 稿比例算出的尺寸
            this.height = this.width
            topMargin = (height * 28 / 294f).toInt() // 按照 UI 稿比例算出的尺寸
        }

        (bindHeader.img1.layoutParams as ViewGroup.MarginLayoutParams).run {
            this.width = img1Width
            this.height = img1Width
            topMargin = img1TopMargin
            leftMargin = (width * 37 / 354f).toInt() // 按照 UI 稿比例算出的尺寸
        }

        val img1LeftMagin = (bindHeader.img1.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
        (bindHeader.img2.layoutParams as ViewGroup.MarginLayoutParams).run {
            this.width = img1Width
            this.height = img1Width
            topMargin = img1TopMargin
            rightMargin = img1LeftMagin // 与 img1 的左边距保持一致
        }

        // These size checks let a page with one or two users fill only the first slots. Slots
        // beyond the list are not touched and keep what they showed before.
        if (mHeaderDatas.size > 0) {
            // headerMode is captured by the click lambdas below, so a successful follow flips the
            // same PosterInfo that the header shows.
            val headerMode = mHeaderDatas[0]
            bindHeader.img0.loadAvatar(headerMode.avatar, placeholder = R.mipmap.ic_default_avatar)
            bindHeader.tvNick0.text = headerMode.nickname

            bindHeader.btn0.visibleOrGone(mOwnerUserId != headerMode.user_id.toString())
            bindHeader.btn0.setTvTextDrawablePadding(0)
            bindHeader.btn0.setTvTextSize(12f)
            bindHeader.btn0.setTvTextPadding(7.5.toPx(), 0, 10.toPx(), 0)
            setStateBtn(bindHeader.btn0, headerMode.isFollow)

            // The background is set from the current state before loading shows. setStateBtn then
            // restores text, icon and background from isFollow, whether or not the request
            // succeeded.
            bindHeader.btn0.clickListener {
                bindHeader.btn0.setBgRes(if (headerMode.isFollow) R.drawable.bg_attentioned
                    else R.drawable.bg_attention)
                bindHeader.btn0.showLoding()

                BBSCommonAttentionUser.doAttention(this, bindHeader.btn0, headerMode.isFollow,
                    headerMode.user_id.toString()) { isOk ->
                    if (isOk) headerMode.isFollow = !headerMode.isFollow
                    setStateBtn(bindHeader.btn0, headerMode.isFollow)
                }
            }

            bindHeader.img0.clickListener {
                BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(this,
                    headerMode.user_id.toString())
            }
        }

        if (mHeaderDatas.size > 1) {
            val headerMode = mHeaderDatas[1]
            bindHeader.img1.loadAvatar(headerMode.avatar, placeholder = R.mipmap.ic_default_avatar)
            bindHeader.tvNick1.text = headerMode.nickname

            bindHeader.btn1.visibleOrGone(mOwnerUserId != headerMode.user_id.toString())
            bindHeader.btn1.setTvTextDrawablePadding(0)
            bindHeader.btn1.setTvTextSize(12f)
            bindHeader.btn1.setTvTextPadding(7.5.toPx(), 0, 10.toPx(), 0)
            setStateBtn(bindHeader.btn1, headerMode.isFollow)

            bindHeader.btn1.clickListener {
                bindHeader.btn1.setBgRes(if (headerMode.isFollow) R.drawable.bg_attentioned
                    else R.drawable.bg_attention)
                bindHeader.btn1.showLoding()

                BBSCommonAttentionUser.doAttention(this, bindHeader.btn1, headerMode.isFollow, headerMode.user_id.toString()) { isOk ->
                    if (isOk) headerMode.isFollow = !headerMode.isFollow
                    setStateBtn(bindHeader.btn1, headerMode.isFollow)
                }
            }

            bindHeader.img1.clickListener {
                BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(this,
                    headerMode.user_id.toString())
            }
        }

        if (mHeaderDatas.size > 2) {
            val headerMode = mHeaderDatas[2]
            bindHeader.img2.loadAvatar(headerMode.avatar, placeholder = R.mipmap.ic_default_avatar)
            bindHeader.tvNick2.text = headerMode.nickname

            bindHeader.btn2.visibleOrGone(mOwnerUserId != headerMode.user_id.toString())
            bindHeader.btn2.setTvTextDrawablePadding(0)
            bindHeader.btn2.setTvTextSize(12f)
            bindHeader.btn2.setTvTextPadding(7.5.toPx(), 0, 10.toPx(), 0)
            setStateBtn(bindHeader.btn2, headerMode.isFollow)

            bindHeader.btn2.clickListener {
                bindHeader.btn2.setBgRes(if (headerMode.isFollow) R.drawable.bg_attentioned
                    else R.drawable.bg_attention)
                bindHeader.btn2.showLoding()

                BBSCommonAttentionUser.doAttention(this, bindHeader.btn2, headerMode.isFollow, headerMode.user_id.toString()) { isOk ->
                    if (isOk) headerMode.isFollow = !headerMode.isFollow
                    setStateBtn(bindHeader.btn2, headerMode.isFollow)
                }
            }

            bindHeader.img2.clickListener {
                BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(this,
                    headerMode.user_id.toString())
            }
        }
    }

    /**
     * The followed state uses an image background with a two-space label and no icon. The
     * unfollowed state uses the button background, the follow label and a leading icon. Both
     * states use the same text color.
     */
    private fun setStateBtn(btn: MyStateButton, isFollow: Boolean) {
        btn.setBgRes(
            if (isFollow) R.mipmap.icon_poster_attentioned else R.drawable.bg_attention
        )
        btn.setTvText(
            if (!isFollow) "关注" else "  ",
            resources.getColor(R.color.color_242424)
        )
        btn.setTvTextCompoundDrawables(
            if (!isFollow) R.drawable.icon_toattention_thread else 0,
            0, 0, 0
        )
    }

    /**
     * Gson fills one of these from each item of the response's data array. The fields are var
     * because avatar is rewritten after parsing and isFollow is flipped after a follow request
     * succeeds.
     */
    data class PosterInfo(
        var user_id: Int,
        var num: Int,
        var fans_count: Int,
        var username: String,
        var nickname: String,
        var signature: String,
        var avatar: String, // 可能会返回 "cos://" 开头的数据
        @SerializedName("follow_status")
        var isFollow: Boolean
    )
}
