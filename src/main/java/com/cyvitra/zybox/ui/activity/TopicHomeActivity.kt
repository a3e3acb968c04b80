/*
 * Shows one topic's home page: a blurred header, a follow button and three TopicFragment lists in
 * a ViewPager tied to tabs. Setup runs in a fixed order: initActivity reads the topic id, builds
 * the pages and wires scrolling, then calls loadData; a successful response fills the lateinit
 * topicHome and calls initViewsData. initViewsData renders the header and follow state, then
 * requests the current user, and shows the edit button for group id 1. Click handlers read the
 * shared topicHome and guard against it not being loaded yet. The follow button calls doAttention,
 * which changes the local followStatus only after the server returns code 0.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTopicHomepageBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.fastBlur
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSUserInfo
import com.cyvitra.zybox.model.TopicHead
import com.cyvitra.zybox.model.TopicHome
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.EditTopicDialog
import com.cyvitra.zybox.ui.fragment.TopicFragment
import com.lxj.xpopup.XPopup

class TopicHomeActivity : BaseActivity<ActivityTopicHomepageBinding>() {

    /**
     * Each value becomes one fragment's "type" argument, in this order, so it also sets the tab
     * order.
     */
    private val typeArr = arrayListOf(3, 1, 2)
    private lateinit var fragments: ArrayList<TopicFragment>
    private lateinit var topicHome: TopicHome
    private lateinit var topicId: String
    private var categoryId: String? = null
    /**
     * Index of the selected page; it picks which fragment receives nested-scroll control.
     */
    private var currentIndex = 0
    /**
     * Filled from the user-info response; only its group is read, to decide whether editing is
     * shown.
     */
    private var mUserInfo: BBSUserInfo? = null

    companion object {
        /**
         * A null categoryId is still put as an extra, so the activity reads it back as null.
         */
        fun startTopicHomeActivity(
            context: Context,
            topicId: String,
            categoryId: String? = null
        ) {
            val intent = Intent(context, TopicHomeActivity::class.java)
            intent.putExtra("topicId", topicId)
            intent.putExtra("categoryId", categoryId)
            context.startActivity(intent)
        }
    }

    override fun initActivity() {
        intent?.extras?.let {
            topicId = it.getString("topicId", null)
            categoryId = it.getString("categoryId", null)
        }
        // An empty topic id closes the screen and shows a short toast before any page or request
        // is created.
        if (topicId.isEmpty()) {
            finish()
            ToastUtils.showShort("话题参数有误")
            return
        }

        // Each fragment gets its own Bundle with the type, topicId and categoryId, so pages differ
        // only by type.
        fragments = ArrayList()
        for (type in typeArr) {
            val fragment = TopicFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putInt("type", type)
            fragment.arguments?.putString("topicId", topicId)
            fragment.arguments?.putString("categoryId", categoryId)
            fragments.add(fragment)
        }
        binding.tvAttentionTopicTop.setLightStyle()
        binding.tvAttentionTopicTop.clickListener {
            // Clicks that arrive before the first successful load are ignored, because topicHome
            // is not yet assigned.
            if (!::topicHome.isInitialized) return@clickListener
            // Requests the opposite of the current status; both result paths of doAttention clear
            // the loading state.
            binding.tvAttentionTopicTop.showLoding()
            doAttention(!topicHome.topicExtend!!.followStatus)
        }
        binding.ivCreate.clickListener {
            // With a loaded header, the publish screen is opened with the topic's content
            // prefilled; otherwise it opens without a topic. The first pageData element is cast to
            // TopicHead.
            if (::topicHome.isInitialized && topicHome.pageData.isNotEmpty()) {
                val topicHead = topicHome.pageData[0] as TopicHead
                PublishTopicMixActivity.startPublishTopicMixActivity(
                    this@TopicHomeActivity, topic = topicHead.content
                )
            } else {
                startActivity(
                    Intent(
                        this@TopicHomeActivity,
                        PublishTopicMixActivity::class.java
                    )
                )
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        // A fixed adapter over the prebuilt fragment list; pages are never created or replaced
        // later.
        binding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
        // The limit equals the page count, so all three fragments stay alive while the user
        // switches tabs.
        binding.viewPager.offscreenPageLimit = fragments.size
        ViewPager1Delegate.install(binding.viewPager, binding.tabs, false)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
            // Keeps currentIndex in step with the pager and moves nested scrolling to the list
            // that is now visible.
            override fun onPageSelected(position: Int) {
                currentIndex = position
                binding.scrollableLayout.helper.setCurrentScrollableContainer(fragments[currentIndex])
            }
        })
        // Points nested scrolling at page 0 at startup, because the pager sends no selection event
        // for its initial page.
        binding.scrollableLayout.helper.setCurrentScrollableContainer(fragments[currentIndex])
        // The compact title is shown while y is at or above oldY and hidden when y drops below it.
        binding.scrollableLayout.setOnScrollListener { _, y, oldY, _ ->
            binding.tvTopicTitle.visibleOrGone(y >= oldY)
        }
        // Passes the layout's can-scroll flag to the current page's list only, using currentIndex.
        binding.scrollableLayout.helper.setScrollableContainerCanScroll {
            fragments[currentIndex].setCanRvScroll(it)
        }
        // The edit button stays hidden until the user-info response confirms group id 1.
        binding.imgEdit.gone()
        // Called last, so the fragments and listeners exist before the response runs
        // initViewsData.
        loadData()
    }

    /**
     * Called only after topicHome is assigned. It expects the first pageData element to be a
     * TopicHead and topicExtend to be non-null.
     */
    private fun initViewsData() {
        binding.tvTopicTitle.visibility = View.GONE
        if (topicHome.pageData.isNotEmpty()) {
            val topicHead = topicHome.pageData[0] as TopicHead
            binding.tvTopicTitle.text = topicHead.content
            binding.tvTitleTopicTop.text = topicHead.content
            binding.tvSubtitleTopicTop.text = topicHead.description
            binding.tvScanCount.text = "浏览量：${topicHead.viewCount}"
            binding.tvTopicCount.text = "帖子数：${topicHead.threadCount}"
            val topCover = topicHead.cover
            if (!topCover.isNullOrBlank()) {
                val imageUrl = if (topCover.startsWith("http")) topCover else "https:$topCover"
                binding.imgTopicTop.loadCorner(imageUrl, placeholder = R.mipmap.topic_list_default)
                binding.bg.fastBlur(imageUrl)
            } else {
                // A null or blank cover falls back to the default image for both the header and
                // the blurred background.
                binding.imgTopicTop.setImageResource(R.mipmap.topic_list_default)
                binding.bg.fastBlur(ImageUtils.getBitmap(R.mipmap.topic_list_default))
            }
        }
        initAttentionView()
        // Needs a logged-in user, because loginUser is force-unwrapped to supply the userId.
        AFApiCore.bbsGetRequest(
            "api/v3/user",
            hashMapOf(Pair("userId", UserManager.loginUser!!.bbsUser?.userId)),
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onResult(responseString: String?) {
                    val apiResult = GsonUtils.getGson().fromJson<BBSApiResult<BBSUserInfo>>(
                        responseString,
                        InitViewsDataApiResultType().type
                    )
                    if (apiResult.code == 0) {
                        mUserInfo = apiResult.data
                        // Only group id 1 gets the edit button; any other group, or a non-zero
                        // code, leaves it hidden.
                        if (mUserInfo?.group != null && mUserInfo?.group?.groupId == 1) {
                            binding.imgEdit.visible()
                            // pageData is read again at click time, so the dialog always opens
                            // with the latest header values.
                            binding.imgEdit.setOnClickListener {
                                if (topicHome.pageData.isEmpty()) return@setOnClickListener
                                val topicHead = topicHome.pageData[0] as TopicHead
                                // The callback updates both the views and the in-memory topicHead,
                                // so reopening the dialog shows the edited cover and description.
                                XPopup.Builder(this@TopicHomeActivity)
                                    .enableDrag(false)
                                    .asCustom(
                                        EditTopicDialog(
                                            this@TopicHomeActivity,
                                            topicId = topicId,
                                            topicTitle = topicHead.content,
                                            topicDesc = topicHead.description,
                                            topicCover = topicHead.cover,
                                            editCallback = { cover, presenter ->
                                                binding.imgTopicTop.loadCorner(
                                                    cover,
                                                    placeholder = R.mipmap.topic_list_default
                                                )
                                                binding.bg.fastBlur(cover)
                                                binding.tvSubtitleTopicTop.text = presenter
                                                topicHead.cover = cover!!
                                                topicHead.description = presenter!!
                                            },
                                        )
                                    ).show()
                            }
                        }
                    }
                }

                // A failure is ignored, so the edit button stays hidden.
                override fun onError(errCode: Int, errMsg: String?) {

                }
            })
        )
    }

    fun loadData() {
        // params is null only for an empty topic id, a case initActivity has already closed.
        var params: HashMap<String, Any>? = null
        if (topicId.isNotEmpty()) {
            params = hashMapOf<String, Any>("filter[topicId]" to topicId)
        }
        AFApiCore.bbsGetRequest(
            "api/v3/hot_topics.list", params,
            LifecyclePlainTextResult2(this@TopicHomeActivity, object : HttpX.IPlainTextResult {
                override fun onResult(responseString: String?) {
                    LogUtils.e(responseString)
                    val apiResult = GsonUtils.getGson().fromJson<BBSApiResult<TopicHome>>(
                        responseString,
                        LoadDataApiResultType().type
                    )
                    // A non-zero code returns without a message and leaves topicHome unassigned,
                    // so the follow and create handlers keep using their not-loaded paths.
                    if (apiResult.code != 0) return
                    // Each successful load replaces topicHome and reruns initViewsData, which
                    // requests the user again.
                    topicHome = apiResult.data
                    initViewsData()
                }

                override fun onError(errCode: Int, errMsg: String?) {}
            })
        )
    }

    /**
     * Renders the button from followStatus alone: when true, it shows the followed label, the
     * has-attention icon and alpha 0.5; when false, the follow label, the white icon and alpha 1.
     */
    private fun initAttentionView() {
        binding.tvAttentionTopicTop.setTvText(
            if (topicHome.topicExtend!!.followStatus) "已关注" else "关注",
            resources.getColor(R.color.white)
        )
        binding.tvAttentionTopicTop.setTvTextCompoundDrawables(
            if (topicHome.topicExtend!!.followStatus) R.drawable.icon_has_attention else R.drawable.icon_attention_white,
            0,
            0,
            0
        )
        binding.tvAttentionTopicTop.alpha = if (topicHome.topicExtend!!.followStatus) {
            0.5f
        } else {
            1f
        }
    }

    /**
     * The server is sent type "1" to follow and "2" to unfollow, for this topicId.
     */
    private fun doAttention(attention: Boolean) {
        AFApiCore.bbsPostRequest(
            "api/v3/topic/follow",
            hashMapOf(
                Pair("topic_id", topicId),
                Pair("type", if (attention) "1" else "2"),
            ),
            LifecyclePlainTextResult(this, object : com.zenvono.libx.HttpX.IPlainTextResult {
                override fun onResult(responseString: String?) {
                    LogUtils.e(responseString)
                    // Loading ends before parsing, so the button recovers even when the server
                    // returns an error code.
                    binding.tvAttentionTopicTop.finishLoading()
                    val apiResult = GsonUtils.getGson().fromJson<BBSApiResult<Any?>>(
                        responseString,
                        DoAttentionApiResultType().type
                    )
                    // On a non-zero code the server message is shown and followStatus stays
                    // unchanged.
                    if (apiResult.code != 0) {
                        ToastUtils.showShort(apiResult.message)
                        return
                    }
                    // The local state is flipped instead of read back from the server, then the
                    // button is redrawn from it.
                    topicHome.topicExtend!!.followStatus = !topicHome.topicExtend!!.followStatus
                    initAttentionView()
                }

                // A transport error shows its message and leaves followStatus as it was.
                override fun onError(errCode: Int, errMsg: String?) {
                    ToastUtils.showShort(errMsg)
                    binding.tvAttentionTopicTop.finishLoading()
                }
            })
        )
    }
}
