/*
 * Builds the user's "mine" tab: the profile header, welfare shortcuts, quick-entry menu grid,
 * welfare card, VIP text, advert banner, recent messages and the navigation list. initFragment
 * runs first and calls initView and then initListener. Those capture the layout's default VIP
 * texts, wire the parallax header and set up the click handlers and list adapters. Login and
 * user-info events, pull-to-refresh and onResume then feed account data into refreshPageData and
 * refreshPersonalInfo. The refresh header's drag offset (mOffset) and the clamped scroll position
 * (mScrollY) are shared between the two parallax listeners to scale and shift ivParallax.
 */
package com.cyvitra.zybox.ui.fragment

import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.drake.brv.listener.OnMultiStateListener
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabMineBinding
import com.cyvitra.zybox.databinding.ItemMineQuickEnterLayoutBinding
import com.cyvitra.zybox.databinding.ItemTabMineMessageBinding
import com.cyvitra.zybox.databinding.ItemTabMineNavigationBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.AccountInfoModel
import com.cyvitra.zybox.model.EventName
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.MinePageMenu
import com.cyvitra.zybox.model.MinePageNavigation
import com.cyvitra.zybox.model.MyMsgEntity
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.activity.MessageActivity
import com.cyvitra.zybox.ui.activity.MyWelfareActivity
import com.cyvitra.zybox.ui.activity.SettingActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.PublicRequestManager
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

class TabMineFragment: BaseFragment<FragmentTabMineBinding>() {

    /**
     * Scroll position clamped to the listener's limit h; it is subtracted from mOffset to set the
     * header image's vertical translation.
     */
    private var mScrollY = 0
    /**
     * Half of the refresh header's pull offset, written on each header move and read by both the
     * scale and the scroll translation.
     */
    private var mOffset: Int = 0
    /**
     * Copied from the layout in initView before any account data is bound, so refreshPageData can
     * restore it when the VIP level is not 12.
     */
    private var defaultQuicklyUp: CharSequence = ""
    private var defaultEquity: CharSequence = ""

    /**
     * initView runs before initListener and before any event arrives, so the default texts are
     * captured before refreshPageData can overwrite them.
     */
    override fun initFragment() {
        setPageStatisticInfo(PageStatisticInfo("my_homepage_exposure"))
        initView()
        initListener()
        // A user-info change only updates the avatar, nickname and ID line; the account sections
        // are left as they are.
        receiveEvent<UserInfo> {
            refreshPersonalInfo()
        }
        // On login the page is rebound from GlobalParameter.mineModel; if that is still null,
        // refreshPageData hides the logged-in group.
        receiveEvent<LoginEvent> {
            refreshPersonalInfo()
            refreshPageData(GlobalParameter.mineModel)
            requestBanner()
        }
        // A logged-out pull opens the login screen and ends the refresh as successful without
        // sending any request.
        binding.refreshLayout.onRefresh {
            if (!UserManager.isLogin()) {
                LoginManager.openUserLogin(requireActivity())
                finish(true)
                return@onRefresh
            }
            PublicRequestManager.requestAccountInfo(this@TabMineFragment) { model ->
                if (model != null) {
                    refreshPageData(model)
                }
                requestBanner()
                finish(true)
            }
        }
    }

    private fun requestBanner() {
        // A null or empty advert list hides the banner and returns, so no adapter or listeners are
        // attached.
        PublicRequestManager.requestAdvertData(this, 4) { bannerData ->
            if (bannerData.isNullOrEmpty()) {
                binding.banner.gone()
                return@requestAdvertData
            }
            binding.banner.visible()
            binding.banner.addBannerLifecycleObserver(this)
                .setAdapter(object : BannerImageAdapter<String?>(bannerData.map { it.image }) {
                    override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
                        holder?.imageView?.load(data, thumbnail = bannerData[position].image_thumb)
                    }
                })
                .setOnBannerListener { data, position ->
                    val model = bannerData[position]
                    // An advert with package_id 0 opens its url; any other value opens its
                    // download_url.
                    SchemeManager.open(if (model.package_id == 0) model.url else model.download_url)
                    StatisticManager.pageEventStatisticWithPosition("my_page_banner_click", model, position)
                }
                .addOnPageChangeListener(object: OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    // Exposure is reported only while the fragment is resumed, so page changes
                    // while the tab is hidden are not counted.
                    override fun onPageSelected(position: Int) {
                        if (isResumed) {
                            StatisticManager.pageEventStatisticWithPosition("my_page_banner_exposure", bannerData[position], position)
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })
                .setIndicator(CircleIndicator(requireActivity()))
        }
    }

    private fun initListener() {
        // All three welfare shortcuts open MyWelfareActivity and differ only in the "index" string
        // extra: "0", "1" or "2".
        binding.personalInfoLayout.couponLayout.clickListener {
            ActivityUtils.startActivity(bundleOf("index" to "0") , MyWelfareActivity::class.java)
        }
        binding.personalInfoLayout.orderLayout.clickListener {
            ActivityUtils.startActivity(bundleOf("index" to "1") ,MyWelfareActivity::class.java)
        }
        binding.personalInfoLayout.profitLayout.clickListener {
            ActivityUtils.startActivity(bundleOf("index" to "2") ,MyWelfareActivity::class.java)
        }
        // The message header and the bell icon share one handler; the event label depends on which
        // view was clicked.
        addViewsClickListener(binding.messageLayout.root, binding.ivNotice) {
            ActivityUtils.startActivity(MessageActivity::class.java)
            StatisticManager.pageEventStatistic("my_homepage_msgclick",
                if (it == binding.messageLayout.root) EventName("最新消息头部")
                else EventName("消息按钮"))
        }
        binding.personalInfoLayout.llVip.clickListener {
            // When no account model is cached, the click opens nothing but is still reported.
            GlobalParameter.mineModel?.let { SchemeManager.open(it.vip_url) }
            StatisticManager.pageEventStatistic("my_homepage_vipclick")
        }
        binding.personalInfoLayout.ivPersonalPage.clickListener {
            ActivityUtils.startActivity(BBSPersonalHomepageActivity::class.java)
            StatisticManager.pageEventStatistic("my_homepage_personalclick")
        }
        addViewsClickListener(binding.headIcon, binding.personalInfoLayout.tvNickname, binding.personalInfoLayout.tvAccount) {
            ActivityUtils.startActivity(SettingActivity::class.java)
            // The label is picked by comparing the clicked view with each registered view; the
            // empty else branch is the fallback for any other view.
            val title = when(it) {
                binding.headIcon -> "头像点击"
                binding.personalInfoLayout.tvNickname -> "昵称点击"
                binding.personalInfoLayout.tvAccount -> "通行证ID点击"
                else -> ""
            }
            StatisticManager.pageEventStatistic("my_homepage_settingclick", EventName(title))
        }
        // The message adapter is set up once here, and requestMessage later replaces its models on
        // each resume.
        binding.messageLayout.messageList.linear().divider(R.drawable.shape_item_divider_half_dp_gray).setup {
            addType<MyMsgEntity>(R.layout.item_tab_mine_message)
            onBind {
                val itemBinding = getBinding<ItemTabMineMessageBinding>()
                val model = getModel<MyMsgEntity>()
                itemBinding.redDot.visibleOrGone(!model.isRead)
                itemBinding.tvTitle.text = model.title
                itemBinding.tvContent.text = model.content
                itemBinding.itemLayout.clickListener {
                    StatisticManager.pageEventStatistic("my_homepage_msgclick", model)
                    ActivityUtils.startActivity(MessageActivity::class.java)
                    // A read-marking request is sent only for an unread message and carries that
                    // single id.
                    if (!model.isRead) PublicRequestManager.readMsg(this@TabMineFragment, arrayOf(model.id))
                }
            }
        }
        // The navigation adapter is set up once; refreshPageData only assigns its models.
        binding.navigationLayout.root.linear().divider(R.drawable.shape_item_divider_half_dp_gray).setup {
            addType<MinePageNavigation>(R.layout.item_tab_mine_navigation)
            onBind {
                val itemBinding = getBinding<ItemTabMineNavigationBinding>()
                val model = getModel<MinePageNavigation>()
                itemBinding.tvTitle.text = model.name
                itemBinding.tvDecs.text = model.desc
                itemBinding.itemLayout.clickListener {
                    SchemeManager.open(model.url)
                }
            }
        }
    }

    /**
     * For a null model only the logged-in group is hidden, and every other section keeps what it
     * showed before.
     */
    private fun refreshPageData(data: AccountInfoModel?) {
        if (data == null) {
            binding.personalInfoLayout.loginGroup.gone()
            return
        }
        binding.personalInfoLayout.loginGroup.visible()
        binding.quickEnterLayout.quickEnterList.visibleOrGone(data.menus.isNotEmpty())
        if (data.menus.isNotEmpty()) {
            // Exactly five menus give five columns; any other count, such as 3 or 7, gives four.
            val spanCount = if (data.menus.size <= 5) {
                when(data.menus.size) {
                    5 -> 5
                    else -> 4
                }
            } else 4
            // The grid adapter is rebuilt on every refresh that has menus, with the span count
            // from the current menu size.
            binding.quickEnterLayout.quickEnterList.grid(spanCount).setup {
                addType<MinePageMenu>(R.layout.item_mine_quick_enter_layout)
                onBind {
                    val itemBinding = getBinding<ItemMineQuickEnterLayoutBinding>()
                    val model = getModel<MinePageMenu>()
                    itemBinding.ivIcon.load(model.icon_light)
                    itemBinding.ivTitle.text = model.name
                    itemBinding.itemLayout.clickListener {
                        SchemeManager.open(model.url, model.name, model.open_method.toInt(), 0, model.is_show_topbar)
                        StatisticManager.pageEventStatistic("my_homepage_funcsclick", model)
                    }
                }
            }.models = data.menus
        }
        // The welfare card's click handler is replaced on each refresh, so it always opens the
        // latest model's url.
        if (data.welfare != null) {
            binding.welfareLayout.root.visible()
            binding.welfareLayout.tvWelfareTitle.text = data.welfare.title
            binding.welfareLayout.tvWelfareDes.text = data.welfare.content
            binding.welfareLayout.root.clickListener {
                SchemeManager.open(data.welfare.url)
                StatisticManager.pageEventStatistic("my_homepage_welfareclick", EventName("福利-立即启动"))
            }
        } else {
            binding.welfareLayout.root.gone()
        }
        binding.personalInfoLayout.ivCrown.load(data.vip_icon)
        // Level 12 swaps in fixed texts. Any other level restores the defaults captured in
        // initView, so a view that showed level 12 text returns to the layout's text.
        if (data.vip_level == 12) {
            binding.personalInfoLayout.tvQuicklyUp.text = "查看权益"
            binding.personalInfoLayout.tvEquity.text = "您已是最高等级会员，可享12项福利权益"
        } else {
            binding.personalInfoLayout.tvQuicklyUp.text = defaultQuicklyUp
            binding.personalInfoLayout.tvEquity.text = defaultEquity
        }
        // The settings entry is appended unless the last item's name already equals the settings
        // string. For example, [A, B] becomes [A, B, Setting], while [A, Setting] stays as it is.
        // An earlier duplicate is not checked.
        val settingModel = MinePageNavigation(StringUtils.getString(R.string.setting), "zybox://go_setting", "")
        if (!data.setting.isNullOrEmpty()) {
            binding.navigationLayout.root
                .models = data.setting!!.toMutableList().apply { if (last().name != StringUtils.getString(R.string.setting)) add(settingModel) }
        } else {
            // With no server settings list, the navigation shows only the local settings entry.
            binding.navigationLayout.root.models = mutableListOf(settingModel)
        }
    }

    /**
     * The avatar is loaded even when logged out. The default avatar serves as both placeholder and
     * error image, so a missing or failed avatar ends on it.
     */
    private fun refreshPersonalInfo() {
        Glide.with(requireContext()).load(UserManager.loginUser?.avatar)
            .placeholder(R.mipmap.ic_default_avatar)
            .error(R.mipmap.ic_default_avatar)
            .into(binding.headIcon)
        // When logged out, the name line shows a login prompt and the account line is cleared.
        if (!UserManager.isLogin()) {
            binding.personalInfoLayout.tvNickname.text = "请登录"
            binding.personalInfoLayout.tvAccount.text = ""
            return
        }
        binding.personalInfoLayout.tvNickname.text = UserManager.loginUser?.nickname
        binding.personalInfoLayout.tvAccount.text = "通行证ID：${UserManager.loginUser?.uid}"
    }

    private fun requestMessage() {
        // A null response or an empty list hides the whole message section; otherwise the list is
        // shown with the returned items.
        PublicRequestManager.requestMessageList(this, 2) {
            if (!it?.list.isNullOrEmpty()) {
                binding.messageLayout.messageList.models = it!!.list
                binding.messageLayout.root.visible()
            } else binding.messageLayout.root.gone()
        }
    }

    private fun initView() {
        defaultQuicklyUp = binding.personalInfoLayout.tvQuicklyUp.text
        defaultEquity = binding.personalInfoLayout.tvEquity.text
        binding.refreshLayout.setOnMultiStateListener(object: OnMultiStateListener {
            override fun onHeaderMoving(
                header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int,
                headerHeight: Int, maxDragHeight: Int
            ) {
                // The pull offset is halved before scaling. For example, an offset of 200 gives
                // mOffset 100 and a scale of 1 + 100/400 = 1.25 on both axes.
                mOffset = offset / 2
                binding.ivParallax.scaleX = 1 + mOffset / 400f
                binding.ivParallax.scaleY = 1 + mOffset / 400f
            }
        })
        binding.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            var lastScrollY = 0
            // Scroll limit for the parallax shift, fixed when the listener is created.
            var h = 100.toPx()
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // lastScrollY keeps its initial 0, so this branch runs on every scroll change
                // while h is positive.
                if (lastScrollY < h) {
                    // Translation is mOffset minus the scroll position capped at h. With mOffset
                    // 0, a scrollY of 50 gives -50, and any scrollY above h gives -h.
                    mScrollY = scrollY.coerceAtMost(h).coerceAtMost(h)
                    binding.ivParallax.translationY = (mOffset - mScrollY).toFloat()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The refresh is triggered automatically only for a logged-in user with no cached account
        // model; otherwise the displayed data is kept.
        if (UserManager.isLogin() && GlobalParameter.mineModel == null) {
            binding.refreshLayout.refresh()
        }
        // Messages are re-requested on every resume, whether or not the user is logged in.
        requestMessage()
    }

}
