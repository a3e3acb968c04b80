/*
 * Shows the signed-in user's "mine" tab: avatar, name and account ID, BBS profile figures, account
 * balances with VIP styling, a quick-entry menu grid and a pager of the user's publish, comment
 * and collect lists. Local fields come straight from UserManager, the BBS profile from the
 * api/v3/user request parsed with Gson, and balances and menus from an AccountInfoModel held in
 * GlobalParameter or fetched through PublicRequestManager. A successful LoginEvent runs the full
 * chain, and the BBS steps wait for a BBS token. Pull-to-refresh repeats the network parts, while
 * each onResume polls messages to drive the red dot that the notice icon clears.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabNewMineFragmentBinding
import com.cyvitra.zybox.databinding.ItemMineQuickEnterLayoutBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.AccountInfoModel
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSUserInfo
import com.cyvitra.zybox.model.EventName
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.MinePageMenu
import com.cyvitra.zybox.model.MyMsgEntity
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.model.RefreshMineEvent
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.MessageActivity
import com.cyvitra.zybox.ui.activity.MyFansListActivity
import com.cyvitra.zybox.ui.activity.MyFollowActivity
import com.cyvitra.zybox.ui.activity.MyWelfareActivity
import com.cyvitra.zybox.ui.activity.SettingActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.util.VipUtils
import com.google.gson.reflect.TypeToken

class TabNewMineFragment : BaseFragment<FragmentTabNewMineFragmentBinding>() {

    /**
     * Last BBS profile parsed with code 0 in refreshBBSInfo, which is the only place that writes
     * it.
     */
    private var mUserInfo: BBSUserInfo? = null
    /**
     * Newest message, cached only when requestMessage finds it unread, so that a tap on the notice
     * icon can mark it read.
     */
    private var unReadMsg: MyMsgEntity? = null

    override fun initFragment() {
        pageStatisticInfo = PageStatisticInfo("my_homepage_exposure")
        initView()

        // Failed logins are ignored. Local user fields are drawn first because they need no
        // network, while the BBS profile and pager run only inside a successful getBBSToken
        // callback.
        receiveEvent<LoginEvent> { data ->
            if (!data.success) return@receiveEvent
            refreshUserInfo()
            LoginManager.getBBSToken(UserManager.getLoginUser()) { success ->
                if (!success) return@getBBSToken
                refreshBBSInfo()
                // The pager is built only when the user has a BBS userId, and each successful
                // login installs a fresh adapter.
                UserManager.getLoginUser()?.bbsUser?.userId?.let { userId ->
                    setupViewPager(userId)
                }
                // Tells other receivers of RefreshMineEvent to reload once the BBS token is ready.
                sendEvent(RefreshMineEvent(""))
            }
            // If no account model has been cached yet, the balances and menus are left as they
            // were.
            GlobalParameter.mineModel?.let {
                refreshExtendInfoView(it)
            }
        }

        // The event payload is not read; both refreshes read the current login user again.
        receiveEvent<UserInfo> {
            refreshUserInfo()
            refreshBBSInfo()
        }

        binding.pageRefreshLayout.apply {
            onRefresh {
                // The account info request runs apart from the BBS one, and a null result leaves
                // the account views unchanged without affecting when the refresh finishes.
                PublicRequestManager.requestAccountInfo(this@TabNewMineFragment) {
                    if (it != null) {
                        refreshExtendInfoView(it)
                    }
                }

                // Without a BBS userId, neither the BBS request nor RefreshMineEvent is sent, and
                // the refresh is finished at once.
                UserManager.getLoginUser()?.bbsUser?.userId?.let { userId ->
                    refreshBBSInfo { success ->
                        finish(success)
                    }
                    sendEvent(RefreshMineEvent(""))
                } ?: finish()
            }
        }
    }

    /**
     * Fetches the BBS profile for the login user's BBS userId, which is null when there is none,
     * and fills the profile views. The callback gets true only for a parsed response with code 0,
     * and false for a request error or a nonzero code, each after a centre message.
     */
    private fun refreshBBSInfo(callback: ((success: Boolean) -> Unit)? = null) {
        val userId = UserManager.getLoginUser()?.bbsUser?.userId
        val parameter = hashMapOf<String, Any?>("userId" to userId)
        AFApiCore.bbsGetRequest("api/v3/user", parameter, LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult{
            override fun onError(code: Int, message: String) {
                showCenterMessage(message)
                callback?.invoke(false)
            }

            override fun onResult(json: String) {
                // The TypeToken keeps the generic argument, so Gson builds data as BBSUserInfo
                // instead of a map.
                val type = object : TypeToken<BBSApiResult<BBSUserInfo>>() {}.type
                val gson = GsonUtils.getGson()
                val result = gson.fromJson<BBSApiResult<BBSUserInfo>>(json, type)
                if (result.code == 0) {
                    // A null or empty signature hides the description line.
                    if (result.data.signature.isNullOrEmpty().not()) {
                        binding.tvUserDes.text = result.data.signature
                        binding.tvUserDes.visible()
                    } else {
                        binding.tvUserDes.gone()
                    }
                    // Gender 1 shows the male icon, 2 the female icon and 3 hides the row; any
                    // other value leaves the row and icon as they were set before.
                    when(result.data.gender) {
                        1 -> {
                            binding.genderLayout.visible()
                            binding.iconUserGender.setImageResource(R.drawable.icon_male_gender)
                        }
                        2 -> {
                            binding.genderLayout.visible()
                            binding.iconUserGender.setImageResource(R.drawable.icon_female_gender)
                        }
                        3 -> {
                            binding.genderLayout.gone()
                        }
                    }

                    // Builds a two-colour line: a light grey label, then province and city joined
                    // by a middle dot in a darker grey.
                    SpanUtils.with(binding.tvUserAddress)
                        .append("IP归属地：").setForegroundColor(ColorUtils.getColor(R.color.color_AAAAAA))
                        .append("${result.data.regLocation.province}·${result.data.regLocation.city}").setForegroundColor(ColorUtils.getColor(R.color.color_777777))
                        .create()

                    binding.tvFans.text = result.data.fansCount.toString()
                    binding.tvFollow.text = result.data.followCount.toString()
                    binding.tvLike.text = result.data.likedCount.toString()
                    binding.tvForward.text = result.data.repostCount.toString()
                    // Stored after the views are updated and before the callback runs.
                    mUserInfo = result.data
                    callback?.invoke(true)
                } else {
                    showCenterMessage(result.message)
                    callback?.invoke(false)
                }
            }

        }))
    }

    private fun initView() {
        // When an unread message is cached, it is marked read and the dot is hidden on success;
        // MessageActivity opens at once without waiting for that request.
        binding.ivNotice.clickListener {
            if (unReadMsg != null) {
                PublicRequestManager.readMsg(this, arrayOf(unReadMsg!!.id)) { success ->
                    if (success) {
                        if (binding.redDotView.visibility == View.VISIBLE) {
                            binding.redDotView.gone()
                        }
                    }
                }
            }
            ActivityUtils.startActivity(MessageActivity::class.java)
            StatisticManager.pageEventStatistic("my_homepage_msgclick", EventName("消息按钮"))
        }
        // The avatar and the settings row both open the settings screen.
        addViewsClickListener(binding.ivAvatar, binding.settingLayout) {
            ActivityUtils.startActivity(SettingActivity::class.java)
        }

        // The fans and follow screens need the BBS userId, passed as filterUserId, so a tap does
        // nothing without one.
        addViewsClickListener(binding.tvFans, binding.tvFansTag) {
            UserManager.getLoginUser()?.bbsUser?.userId?.let { userId ->
                val bundle = bundleOf("filterUserId" to userId)
                ActivityUtils.startActivity(bundle, MyFansListActivity::class.java)
            }
        }
        addViewsClickListener(binding.tvFollow, binding.tvFollowTag) {
            UserManager.getLoginUser()?.bbsUser?.userId?.let {
                val bundle = bundleOf("filterUserId" to it)
                ActivityUtils.startActivity(bundle, MyFollowActivity::class.java)
            }
        }
        // The VIP URL comes from the cached account model, but the click statistic is sent even
        // when that model is null.
        addViewsClickListener(binding.vipLayout, binding.tvVipCenter) {
            GlobalParameter.mineModel?.let {
                SchemeManager.open(it.vip_url)
            }
            StatisticManager.pageEventStatistic("my_homepage_vipclick")
        }
        // The coupon and fb rows open the same activity and differ only in the index extra, "0"
        // here and "1" for fb.
        binding.couponLayout.clickListener {
            val bundle = bundleOf("index" to "0")
            ActivityUtils.startActivity(bundle, MyWelfareActivity::class.java)
        }
        binding.integralLayout.clickListener {
            GlobalParameter.mineModel?.let {
                SchemeManager.open(it.score_url)
            }
        }
        binding.fbLayout.clickListener {
            val bundle = bundleOf("index" to "1")
            ActivityUtils.startActivity(bundle, MyWelfareActivity::class.java)
        }
        // Both rule links come from boxConfig; a missing config or a null or empty URL makes the
        // tap do nothing.
        binding.ivTransferGamePointQuestion.clickListener {
            GlobalParameter.boxConfig?.point_rule_url?.let { url ->
                if (url.isNullOrEmpty().not()) {
                    SchemeManager.open(url)
                }
            }
        }
        binding.ivFbQuestion.clickListener {
            GlobalParameter.boxConfig?.fb_rule_url?.let { url ->
                if (url.isNullOrEmpty().not()) {
                    SchemeManager.open(url)
                }
            }
        }
    }

    /**
     * With no login user the name becomes null and the ID part is empty, because of orEmpty.
     */
    private fun refreshUserInfo() {
        binding.ivAvatar.loadAvatar(UserManager.getLoginUser()?.avatar)
        binding.tvUserName.text = UserManager.getLoginUser()?.nickname
        SpanUtils.with(binding.tvUserAccount)
            .append("通行证ID：").setForegroundColor(ColorUtils.getColor(R.color.color_AAAAAA))
            .append(UserManager.getLoginUser()?.uid.orEmpty()).setForegroundColor(ColorUtils.getColor(R.color.color_777777))
            .create()
    }

    /**
     * Pushes one account model into the VIP styling, the four counters and the quick-entry grid.
     * The transfer-points listener captures this model, so it opens the URL from the call that set
     * it.
     */
    private fun refreshExtendInfoView(boxConfigModel: AccountInfoModel) {
        refreshVipView(boxConfigModel.vip_level)

        binding.transferGamePointLayout.clickListener {
            SchemeManager.open(boxConfigModel.game_point_url)
        }

        binding.tvCouponNum.text = boxConfigModel.coupon_number.toString()
        binding.tvTransferGamePointNum.text = boxConfigModel.game_point.toString()
        binding.tvIntegralNum.text = boxConfigModel.score.toString()
        binding.tvFbNum.text = boxConfigModel.balance.toString()

        // The quick-entry section is hidden when there are no menus.
        binding.quickEnterLayout.visibleOrGone(boxConfigModel.menus.isNotEmpty())
        if (boxConfigModel.menus.isNotEmpty()) {
            // Column count: 6 menus give 4 columns, so a row of 4 and a row of 2; exactly 5 give
            // one row of 5; 3 menus give 4 columns with one cell empty.
            val gridCount = if(boxConfigModel.menus.size > 5) {
                4
            } else if (boxConfigModel.menus.size == 5) {
                5
            } else {
                4
            }
            // The grid layout and adapter are set up again on every call, and the models are
            // replaced with the new menu list.
            binding.quickEnterList.grid(gridCount).setup {
                addType<MinePageMenu>(R.layout.item_mine_quick_enter_layout)
                onBind {
                    val viewBind = this.getBinding<ItemMineQuickEnterLayoutBinding>()
                    val itemModel = this.getModel<MinePageMenu>()
                    viewBind.ivIcon.load(itemModel.icon_light)
                    viewBind.ivTitle.text = itemModel.name
                    viewBind.itemLayout.clickListener {
                        // open_method must hold integer text, since toInt throws
                        // NumberFormatException otherwise; the fourth argument is always 0 here.
                        SchemeManager.open(itemModel.url,
                            itemModel.name,
                            itemModel.open_method.toInt(),
                            0,
                            itemModel.is_show_topbar
                        )
                        StatisticManager.pageEventStatistic("my_homepage_funcsclick", itemModel)
                    }
                }
            }.models = boxConfigModel.menus
        }
    }

    /**
     * Three fixed pages each receive the same userId. The else branch falls back to the publish
     * page, though getItemCount keeps positions within 0 to 2.
     */
    private fun setupViewPager(userId: String) {
        binding.bbsViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 3
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 ->  MinePublishFragment.newInstance(userId)
                    1 -> MineCommentFragment.newInstance(userId)
                    2 -> MineCollectFragment.newInstance(userId)
                    else -> MinePublishFragment.newInstance(userId)
                }
            }
        }
        // Links the tab layout to the pager so that tab selection and page position follow each
        // other.
        ViewPager2Delegate.install(
            binding.bbsViewPager,
            binding.bbsTabLayout,
            true
        )
    }

    /**
     * All five styling values come from the same VIP level through VipUtils.
     */
    private fun refreshVipView(level: Int) {
        binding.vipLayout.setBackgroundResource(VipUtils.getVipBackground(level))
        binding.ivVipTag.setImageResource(VipUtils.getVipIcon(level))
        binding.tvVipDes.setTextColor(VipUtils.getVipDesColor(level))
        binding.tvVipCenter.setBackgroundResource(VipUtils.getVipCenterBackground(level))
        binding.tvVipCenter.setTextColor(VipUtils.getVipCenterTextColor(level))
    }

    /**
     * Requests page 1 and looks only at its first entry: a null or empty list hides the dot, a
     * read first entry also hides it, and an unread one is cached and shows it.
     */
    private fun requestMessage() {
        PublicRequestManager.requestMessageList(this, 1) {
            if (it?.list.isNullOrEmpty()) {
                binding.redDotView.gone()
            } else if (it!!.list[0].isRead) {
                binding.redDotView.gone()
            } else {
                unReadMsg = it.list[0]
                binding.redDotView.visible()
            }
        }
    }

    /**
     * Polling on every resume lets the dot catch up after messages are read elsewhere, for example
     * on return from MessageActivity.
     */
    override fun onResume() {
        super.onResume()
        requestMessage()
    }
}
