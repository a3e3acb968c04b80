/*
 * Shows a forum user's homepage: a header with avatar, nickname, signature and counts, above a
 * three-tab pager of published, comment and collect lists. initActivity checks login, reads userId
 * and pageType from the intent, falls back to the logged-in forum user, builds the pager and
 * scroll listener, wires the follow or edit controls by whether the page is one's own, and then
 * calls getUserInfo. getUserInfo fills the header and sets mUserInfo from the "api/v3/user"
 * response. setTopAttentionView and the follow button read mUserInfo, so the button does nothing
 * until a response with code 0 has arrived.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityBbsPersonalHomepageLayoutBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSUserInfo
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.MineCollectFragment
import com.cyvitra.zybox.ui.fragment.MineCommentFragment
import com.cyvitra.zybox.ui.fragment.MinePublishFragment
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import com.cyvitra.zybox.util.BBSCommonAttentionUser
import com.google.gson.reflect.TypeToken

class BBSPersonalHomepageActivity : BaseActivity<ActivityBbsPersonalHomepageLayoutBinding>() {
    /**
     * Pager pages in tab order, filled once in initActivity and read by index by both the adapter
     * and the page listener.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Starts as "", is replaced by the intent extra (which may be null), then by the login user's
     * forum id when null or blank; comparing it with that id decides whether the page is one's
     * own.
     */
    var mUserId: String? = ""
    /**
     * Stays -1 when the extra is absent; here it is only passed to bbsPosterDetail.
     */
    var pageType = -1
    /**
     * Index of the selected page; it starts at 0 and picks the container that scrollableLayout
     * scrolls.
     */
    private var currentIndex = 0
    /**
     * Set only by getUserInfo on code 0; reading it earlier throws
     * UninitializedPropertyAccessException, which is why the follow click checks isInitialized.
     */
    private lateinit var mUserInfo: BBSUserInfo

    override fun initActivity() {
        // Without a login the page closes and opens login, and nothing below is set up.
        if (!UserManager.isLogin()) {
            finish()
            LoginManager.openUserLogin(this)
            return
        }

        val mBBSUser = UserManager.getLoginUser()?.bbsUser
        // A login without a forum user has no id to fall back on or compare against, so the page
        // closes with a toast.
        if (mBBSUser == null) {
            finish()
            ToastUtils.showShort("社区登录失效，请稍后再试")
            return
        }

        intent.apply {
            mUserId = getStringExtra("userId")
            pageType = getIntExtra("pageType", -1)

            // The event gets the raw extras, before the blank-id fallback below, so a missing id
            // is reported as null.
            BBSEventPushManager.bbsPosterDetail(mUserId, pageType)
        }

        // Without a user id, show the logged-in user's own homepage
        if (mUserId.isNullOrBlank()) {
            // The !! cannot fail here, because both early returns above have already been passed.
            mUserId = UserManager.getLoginUser()!!.bbsUser!!.userId
        }

        // The order here is the tab order, and onPageSelected looks pages up by index. Each
        // fragment is cast to ScrollableHelper.ScrollableContainer, so a fragment that does not
        // implement it throws ClassCastException. After a recreation the pager shows the fragments
        // the fragment manager restored under its tags, so those are taken in place of new ones.
        this.fragments.add(restoredPage(0) ?: MinePublishFragment.newInstance(mUserId))
        this.fragments.add(restoredPage(1) ?: MineCommentFragment.newInstance(mUserId))
        this.fragments.add(restoredPage(2) ?: MineCollectFragment.newInstance(mUserId))

        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }

        // FragmentPagerAdapter tags each page it adds as "android:switcher:<pager id>:<position>",
        // which is the tag restoredPage searches for.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]
        }

        // Links the tab layout to the pager, so tab taps and swipes select the same page.
        ViewPager1Delegate.install(binding.viewPager, binding.tabLayout)

        binding.run {
            viewPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    currentIndex = position
                    scrollableLayout.helper.setCurrentScrollableContainer(fragments[currentIndex] as ScrollableHelper.ScrollableContainer)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            // onPageSelected does not fire for the page shown first, so the container for index 0
            // is set directly.
            scrollableLayout.helper.setCurrentScrollableContainer(fragments[currentIndex] as ScrollableHelper.ScrollableContainer)

            scrollableLayout.setOnScrollListener { _, y, h, _ ->
                // Move the tabs into the sticky header once scrolled near the top
                if (y >= h - 100.toPx()) {
                    if (binding.frmTabsSource.childCount > 0) {
                        binding.frmTabsSource.removeAllViews()
                    }

                    if (binding.frmTabsStub.childCount == 0) {
                        binding.frmTabsStub.addView(binding.llTabsSource)
                    }
                } else {
                    if (binding.frmTabsStub.childCount > 0) {
                        binding.frmTabsStub.removeAllViews()
                    }

                    if (binding.frmTabsSource.childCount == 0) {
                        binding.frmTabsSource.addView(binding.llTabsSource)
                    }
                }

                // Fades the sticky bar in over the same range: with a threshold of 700 and y =
                // 350, 350 * 255 / 700 = 127.5, truncated to 127. Past the threshold it is clamped
                // to 255, which is fully opaque white.
                val alphaFloat = y * 255 * 1.0f / (h - 100.toPx())
                var alpha = alphaFloat.toInt()
                if (alpha > 255) alpha = 255
                binding.llSticyTop.setBackgroundColor(Color.argb(alpha, 255, 255, 255))

                // The user strip appears at the same scroll point at which the tabs dock.
                binding.llUser.visibleOrGone(y >= h - 100.toPx())
            }

            llFans.setOnClickListener {
                // mUserId is non-null here because it was filled by the fallback above.
                MyFansListActivity.startMyFansListActivity(this@BBSPersonalHomepageActivity, mUserId!!)
            }

            llFollow.setOnClickListener {
                MyFollowActivity.startMyFollowActivity(this@BBSPersonalHomepageActivity, mUserId!!)
            }

            ivEdit.setOnClickListener {
                startActivity(
                    Intent(
                        this@BBSPersonalHomepageActivity,
                        SettingActivity::class.java
                    )
                )
            }

            llUser.setOnClickListener {

            }
        }

        // On one's own page the edit icon shows and the follow button is hidden; on another user's
        // page it is the reverse.
        if (mUserId == UserManager.getLoginUser()!!.bbsUser!!.userId) {
            binding.ivEdit.visible()
            binding.tvAttention.gone()

            // Refresh avatar and nickname whenever the login user info changes
            receiveEvent<UserInfo> {
                setHeadimgAndNick()
            }
        } else {
            binding.ivEdit.gone()
            binding.tvAttention.visible()
            binding.tvAttention.setOnClickListener {
                // Taps are ignored until getUserInfo has filled mUserInfo.
                if (!::mUserInfo.isInitialized) {
                    return@setOnClickListener
                }
                binding.tvAttention.showLoding()
                // actionType is true when already following, so in that state the tap is an
                // unfollow.
                BBSEventPushManager.bbsPosterAttentionAction(
                    id = mUserId!!,
                    fanNum = mUserInfo.fansCount,
                    actionType = mUserInfo.follow != 0
                )
                // When doAttention calls back, the local follow flag is flipped between 0 and 1
                // and the button is redrawn, without fetching the user again.
                BBSCommonAttentionUser.doAttention(
                    this,
                    binding.tvAttention,
                    mUserInfo.follow != 0,
                    mUserId!!
                ) {
                    if (mUserInfo.follow == 0) {
                        mUserInfo.follow = 1
                    } else {
                        mUserInfo.follow = 0
                    }
                    setTopAttentionView()
                }
            }
        }

        // Runs last so that every view and listener the response touches already exists.
        getUserInfo()
    }

    /** The page the pager adapter added at [position] before a recreation, if any. */
    private fun restoredPage(position: Int): Fragment? =
        supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:$position")

    /**
     * Fills both avatar views and both nickname views from the login user rather than from
     * mUserInfo, so a UserInfo event can refresh them without a network call.
     */
    private fun setHeadimgAndNick(){
        binding.headIcon2.loadAvatar(
            UserManager.getLoginUser()?.avatar,
            placeholder = R.mipmap.ic_default_avatar,
        )

        binding.imgHeader.loadAvatar(
            UserManager.getLoginUser()?.avatar,
            30,
            placeholder = R.mipmap.ic_default_avatar,
        )

        binding.tvNick.text = UserManager.getLoginUser()?.nickname
        binding.tvNickname.text = UserManager.getLoginUser()?.nickname
    }
    /**
     * Measures the time from request to parsed response, e.g. 1234 ms becomes "1.23", and reports
     * it for any parsed response, even when code is not 0. onError is empty, so a failed request
     * leaves the header and the stats untouched.
     */
    private fun getUserInfo() {
        var startTime = System.currentTimeMillis()
        AFApiCore.bbsGetRequest(
            "api/v3/user",
            hashMapOf(
                "userId" to mUserId,
                "likeCount" to "1"
            ),
            LifecyclePlainTextResult2(this@BBSPersonalHomepageActivity, object :
                HttpX.IPlainTextResult {
                override fun onResult(json: String?) {
                    val result = GsonUtils.getGson()
                        .fromJson<BBSApiResult<BBSUserInfo>>(
                            json,
                            object : TypeToken<BBSApiResult<BBSUserInfo>>() {
                            }.type
                        )

                    // Only code 0 updates mUserInfo and the header; any other code leaves the
                    // layout's defaults in place.
                    if (result.code == 0) {
                        mUserInfo = result.data
                        setTopAttentionView()

                        // One's own page shows the login user's avatar and nickname, while another
                        // user's page uses the response's avatarUrl and nickname.
                        if (mUserId == UserManager.getLoginUser()!!.bbsUser!!.userId) {
                            setHeadimgAndNick()
                        } else {
                            binding.headIcon2.loadAvatar(
                                result.data.avatarUrl,
                                placeholder = R.mipmap.ic_default_avatar,
                            )

                            binding.imgHeader.loadAvatar(
                                result.data.avatarUrl,
                                30,
                                placeholder = R.mipmap.ic_default_avatar,
                            )

                            binding.tvNick.text = result.data.nickname
                            binding.tvNickname.text = result.data.nickname
                        }

                        // A null or blank signature shows the same fallback text in both
                        // description views.
                        binding.tvUserDesc.text =
                            if (result.data.signature.isNullOrBlank()) "这个人很懒，什么也没留下~" else result.data.signature
                        binding.tvDesc.text =
                            if (result.data.signature.isNullOrBlank()) "这个人很懒，什么也没留下~" else result.data.signature
                        binding.tvFansNum.text = result.data.fansCount.toString()
                        binding.tvFollowNum.text = result.data.followCount.toString()
                        binding.tvLikeNum.text = result.data.totalLikeCount.toString()
                        binding.tvForwardNum.text = result.data.repostCount.toString()
                        // When regLocation is null, the location view keeps its layout text.
                        result.data.regLocation?.run {
                            binding.tvLocation.text = "$province·$city"
                        }
                    }

                    val costTimeInSeconds =
                        String.format("%.2f", (System.currentTimeMillis() - startTime) / 1000.0)
                    StatisticManager.userProfileView(costTimeInSeconds)
                    startTime = 0
                }

                override fun onError(code: Int, err: String?) {
                }
            })
        )
    }

    /**
     * Does nothing on one's own page. Otherwise follow == 0 gives the not-yet-following text, text
     * color, background and left icon, and any other value gives the following versions.
     */
    private fun setTopAttentionView() {
        if (mUserId == UserManager.getLoginUser()!!.bbsUser!!.userId) {
            return
        }

        binding.tvAttention.setTvText(
            if (mUserInfo.follow == 0) "关注" else "已关注",
            if (mUserInfo.follow == 0) resources.getColor(R.color.color_F58822) else resources.getColor(
                R.color.color_868891
            )
        )

        binding.tvAttention.setBgColor(
            if (mUserInfo.follow == 0) resources.getColor(R.color.main_color_trans15) else resources.getColor(
                R.color.color_F8F9FE
            )
        )

        binding.tvAttention.setTvTextCompoundDrawables(
            if (mUserInfo.follow == 0) R.drawable.icon_attention_personal else R.drawable.icon_attention_personal_done,
            0,
            0,
            0
        )
    }


    /**
     * Forwards to scrollableLayout, so other code can turn the outer header scrolling on or off.
     */
    fun setScrollableViewIsCanScroll(canScroll: Boolean) {
        binding.scrollableLayout.setCanScroll(canScroll)
    }

    companion object {
        /**
         * The default pageType of -1 matches the default that initActivity reads with getIntExtra.
         */
        fun startBBSPersonalHomepageActivity(
            context: Context,
            userId: String,
            pageType: Int = -1
        ) {
            context.startActivity(Intent(context, BBSPersonalHomepageActivity::class.java)
                .putExtra("userId", userId).putExtra("pageType", pageType))
        }
    }

}
