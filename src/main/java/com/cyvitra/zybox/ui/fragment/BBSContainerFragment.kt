/*
 * Hosts the forum tab screen: a tab strip and a non-swipeable pager whose pages are a
 * recommendation page followed by one game page per bound category, plus a last tab that opens a
 * dialog for binding or unbinding categories. requestUserCategoriesBind rebuilds bindGames, the
 * tab views and fragments together so that tab i shows fragment i, with the last tab having no
 * page; addGame and deleteGame later edit all three at matching positions. Selecting a game tab
 * swaps the header background and starts requestGameInfo, whose two parallel responses fill the
 * header counts, the role label and the download button, sharing mGameInfo. The publish button's
 * visibility is decided by getBBSUserPermission after the category list loads.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentBbsContainerLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.invisible
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BBSUserPermissions
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GameHeaderInfo
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.model.UserCategoriesBindModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.PublishTopicMixActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.BBSCategoryListDialog
import com.cyvitra.zybox.ui.dialog.SelectRoleDialog
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

/**
 * Tab layout order is fixed: index 0 is the recommendation tab, indexes 1..n are the bound
 * categories in bindGames order, and the last child is the bind-game button, so fragments always
 * holds one fewer entry than the tab layout has children.
 */
class BBSContainerFragment : BaseFragment<FragmentBbsContainerLayoutBinding>() {

    /**
     * Pager pages in tab order: a BBSRecommendFragment at 0, then one BBSGameFragment per bound
     * category carrying key_category_id and key_category_name arguments; the adapter reads this
     * list directly, so each change must be followed by notifyDataSetChanged.
     */
    val fragments = arrayListOf<BaseFragment<*>>()
    /**
     * Bound categories in tab order; entry k sits at tab and fragment index k + 1, which
     * deleteGame relies on when converting positions.
     */
    private var bindGames: MutableList<BBSCategoryModel> = arrayListOf()

    /**
     * Index of the selected tab, not of bindGames; 0 means the recommendation page, and it is kept
     * in step with removals in deleteGame.
     */
    private var selectCategoryIndex = 0
    /**
     * Package of the currently shown category, set only when its package response has a non-empty
     * download_url and cleared otherwise; the role dialog reads it when opened.
     */
    private var mGameInfo: GameEntity? = null

    override fun initFragment() {
        // region 统计埋点
        pageStatisticInfo = (
            PageStatisticInfo(
                name = "bbs_tab_exposure"// tab 曝光埋点
            )
        )
        // endregion

        // 发布按钮不显示
        binding.ivPost.gone()
        // The download button stays hidden until a package response with a download URL arrives
        // for a selected game.
        binding.gameHeaderLayout.btnDownload.invisible()
        binding.run {

            // Height follows the screen width at a 248.5:375 ratio, e.g. a 1080 px wide screen
            // gives 1080 * 248.5 / 375 = 715.68, truncated to 715.
            topBlurView.layoutParams = topBlurView.layoutParams.apply {
                height = (ScreenUtils.getScreenWidth() * 248.5f / 375).toInt()
            }

            tabLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Pushes the tabs below the status bar plus 15 units converted by toPx, so they
                // are not drawn under it.
                topMargin = BarUtils.getStatusBarHeight() + 15.toPx()
            }

            // Uses the selected game page's child category when one exists, otherwise opens the
            // publish screen with no preset; the bounds test skips index 0 and the last tab, which
            // have no BBSGameFragment.
            binding.ivPost.clickListener {
                if (selectCategoryIndex > 0 && selectCategoryIndex < tabLayout.childCount - 1) {
                    // The cast holds because every fragment between the first and the tab count
                    // minus one is a BBSGameFragment.
                    val gameFragment = fragments[selectCategoryIndex] as BBSGameFragment
                    gameFragment.getChildCategory()?.let {
                        PublishTopicMixActivity.startPublishTopicMixActivity(
                            requireContext(),
                            GsonUtils.toJson(it)
                        )
                        // Returning here skips the fallback start and the publish click statistic
                        // below, so that event is recorded only on the plain path.
                        return@clickListener
                    }
                }
                startActivity(Intent(requireContext(), PublishTopicMixActivity::class.java))
                // Reached both when no game tab is selected and when the game page has no child
                // category.
                StatisticManager.pageEventStatistic("community_essencepage_publishclick")// 点击发布
            }
            binding.tabLayout.configTabLayoutConfig {
                // Runs for every item selection change; only the select == true branch acts, and
                // tapping the already selected tab changes nothing because of the index comparison
                // below.
                onSelectItemView = onSelect@{ itemView, selectIndex, select, _ ->
                    if (select) {
                        // The last tab is the bind-game button, not a page: it opens the selection
                        // dialog and returns true, while every other path returns false, and it
                        // never updates selectCategoryIndex.
                        if (selectIndex == binding.tabLayout.childCount - 1) {
                            StatisticManager.pageEventStatistic("community_essencepage_gameselectclick")// 点击动态游戏选择按钮
                            doShowSelectGame()
                            return@onSelect true
                        }
                        // 选中
                        if (selectCategoryIndex != selectIndex) {
                            // Stored before any layout change so the publish button and onResume
                            // see the new tab.
                            selectCategoryIndex = selectIndex
                            if (selectIndex == 0) {
                                // 推荐页面布局
                                StatisticManager.pageEventStatisticWithPosition(
                                    "community_essencepage_exposure",
                                    null,
                                    0
                                )// 动态游戏页面曝光埋点
                                // Height 0 hides the game header for the recommendation page; the
                                // else branch restores WRAP_CONTENT when a game tab is chosen.
                                binding.appbarLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                                    height = 0
                                }
                                binding.topBlurView.setImageDrawable(resources.getDrawable(R.mipmap.ic_bbs_recommend_top_bg))
                            } else {
                                binding.appbarLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                                // 游戏选项布局
                                val tag = itemView.tag
                                StatisticManager.pageEventStatisticWithPosition(
                                    "community_essencepage_exposure",
                                    tag,
                                    selectIndex
                                )// 动态游戏页面曝光埋点

                                if (tag is BBSCategoryModel) {
                                    binding.gameHeaderLayout.tvGameName.text = tag.name
                                    // Fetches both the header statistics and the downloadable
                                    // package for this category, replacing what the previous game
                                    // tab showed.
                                    requestGameInfo(tag.category_id.toString())

                                    if (!tag.background.isNullOrBlank()) {
                                        // Remote backgrounds replace the header image once loaded;
                                        // the empty onLoadCleared leaves the last drawable in
                                        // place, and until loading finishes the previous tab's
                                        // background stays visible.
                                        Glide.with(requireContext())
                                            .load(tag.background)
                                            .into(object : CustomTarget<Drawable>() {
                                                override fun onResourceReady(
                                                    resource: Drawable,
                                                    transition: Transition<in Drawable>?
                                                ) {
                                                    binding.topBlurView.setImageDrawable(resource)
                                                }

                                                override fun onLoadCleared(placeholder: Drawable?) {
                                                }
                                            })
                                    } else {
                                        // Categories with no background URL fall back to the
                                        // bundled game header image.
                                        binding.topBlurView.setImageDrawable(
                                            resources.getDrawable(
                                                R.mipmap.ic_bbs_game_top_bg
                                            )
                                        )
                                    }

                                }

                            }
                        }
                    }

                    // Returned for every item other than the bind-game tab.
                    false
                }
            }
            binding.viewPager.adapter = object : FragmentStateAdapter(this@BBSContainerFragment) {
                override fun getItemCount(): Int = fragments.size

                // Ids come from the category id instead of the position, so after a middle
                // category is removed the remaining pages keep their ids; for example pages
                // Recommend, 12 and 30 have ids 0, 12 and 30, and removing 12 leaves 0 and 30.
                override fun getItemId(position: Int): Long {
                    // Only the recommendation fragment has no arguments, so it falls back to its
                    // position, 0.
                    val arguments = fragments[position].arguments
                    return if (arguments != null) {
                        arguments.getInt("key_category_id").toLong()
                    } else position.toLong()
                }

                // Answers by scanning every current position, making it linear in the number of
                // pages; an id from a removed category is no longer found.
                override fun containsItem(itemId: Long): Boolean =
                    fragments.indices.any { getItemId(it) == itemId }

                // Hands back the instance held in fragments, so the arguments set when building
                // the list are the ones the page sees.
                override fun createFragment(position: Int): Fragment = fragments[position]

            }
            binding.viewPager.offscreenPageLimit = 5
            // Swiping is disabled, so pages change only through tab selection, which the delegate
            // below links to the pager.
            binding.viewPager.isUserInputEnabled = false
            ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)
        }
    }

    override fun lazyInit() {
        // The category list is loaded on first lazy initialisation; everything else, including the
        // permission request, follows from its response.
        requestUserCategoriesBind()
    }

    /**
     * Fetches the forum user's permissions, stores them on the login user and shows the publish
     * button only if thread creation is enabled.
     */
    private fun getBBSUserPermission(bbsUserId: String) {
        AFApiCore.bbsGetRequest(
            "api/v3/tom.permissions",
            hashMapOf(
                "userId" to bbsUserId
            ),
            LifecyclePlainTextResult2(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onResult(text: String) {
                        // Parses data as Any first because its shape is read separately below.
                        val result: BBSApiResult<Any> = GsonUtils
                            .getGson()
                            .fromJson(
                                text,
                                object : TypeToken<BBSApiResult<Any>>() {}.type
                            )
                        if (result.code == 0) {
                            val loginUser = UserManager.getLoginUser()
                            // Gson parses an Any field into generic maps and lists, so data is
                            // written back to JSON and parsed again as BBSUserPermissions.
                            val permissions =
                                GsonUtils.getGson()
                                    .fromJson<BBSUserPermissions>(
                                        GsonUtils.toJson(
                                            result.data
                                        ),
                                        object :
                                            TypeToken<BBSUserPermissions>() {}.type
                                    )
                            // If no user is logged in, loginUser is null, the assignment is
                            // skipped and null is passed on to setLoginUserWithoutNotify.
                            loginUser?.bbsUser?.permissions = permissions
                            UserManager.setLoginUserWithoutNotify(loginUser)
                            // 发布权限
                            binding.ivPost.visibleOrGone(permissions.createThread.enable == true)
                        }
                    }

                    // On failure the publish button keeps its current state, which after
                    // initFragment is gone.
                    override fun onError(code: Int, msg: String) {

                    }
                })
        )
    }

    /**
     * Loads the user's bound categories and rebuilds the tabs, bindGames and fragments from
     * scratch; a nonzero code leaves the current tabs as they were.
     */
    private fun requestUserCategoriesBind() {
        AFApiCore.bbsGetRequest(
            "api/v3/user.categories.bind",
            null,
            LifecyclePlainTextResult2(
                this@BBSContainerFragment,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String) {
                        ToastUtils.showShort(msg)
                    }

                    override fun onResult(text: String) {
                        val result: BBSApiResult<UserCategoriesBindModel> =
                            GsonUtils.getGson()
                                .fromJson(
                                    text,
                                    object :
                                        TypeToken<BBSApiResult<UserCategoriesBindModel>>() {}.type
                                )
                        if (result.code == 0) {

                            // All three lists are emptied together and the adapter notified right
                            // away, so the pager never sees a fragment list that disagrees with
                            // the tabs.
                            bindGames.clear()
                            binding.tabLayout.removeAllViews()
                            fragments.clear()
                            binding.viewPager.adapter?.notifyDataSetChanged()
                            binding.tabLayout.invalidate()
                            // Recommendation tab, always at index 0 with no tag.
                            binding.tabLayout
                                .addView(View(requireContext()).apply {
                                    setBackgroundResource(R.mipmap.ic_bbs_recommend_tab)
                                })

                            val games = result.data.user_categories
                            if (!games.isNullOrEmpty()) {
                                games.forEach {
                                    if (!it.icon.isNullOrBlank()) {
                                        // Icons that do not start with "http" get "https:" put in
                                        // front; blank icons stay as they are and get the default
                                        // tab image below.
                                        it.icon =
                                            if (it.icon?.startsWith("http") == true) it.icon else {
                                                "https:" + it.icon
                                            }
                                    }
                                    // Copies category_id into categoryId on each model before it
                                    // is stored.
                                    it.categoryId = it.category_id
                                }
                                bindGames.addAll(games)
                                bindGames.forEach {
                                    // One tab per category with the model as its tag, which the
                                    // select handler and onResume read back.
                                    binding.tabLayout.addView(View(requireContext()).apply {
                                        if (!it.icon.isNullOrBlank()) {
                                            Glide.with(requireContext()).load(it.icon)
                                                .into(object : CustomTarget<Drawable>() {
                                                    override fun onResourceReady(
                                                        resource: Drawable,
                                                        transition: Transition<in Drawable>?
                                                    ) {
                                                        // The tab shows nothing until its icon finishes
                                                        // loading, since no placeholder is set.
                                                        background = resource
                                                    }

                                                    override fun onLoadCleared(placeholder: Drawable?) {
                                                    }
                                                })
                                        } else {
                                            setBackgroundResource(
                                                R.mipmap.ic_bbs_default_tab
                                            )
                                        }

                                        tag = it
                                    })
                                }
                            }

                            // Bind-game button added last so it stays at childCount - 1, the
                            // position the select handler and addTab depend on.
                            binding.tabLayout
                                .addView(View(requireContext()).apply {
                                    setBackgroundResource(R.drawable.icon_bbs_bind_game)
                                })


                            // Rebuilt in the same order as the tabs above, recommendation first,
                            // so fragment i belongs to tab i.
                            fragments.clear()
                            fragments.add(BBSRecommendFragment())
                            bindGames.forEach {
                                fragments.add(BBSGameFragment().apply {
                                    arguments = bundleOf(
                                        "key_category_id" to it.category_id,
                                        "key_category_name" to it.name
                                    )
                                })
                            }
                            binding.viewPager.adapter?.notifyDataSetChanged()

                            // Resets the header to the recommendation background to match tab 0.
                            binding.topBlurView.setImageDrawable(resources.getDrawable(R.mipmap.ic_bbs_recommend_top_bg))

                            val loginUser = UserManager.getLoginUser()
                            // Permissions are requested only after a successful category load, so
                            // the publish button's visibility depends on this call succeeding.
                            getBBSUserPermission(loginUser?.bbsUser!!.userId)
                        }

                    }
                })
        )
    }

    /**
     * Opens the category dialog with the ids already bound; the callback unbinds a model whose
     * isSelect is true and binds one whose isSelect is false.
     */
    private fun doShowSelectGame() {
        XPopup.Builder(requireActivity())
            .enableDrag(true)
            .asCustom(
                BBSCategoryListDialog(
                    requireActivity(),
                    bindGames.map { it.category_id }
                ) {
                    if (it.isSelect) {
                        deleteGame(it)
                    } else {
                        addGame(it)
                    }

                }
            ).show()
    }

    /**
     * Starts two independent requests for one category, header statistics and the game package,
     * whose responses may arrive in either order.
     */
    private fun requestGameInfo(categoryId: String) {
        AFApiCore.bbsGetRequest(
            "api/v3/stat.categories",
            hashMapOf(
                "category_id" to categoryId
            ),
            LifecyclePlainTextResult2(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onResult(text: String) {
                        val result: BBSApiResult<GameHeaderInfo> = GsonUtils.getGson()
                            .fromJson(
                                text,
                                object : TypeToken<BBSApiResult<GameHeaderInfo>>() {}.type
                            )
                        if (result.code == 0) {
                            // User count and thread count are put into the two format strings from
                            // resources.
                            binding.gameHeaderLayout.tvUserNum.text = StringUtils.format(
                                StringUtils.getString(
                                    R.string.bbs_user_format
                                ), result.data.userCount
                            )
                            binding.gameHeaderLayout.tvHotNum.text = StringUtils.format(
                                StringUtils.getString(
                                    R.string.bbs_hot_num_format
                                ), result.data.threadCount
                            )

                            // The role label is reset to the unbound text and bind icon each time,
                            // then replaced below if a saved role exists for this category.
                            binding.gameHeaderLayout.tvRole.text = "尚未绑定角色"
                            binding.gameHeaderLayout.tvRole
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.icon_bbs_bind_role,
                                    0
                                )
                            // Everything in this listener, including the mGameInfo checks, is
                            // evaluated when the label is clicked, so the dialog reflects the
                            // package response received by then.
                            binding.gameHeaderLayout.tvRole.clickListener {
                                XPopup.Builder(context)
                                    .enableDrag(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(
                                        SelectRoleDialog(
                                            requireContext(),
                                            result.data.roles,
                                            mGameInfo != null,
                                            {
                                                // A null role means none was chosen; the toast
                                                // appears only when there is also no game package to
                                                // offer.
                                                if (it == null) {
                                                    if (mGameInfo == null) {
                                                        ToastUtils.showShort(
                                                            "尚未配置游戏包id"
                                                        )
                                                    }
                                                } else {
                                                    // Saves the chosen role as JSON under a key per
                                                    // category, which is read back below the next time
                                                    // this category's statistics load.
                                                    SPStaticUtils.put(
                                                        "tegegoryrole_" + categoryId,
                                                        GsonUtils.toJson(
                                                            it
                                                        )
                                                    )
                                                    binding.gameHeaderLayout.tvRole.text =
                                                        it.zone_name + " . " + it.role_name
                                                    binding.gameHeaderLayout.tvRole
                                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                            0,
                                                            0,
                                                            R.drawable.icon_bbs_switch_role,
                                                            0
                                                        )
                                                }
                                            },
                                            if (mGameInfo == null) null else {
                                                { downloadButton ->
                                                    mGameInfo!!.let { game ->
                                                        downloadButton.initState(
                                                            "bbs_essence_game_download_click",
                                                            game.os,
                                                            DownloadExtendInfo(
                                                                game.`package`,
                                                                game.name,
                                                                game.icon,
                                                                game.download_url,
                                                                game.package_id,
                                                                game.app_version
                                                            ),
                                                            game.packages
                                                        )
                                                    }

                                                }
                                            }
                                        ))
                                    ?.show()
                            }
                            // Restores the saved role only if the server returned at least one
                            // role and a value exists under this category's key.
                            if (!result.data.roles.isNullOrEmpty()
                                && SPStaticUtils.contains("tegegoryrole_" + categoryId)
                            ) {
                                var tempModel: RoleModel? = null
                                // A saved value that fails to parse is ignored, leaving the
                                // unbound label shown.
                                try {
                                    tempModel = GsonUtils
                                        .getGson().fromJson(
                                            SPStaticUtils.getString("tegegoryrole_" + categoryId),
                                            object : TypeToken<RoleModel>() {}.type
                                        )
                                } catch (e: Exception) {

                                }

                                if (tempModel != null) {
                                    binding.gameHeaderLayout.tvRole.text =
                                        tempModel.zone_name + " . " + tempModel.role_name
                                    binding.gameHeaderLayout.tvRole
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            0,
                                            0,
                                            R.drawable.icon_bbs_switch_role,
                                            0
                                        )
                                }
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String) {

                    }
                })
        )

        // Second request: the downloadable package for this category, which decides whether the
        // download button and the dialog's download option exist.
        AFApiCore.bbsGetRequest(
            "api/v3/thread.game_box.package",
            hashMapOf(
                "categoryId" to categoryId
            ),
            LifecyclePlainTextResult2(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String) {
                        // A failed request clears the package so the role dialog offers no
                        // download either.
                        mGameInfo = null
                        binding.gameHeaderLayout.btnDownload.invisible()
                    }

                    override fun onResult(text: String) {
                        val result: BBSApiResult<GameEntity> =
                            GsonUtils.getGson()
                                .fromJson(
                                    text,
                                    object : TypeToken<BBSApiResult<GameEntity>>() {}.type
                                )

                        // The safe call treats a null data field like an empty download URL.
                        if (!result.data?.download_url.isNullOrEmpty()) {
                            // Stored before initialising the button because the role dialog reads
                            // this same field later.
                            mGameInfo = result.data
                            binding.gameHeaderLayout.btnDownload.visible()
                            binding.gameHeaderLayout.btnDownload.initState(
                                "bbs_essence_game_download_click",
                                mGameInfo!!.os,
                                DownloadExtendInfo(
                                    mGameInfo!!.`package`,
                                    mGameInfo!!.name,
                                    mGameInfo!!.icon,
                                    mGameInfo!!.download_url,
                                    mGameInfo!!.package_id,
                                    mGameInfo!!.app_version,
                                ),
                                mGameInfo!!.packages
                            )
                        } else {
                            // No download URL clears mGameInfo, which also makes the role dialog
                            // show the package toast when no role is picked.
                            mGameInfo = null
                            binding.gameHeaderLayout.btnDownload.invisible()
                        }
                    }

                })
        )


    }

    /**
     * Unbinds a category on the server, then removes its entry, tab and fragment at matching
     * positions; onError does nothing, so a failed call leaves everything in place.
     */
    private fun deleteGame(model: BBSCategoryModel) {
        AFApiCore.bbsPostRequest(
            "api/v3/user.categories.delete",
            hashMapOf("category_id" to model.category_id.toString()),
            LifecyclePlainTextResult(
                this,
                object : com.zenvono.libx.HttpX.IPlainTextResult {

                    override fun onResult(text: String) {
                        // iterate over a copy since bindGames is modified inside the loop
                        bindGames.toList().forEachIndexed { index, bbscategoryModel ->
                            val fragmentIndex = index + 1
                            if (bbscategoryModel.category_id == model.category_id) {
                                // Read before removal, since afterwards another tab occupies this
                                // index.
                                val currentItemSelected =
                                    binding.tabLayout.currentItemIndex == fragmentIndex
                                bindGames.removeAt(index)
                                binding.tabLayout.removeViewAt(fragmentIndex)
                                fragments.removeAt(fragmentIndex)
                                binding.viewPager.adapter?.notifyDataSetChanged()
                                // Keeps the stored index pointing at the same tab, e.g. with C
                                // selected at 3, removing B at 2 makes it 2.
                                if (fragmentIndex < selectCategoryIndex) selectCategoryIndex--
                                if (currentItemSelected) {
                                    // When the removed tab was selected, clicking tab 0 returns to
                                    // recommendation and, through the select handler, sets
                                    // selectCategoryIndex to 0.
                                    binding.tabLayout.restoreScroll()
                                    binding.tabLayout[0].callOnClick()
                                }
                                binding.tabLayout.invalidate()
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                    }

                })
        )
    }

    /**
     * Binds a category on the server, then appends it to bindGames, the tabs and the pages and
     * selects it; the response body is not parsed, so any onResult counts as success.
     */
    private fun addGame(model: BBSCategoryModel) {
        AFApiCore.bbsPostRequest(
            "api/v3/user.categories.add",
            hashMapOf("category_id" to model.category_id.toString()),
            LifecyclePlainTextResult(
                this,
                object : com.zenvono.libx.HttpX.IPlainTextResult {
                    override fun onResult(text: String) {
                        bindGames.add(model)
                        addTab(model)
                        // Appended at the end of fragments, which matches the tab inserted just
                        // before the bind-game button.
                        fragments.add(BBSGameFragment().apply {
                            arguments = bundleOf(
                                "key_category_id" to model.category_id,
                                "key_category_name" to model.name
                            )
                        })
                        binding.viewPager.adapter?.notifyDataSetChanged()

                        // After addTab the new tab sits at childCount - 2, e.g. tabs Recommend, A,
                        // bind become Recommend, A, new, bind and index 2 is clicked.
                        binding.tabLayout[binding.tabLayout.childCount - 2].callOnClick()
                    }

                    override fun onError(code: Int, msg: String) {
                    }

                })
        )
    }

    /**
     * Builds a category tab in the same way as requestUserCategoriesBind and inserts it at
     * childCount - 1, directly before the bind-game button, so that button stays last.
     */
    private fun addTab(model: BBSCategoryModel) {
        binding.tabLayout.addView(View(requireContext()).apply {
            if (!model.icon.isNullOrBlank()) {
                Glide.with(requireContext()).load(model.icon)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            background = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } else {
                setBackgroundResource(R.mipmap.ic_bbs_default_tab)
            }
            // The tag carries the model for the select handler and the exposure statistic.
            tag = model
        }, binding.tabLayout.childCount - 1)

        binding.tabLayout.invalidate()
    }

    /**
     * Selects a tab by clicking it, so the normal select handler runs; out-of-range indexes are
     * ignored, and the last index opens the bind dialog instead of a page.
     */
    fun chooseTab(index: Int) {
        // Without a context the fragment is not attached, so the tabs are not touched.
        if (context == null) {
            return
        }
        if (binding.tabLayout.childCount > index && index >= 0) {
            binding.tabLayout.getChildAt(index).performClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // On the recommendation page the exposure event is sent with no category tag and position
        // 0.
        if (selectCategoryIndex == 0) {
            StatisticManager.pageEventStatisticWithPosition(
                "community_essencepage_exposure",
                null,
                selectCategoryIndex
            )// 动态游戏页面曝光埋点
            return
        }
        // Guards against a stored index beyond the current tabs before reading that child's tag.
        if (selectCategoryIndex >= binding.tabLayout.childCount) {
            return
        }
        // The tag is the BBSCategoryModel of the selected game tab, reported together with its
        // position.
        val tag = binding.tabLayout.getChildAt(selectCategoryIndex).tag
        StatisticManager.pageEventStatisticWithPosition(
            "community_essencepage_exposure",
            tag,
            selectCategoryIndex
        )// 动态游戏页面曝光埋点
    }
}
