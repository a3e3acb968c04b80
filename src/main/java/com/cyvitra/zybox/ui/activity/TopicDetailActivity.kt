/*
 * Shows one forum thread, or a repost of one, with its author, content, optional video, picture
 * list, linked game download and two comment tabs. initActivity checks the thread id and login,
 * wires every button and calls loadData, which requests the game package alongside the thread
 * detail. For a repost, the repost detail is fetched first and only then the source thread,
 * because rendering reads both. Once the thread arrives, initViewsData fills the views, initPages
 * builds the comment tabs, the author profile is fetched for the follow button when someone else
 * wrote it, and the view count is requested. Most button handlers return early until
 * mTopicDetailModel is set.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.cyvitra.zybox.Constants
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTopicDetailBinding
import com.cyvitra.zybox.databinding.ItemHometopicBannerItemBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSUserInfo
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.CommentReply
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.TopicCommentData
import com.cyvitra.zybox.model.UpImage
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.BBSShareDialog
import com.cyvitra.zybox.ui.dialog.PublishCommentDialog
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.ui.fragment.TopicCommentsFragment
import com.cyvitra.zybox.ui.view.VerticalImageSpan
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.util.BBSCommonAttentionUser
import com.cyvitra.zybox.util.DateTimeUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import java.util.regex.Pattern

class TopicDetailActivity : BaseActivity<ActivityTopicDetailBinding>() {

    companion object {
        /**
         * Page template for the web view. The thread HTML is put in with String.replace, not
         * String.format, because the CSS holds "100% !" and "200%", which a format call would try
         * to read as format specifiers. The CSS stretches images to full width, doubles the line
         * height and colours span, TOPIC and em text orange.
         */
        const val cssStyle =
            "<html><head><style>img{width:100% !important;} p{line-height:200%} span,TOPIC,em{ color: #F58822; font-style: normal;}</style></head><body style='margin:0;padding:0'>%s</body></html>"
        /**
         * Shared by every instance and overwritten on each launch, so only the latest start's
         * callback is kept. The source-card launch at 677 passes none and resets it to null. It
         * is cleared when the screen that received it finishes.
         */
        var mDeleteThreadCallback: (() -> Unit)? = null

        /**
         * Plain launch with no callback: it forwards a null post id, isTransfer false and a null
         * callback.
         */
        fun startTopicDetailActivity(
            context: Context,
            threadId: String?,
            pageType: Int = -1,
            categoryId: Int = -1
        ) {
            startTopicDetailActivity(
                context,
                threadId,
                null,
                false,
                null,
                pageType,
                categoryId
            )
        }

        /**
         * Same as the plain launch, but with a callback that the detail screen keeps for the
         * thread it opens.
         */
        fun startTopicDetailActivity(
            context: Context,
            threadId: String?,
            deleteThreadCallback: (() -> Unit)?,
            pageType: Int = -1,
            categoryId: Int = -1
        ) {
            startTopicDetailActivity(
                context,
                threadId,
                null,
                false,
                deleteThreadCallback,
                pageType,
                categoryId
            )
        }

        /**
         * Main launcher that the other two forward to. The callback goes into the companion field
         * and is not put in the Intent. The five extras written here are read back under the same
         * keys by initActivity. A pageType of -1 tells initActivity to skip the detail-start
         * report.
         */
        fun startTopicDetailActivity(
            context: Context,
            threadId: String?,
            postId: String?,
            isTransfer: Boolean = false,
            deleteThreadCallback: (() -> Unit)? = null,
            pageType: Int = -1,
            categoryId: Int = -1
        ) {
            mDeleteThreadCallback = deleteThreadCallback
            context.startActivity(Intent(context, TopicDetailActivity::class.java).apply {
                putExtra("threadId", threadId)
                putExtra("isTransfer", isTransfer)
                putExtra("postId", postId)
                putExtra("pageType", pageType)
                putExtra("categoryId", categoryId)
            })
        }

        /**
         * Value of BBSUserInfo.follow that means the viewer does not follow the author. The follow
         * toggle switches between this and 1.
         */
        const val TAG_NOT_FOLLOW = 0
    }

    /**
     * Set from the extras in initActivity. Every request on this screen is keyed by it, and it is
     * sent with every analytics report.
     */
    private lateinit var mThreadId: String
    /**
     * True when the screen shows a repost. The repost detail then comes from
     * mTransferThreadDetail, and mTopicDetailModel holds the thread being reposted.
     */
    var mIsTransfer = false
    /**
     * Id of the repost. It is sent to the repost detail request, to the like request in repost
     * mode and to each comment fragment.
     */
    private var mPostId: String? = ""
    private var mCategoryId = -1
    lateinit var fragments: ArrayList<TopicCommentsFragment>
    /**
     * Assigned only by getUserInfo. The follow button is shown only from setTopAttentionView,
     * which runs after that assignment, so clicks on the button always find it set.
     */
    private lateinit var mUserInfo: BBSUserInfo
    /**
     * Assigned only when the game package response has a non-empty download_url. initGameViews is
     * called right after, and nowhere else.
     */
    private lateinit var mTopicDetailGameInfo: GameEntity
    var mTransferThreadDetail: BbsThreadModel.BbsTransferThreadDetail? = null
    /**
     * Created only when a playable video is found. onDestroy also uses its presence to decide
     * whether to release the player.
     */
    private var orientationUtils: OrientationUtils? = null
    /**
     * Set once the video reports onPrepared. Together with isPause, it gates rotation handling in
     * onConfigurationChanged.
     */
    private var isPlay = false
    private var isPause = false
    /**
     * Null until the thread detail arrives. The click handlers use the null check as a "not loaded
     * yet" guard.
     */
    var mTopicDetailModel: BbsThreadModel.BbsThreadItem? = null
    private var pageType = -1
    override fun initActivity() {
        intent?.extras?.apply {
            // The extras are read in the same keys and types that startTopicDetailActivity wrote
            // them.
            mThreadId = getString("threadId", null)
            mIsTransfer = getBoolean("isTransfer", false)
            mPostId = getString("postId", null)
            pageType = getInt("pageType", -1)
            mCategoryId = getInt("categoryId", -1)
            // The detail-start event is reported only when the caller passed a page type.
            if (pageType != -1) {
                BBSEventPushManager.bbsPostDetailStart(pageType, mThreadId, mCategoryId)
            }
        }
        // Leaving here means no listeners are set and nothing is loaded. The login screen opens
        // only when the cause is a missing login; an empty thread id just closes the screen.
        if (mThreadId.isEmpty() || !UserManager.isLogin()) {
            finish();if (!UserManager.isLogin()) {
                LoginManager.openUserLogin(this@TopicDetailActivity)
            }; return
        }
        // Reports the detail-close event with the same page type, thread and category as the start
        // event, then finishes.
        binding.ivBack.setOnClickListener {
            BBSEventPushManager.bbsPostDetailClose(pageType, mThreadId, mCategoryId)
            ActivityUtils.finishActivity(this@TopicDetailActivity, true)
        }
        // Opens the author's homepage. That is the repost author in repost mode and the thread
        // author otherwise.
        addViewsClickListener(binding.imgHeader, binding.llUser) {
            if (mTopicDetailModel == null) return@addViewsClickListener
            BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                this@TopicDetailActivity,
                if (mIsTransfer) mTransferThreadDetail?.userId.toString()
                else mTopicDetailModel?.userId.toString(), 2
            )
        }
        // The attention button is visible only after getUserInfo has set mUserInfo. Both the
        // report and doAttention receive the follow state as it was before this click.
        binding.tvAttentionTopicDetail.setOnClickListener {
            binding.tvAttentionTopicDetail.showLoding()
            // The id is taken from the repost author in repost mode and from the thread author
            // otherwise, matching whose profile getUserInfo loaded.
            val userId = if (mIsTransfer) mTransferThreadDetail?.userId
            else mTopicDetailModel?.userId.toString()
            BBSEventPushManager.bbsPosterAttentionAction(
                id = userId!!,
                fanNum = mUserInfo.fansCount,
                actionType = mUserInfo.follow != TAG_NOT_FOLLOW
            )
            BBSCommonAttentionUser.doAttention(
                this@TopicDetailActivity, binding.tvAttentionTopicDetail, mUserInfo.follow != TAG_NOT_FOLLOW,
                userId
            ) {
                // The callback flips the local flag between TAG_NOT_FOLLOW and 1 and restyles the
                // button, so the next click sends the opposite action without reloading the
                // profile.
                if (mUserInfo.follow == TAG_NOT_FOLLOW) {
                    mUserInfo.follow = 1
                } else {
                    mUserInfo.follow = TAG_NOT_FOLLOW
                }
                setTopAttentionView()
            }
        }
        // Commenting is refused until the thread is loaded, and a toast is shown when replies are
        // closed on it.
        binding.tvSendComment.setOnClickListener {
            if (mTopicDetailModel == null) return@setOnClickListener
            if (mTopicDetailModel != null && mTopicDetailModel?.isCloseReply == true) {
                ToastUtils.showShort(getString(R.string.close_reply_tips));return@setOnClickListener
            }
            XPopup.Builder(this@TopicDetailActivity).enableDrag(false).asCustom(
                if (!mIsTransfer) {
                    // For a normal thread, the dialog posts a comment on the thread. Its result is
                    // cast to TopicCommentData and added to the tab that is currently selected.
                    PublishCommentDialog(
                        this@TopicDetailActivity,
                        mTopicDetailModel?.threadId.toString()
                    ) {
                        // fragments is filled in the same response handler that sets
                        // mTopicDetailModel, so it exists once the null guard above has passed.
                        fragments[currentIndex].addComment(it as TopicCommentData)
                        //发布评论之后添加评论上报点
                        BBSEventPushManager.bbsPostAction(
                            4,
                            mThreadId,
                            4
                        )
                        // Sends the thread model as a channel event, so other screens listening
                        // for it can refresh.
                        mTopicDetailModel?.let { model -> sendEvent(model) }
                    }
                } else {
                    // In repost mode, the dialog posts a reply to the repost, addressed to the
                    // repost author's nickname. Its result is added to the current tab as a
                    // CommentReply.
                    PublishCommentDialog(
                        this@TopicDetailActivity,
                        mThreadId,
                        mTransferThreadDetail?.id!!,
                        mTransferThreadDetail?.user!!.nickname,
                        PublishCommentDialog.TYPE_REPLY
                    ) {
                        fragments[currentIndex].addComment(it as CommentReply)
                        //发布评论之后添加评论上报点
                        BBSEventPushManager.bbsPostAction(
                            4,
                            mThreadId,
                            4
                        )
                        mTopicDetailModel?.let { model -> sendEvent(model) }
                    }
                }
            ).show()
        }

        // Opens the share dialog for the loaded thread. It handles deletion and the
        // open/close-replies toggle.
        binding.ivMore.setOnClickListener {
            if (mTopicDetailModel == null) return@setOnClickListener
            createDialog(this@TopicDetailActivity)
                .asCustom(
                    BBSShareDialog(
                        this@TopicDetailActivity,
                        mTopicDetailModel,
                        deleteAction = { isDeleteSuccess ->
                            // 判断是否删除成功，删除成功则更新列表
                            if (isDeleteSuccess) {
                                // After a successful delete, the model is sent as an event so
                                // listening lists can update, and then this screen finishes.
                                sendEvent(mTopicDetailModel!!)
                                ActivityUtils.finishActivity(this@TopicDetailActivity, true)
                            }
                        })
                    { isOpreateSuccess ->
                        if (isOpreateSuccess) {
                            // After a successful operation, the local isCloseReply flag is
                            // flipped, so the comment button enforces the new state. The fragments
                            // keep the value they were created with.
                            mTopicDetailModel!!.isCloseReply =
                                !mTopicDetailModel!!.isCloseReply
                        }
                    }
                )
                .show()
        }
        // Opens the repost dialog for the loaded thread and then reports the action. The third
        // report argument differs by button: 1 for like, 2 here, 3 for collection, 4 after a
        // comment.
        binding.tvTransferBottom.setOnClickListener {
            if (mTopicDetailModel == null) return@setOnClickListener
            XPopup.Builder(this@TopicDetailActivity).enableDrag(false).asCustom(
                TransferThreadDialog(
                    this@TopicDetailActivity,
                    mTopicDetailModel!!,
                    mIsTransfer,
                    mPostId,
                    null
                )
            ).show()
            BBSEventPushManager.bbsPostAction(
                4,
                mThreadId,
                2
            )
        }

        // Sends the opposite of the current like state. The UI update is left to LikeCallback,
        // which is bound to this activity's lifecycle.
        binding.tvLikeBottom.setOnClickListener {
            if (mTopicDetailModel == null) return@setOnClickListener
            // For a normal thread, the thread id and its post id are sent. For a repost, only the
            // repost's post id and its likeStatus are used.
            val likeParams = if (!mIsTransfer) {
                hashMapOf(
                    "id" to mThreadId,
                    "postId" to mTopicDetailModel?.postId.toString(),
                    "data[attributes][isLiked]" to if (!mTopicDetailModel!!.isLike) "true" else "false"
                )
            } else {
                hashMapOf(
                    "postId" to mPostId,
                    "data[attributes][isLiked]" to if (!mTransferThreadDetail!!.likeStatus!!) "true" else "false"
                )
            }
            AFApiCore.bbsPostRequest(
                "api/v3/posts.update",
                likeParams,
                LifecyclePlainTextResult(this@TopicDetailActivity, LikeCallback(this@TopicDetailActivity))
            )
            // 点赞上报点
            BBSEventPushManager.bbsPostAction(
                4,
                mThreadId,
                1
            )
        }

        // Initial state before any response arrives: the game card and the more menu stay hidden
        // until their data loads. Title and repost tag are exclusive, and the source card shows
        // only for reposts.
        binding.viewGameInfo.gone()
        binding.ivMore.gone()
        binding.tvTitle.visibleOrGone(!mIsTransfer)
        binding.tvTransferTag.visibleOrGone(mIsTransfer)
        binding.layoutSource.viewSourceRoot.visibleOrGone(mIsTransfer)
        loadData()
    }

    /**
     * Starts two independent requests: the thread detail chain, and the game package linked to the
     * thread. Their responses can arrive in either order, and the game request never touches the
     * thread fields.
     */
    fun loadData(){
        getThreadDetail()
        AFApiCore.bbsGetRequest(
            "api/v3/thread.game_box.package",
            hashMapOf("threadId" to mThreadId),
            LifecyclePlainTextResult2(this@TopicDetailActivity, object :
                HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String) {
                }

                override fun onResult(result: String) {
                    val apiResult =
                        GsonUtils.getGson().fromJson<BBSApiResult<GameEntity>>(
                            result,
                            object : TypeToken<BBSApiResult<GameEntity>>() {}.type
                        )
                    // The game card is shown only when the package has a non-empty download_url.
                    // Errors and empty packages leave it hidden.
                    if (apiResult.data.download_url.isNullOrEmpty().not()) {
                        mTopicDetailGameInfo = apiResult.data
                        binding.viewGameInfo.visible()
                        initGameViews()
                    }
                }
            })
        )
    }

    /**
     * Chooses the loading chain. A repost first loads its own detail and then the source thread. A
     * normal thread loads the thread directly and shows the more menu and collection button right
     * away.
     */
    private fun getThreadDetail() {
        if (mIsTransfer) {
            binding.tvCollection.gone()
            AFApiCore.bbsGetRequest(
                "api/v3/repost.detail",
                hashMapOf("threadId" to mThreadId, "postId" to mPostId),
                LifecyclePlainTextResult2(
                    this@TopicDetailActivity, object :
                        HttpX.IPlainTextResult {
                        override fun onError(code: Int, message: String) {
                            ToastUtils.showShort(message)
                            // Error code -4004 closes the screen after the message toast. Other
                            // errors only show the toast.
                            if (code == -4004) {
                                finish()
                            }
                        }

                        override fun onResult(result: String) {
                            val apiResult = GsonUtils.getGson()
                                .fromJson<BBSApiResult<BbsThreadModel.BbsTransferThreadDetail>>(
                                    result,
                                    object : TypeToken<BBSApiResult<BbsThreadModel.BbsTransferThreadDetail>>() {}.type
                                )
                            // Any response code other than 0 is dropped without a message, and the
                            // source thread is not loaded.
                            if (apiResult.code == 0) {
                                mTransferThreadDetail =
                                    apiResult.data as BbsThreadModel.BbsTransferThreadDetail
                                // Paragraph tags are removed before Html.fromHtml. This keeps the
                                // repost text from getting the block spacing that each paragraph
                                // would add.
                                binding.tvDesc.text = Html.fromHtml(
                                    mTransferThreadDetail?.content?.replace("<p>", "")
                                        ?.replace("</p>", "")
                                )
                                // Hidden until the author profile loads. setTopAttentionView makes
                                // it visible again.
                                binding.tvAttentionTopicDetail.gone()
                                binding.imgHeader.loadAvatar(
                                    mTransferThreadDetail?.user?.avatar,
                                    30,
                                )
                                binding.tvNick.text = mTransferThreadDetail?.user?.nickname
                                binding.tvUserDesc.visibleOrGone(
                                    mTransferThreadDetail?.user?.signature.isNullOrBlank().not()
                                )
                                binding.tvUserDesc.text = mTransferThreadDetail?.user?.signature
                                // When the repost author is someone else, the profile is fetched
                                // for the follow button. When the logged-in user wrote it, the
                                // more menu is shown instead.
                                if (UserManager.getLoginUser() != null &&
                                    UserManager.getLoginUser()?.bbsUser != null &&
                                    UserManager.getLoginUser()?.bbsUser?.userId != (mTransferThreadDetail?.userId)
                                ) {//不是当前用户
                                    getUserInfo(mTransferThreadDetail?.userId)
                                } else {//自己发的
                                    binding.ivMore.visible()
                                }
                                // Loads the source thread only after the repost detail is set.
                                getSourceThreadDetail()
                            }
                        }
                    })
            )
        } else {//正常帖子
            // A normal thread always shows the more menu here, whether or not the viewer wrote it.
            binding.ivMore.visible()
            binding.tvCollection.visible()
            getSourceThreadDetail()
        }
    }

    private fun getSourceThreadDetail() {
        // Fetches the thread by mThreadId. In repost mode this is the reposted thread shown in the
        // source card. initViewsData reads mTransferThreadDetail without a null check in repost
        // mode, which is why this runs only after the repost detail has been stored.
        AFApiCore.bbsGetRequest(
            "api/v3/thread.detail",
            hashMapOf("threadId" to mThreadId),
            LifecyclePlainTextResult2(this@TopicDetailActivity,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, message: String) {
                        ToastUtils.showShort(message)
                        if (code == -4004) {
                            finish()
                        }
                    }

                    override fun onResult(result: String) {
                        val apiResult =
                            GsonUtils.getGson()
                                .fromJson<BBSApiResult<BbsThreadModel.BbsThreadItem>>(
                                    result,
                                    object : TypeToken<BBSApiResult<BbsThreadModel.BbsThreadItem>>() {}.type
                                )
                        // On success, the order is model, then views, then tabs, then author
                        // profile, then view count. initViewsData and initPages both read the
                        // model just stored.
                        if (apiResult.code == 0) {
                            mTopicDetailModel = apiResult.data as BbsThreadModel.BbsThreadItem
                            initViewsData()
                            initPages()
                            // The author profile is fetched only for a normal thread written by
                            // someone else. In repost mode, the profile fetched is the repost
                            // author's, from getSourceThreadDetail's caller.
                            if ((!mIsTransfer && UserManager.getLoginUser() != null &&
                                        UserManager.getLoginUser()?.bbsUser != null && UserManager.getLoginUser()?.bbsUser?.userId != (mTopicDetailModel?.userId.toString()))
                            ) {//不是我自己发的帖子
                                getUserInfo(mTopicDetailModel?.userId.toString())
                            }
                            threadViewCount()
                        } else {
                            ToastUtils.showShort(apiResult.message)
                        }
                    }
                })
        )
    }

    private fun getUserInfo(userId: String?) {
        // Errors are ignored, so the follow button stays hidden. On a response, the profile is
        // stored and the button is shown and styled.
        AFApiCore.bbsGetRequest(
            "api/v3/user",
            hashMapOf("userId" to userId),
            LifecyclePlainTextResult2(this@TopicDetailActivity, object :
                HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String) {
                }

                override fun onResult(result: String) {
                    val apiResult =
                        GsonUtils.getGson().fromJson<BBSApiResult<BBSUserInfo>>(
                            result,
                            object : TypeToken<BBSApiResult<BBSUserInfo>>() {}.type
                        )
                    mUserInfo = apiResult.data as BBSUserInfo
                    setTopAttentionView()
                }
            })
        )
    }

    /**
     * 内容浏览总次数
     */
    private fun threadViewCount(){
        // Requests the view count for this thread. ThreadViewCountCallback handles the response
        // through a wrapper tied to this activity.
        AFApiCore.bbsGetRequest(
            "api/v3/view.count",
            hashMapOf("threadId" to mThreadId),
            LifecyclePlainTextResult2(this, ThreadViewCountCallback())
        )
    }

    private fun initViewsData() {
        // Collects the thread's pictures. They are shown as a list for a normal thread; for a
        // repost, the first one is used as the source card icon.
        var picUrlBeans = ArrayList<UpImage>()
        // The structured content is a map keyed by string. The "101" entry holds a list of picture
        // objects, and the "103" entry holds one video object.
        if (mTopicDetailModel?.content?.indexes is Map<*, *>) {
            val map = mTopicDetailModel?.content?.indexes as Map<String, Any>
            if (map.containsKey("101")) {
                // Each entry is a generic map from Gson. It is written back to JSON and parsed
                // again as UpImage to get a typed object.
                val body = ((map["101"] as Map<String, Any>)["body"]) as ArrayList<Any>
                body.forEach {
                    LogUtils.e(GsonUtils.toJson(it))
                    val imageObj =
                        GsonUtils.getGson().fromJson<UpImage>(
                            GsonUtils.toJson(it),
                            object : TypeToken<UpImage>() {}.type
                        )
                    picUrlBeans.add(imageObj)
                }
            }
            // The video block runs only when its mediaUrl is non-blank. A cover URL alone sets
            // nothing up.
            if (map.containsKey("103")) {
                val bodyVideo =
                    (((mTopicDetailModel?.content?.indexes as Map<String, Any>)["103"] as Map<String, Any>)["body"]) as Map<String, Any>
                val videoCoverUrl = bodyVideo["coverUrl"]?.toString()
                val videoPlayUrl = bodyVideo["mediaUrl"]?.toString()
                if (videoPlayUrl.isNullOrBlank().not()) {
                    // The back and more icons switch to white variants, since they are drawn over
                    // the video.
                    binding.ivBack.setImageResource(R.drawable.icon_back_white)
                    binding.ivMore.setImageResource(R.drawable.icon_topic_more_white)
                    binding.videoPlayer.visible()
                    binding.videoPlayer.setBottomProgressBarMargin(0)

                    // The player's own back button stays hidden in the inline view. It is shown
                    // only when entering full screen and hidden again on exit.
                    binding.videoPlayer.backButton.gone() //已走系统的返回事件

                    // Rotation follows the sensor only after onPrepared turns it on. Before
                    // playback starts, rotation stays off.
                    orientationUtils = OrientationUtils(this@TopicDetailActivity, binding.videoPlayer)
                    orientationUtils?.isEnable = false

                    val gsyVideoOption = GSYVideoOptionBuilder()
                    // The thumbnail is set only when a non-blank cover URL is present.
                    videoCoverUrl?.let { cover ->
                        if (!cover.isBlank()) {
                            val imageView = ImageView(this@TopicDetailActivity)
                            imageView.load(cover)

                            gsyVideoOption.setThumbImageView(imageView)
                        }
                    }
                            // Rotation and full screen are driven by the click handler below, not
                            // by the player. Auto full screen takes the video's size into account.
                            gsyVideoOption.setShowFullAnimation(false)
                            gsyVideoOption.setRotateViewAuto(false)
                            gsyVideoOption.setAutoFullWithSize(true)

                            // Plays straight from the URL with caching off.
                            gsyVideoOption.setUrl(videoPlayUrl)
                            gsyVideoOption.setCacheWithPlay(false)

                            gsyVideoOption.setVideoAllCallBack(object : GSYSampleCallBack() {
                                // Once prepared, rotation is enabled to match the player's
                                // rotate-with-system setting, and isPlay lets configuration
                                // changes reach the player.
                                override fun onPrepared(url: String?, vararg objects: Any?) {
                                    super.onPrepared(url, *objects)
                                    //开始播放了才能旋转和全屏
                                    orientationUtils?.isEnable = binding.videoPlayer.isRotateWithSystem
                                    isPlay = true
                                }

                                // Leaving full screen hides the back button again and returns
                                // orientation to portrait.
                                override fun onQuitFullscreen(
                                    url: String?,
                                    vararg objects: Any?
                                ) {
                                    super.onQuitFullscreen(url, *objects)
                                    //返回键
                                    binding.videoPlayer.backButton.gone()
                                    orientationUtils?.backToProtVideo()
                                }

                                // Stopping playback or reaching the end reports the same
                                // detail-close event as the back button.
                                override fun onClickStop(url: String?, vararg objects: Any?) {
                                    super.onClickStop(url, *objects)
                                    BBSEventPushManager.bbsPostDetailClose(
                                        pageType,
                                        mThreadId,
                                        mCategoryId
                                    )
                                }

                                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                                    super.onAutoComplete(url, *objects)
                                    BBSEventPushManager.bbsPostDetailClose(
                                        pageType,
                                        mThreadId,
                                        mCategoryId
                                    )
                                }
                            }).setLockClickListener { _, lock ->
                                orientationUtils?.isEnable = !lock
                            }.build(binding.videoPlayer)

                    // Turns the screen to landscape first, then opens the full-window player with
                    // both the action bar and the status bar hidden.
                    binding.videoPlayer.fullscreenButton.setOnClickListener {
                        //直接横屏
                        binding.videoPlayer.backButton.visible()
                        orientationUtils?.resolveByClick()
                        // 第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                        binding.videoPlayer.startWindowFullscreen(this@TopicDetailActivity, true, true)
                    }

                    //判断网络，主动去播放
                    AppUtil.checkWifi(this@TopicDetailActivity) {
                        // Playback is started from the block passed to AppUtil.checkWifi, not
                        // directly.
                        binding.videoPlayer.startPlayLogic()
                    }
                }

            }

        }
        // Normal thread: the body goes into the web view, and the author block, picture list, like
        // and collection buttons come from mTopicDetailModel.
        if (!mIsTransfer) {
            binding.tvDesc.gone()
            binding.webDesc.visible()
            binding.tvAttentionTopicDetail.gone()
            binding.imgHeader.loadAvatar(
                mTopicDetailModel?.user?.avatar,
                30,
            )
            binding.tvNick.text = mTopicDetailModel?.user?.nickname
            binding.tvUserDesc.visibleOrGone(mTopicDetailModel?.user?.signature.isNullOrBlank().not())
            binding.tvUserDesc.text = mTopicDetailModel?.user?.signature
            // Example: content text "<p>hi</p>" ends up inside the template's body tag, so the CSS
            // above applies to it.
            binding.webDesc.loadDataWithBaseURL(
                null,
                cssStyle.replace("%s", mTopicDetailModel?.content?.text!!), "text/html", "UTF-8", null
            )
            // The picture list is shown only when the "101" entry produced at least one picture.
            binding.recyclerPics.visibleOrGone(picUrlBeans.size > 0)
            if (picUrlBeans.size > 0) {
                // Scrolling is turned off, so the list lays out at full height inside the page
                // instead of scrolling on its own.
                binding.recyclerPics.linear(scrollEnabled = false)
                    .dividerSpace(10.toPx())
                    .setup {
                        addType<UpImage>(R.layout.item_hometopic_banner_item)
                        onBind {
                            getModel<UpImage>().run {
                                getBinding<ItemHometopicBannerItemBinding>().imgBanner.loadCorner(this.url)
                                // Each item's height keeps the picture's aspect ratio at the list
                                // width. If 30.toPx() is 90 on a 1080-wide screen, a 1600×1200
                                // picture gets (1080−90)×1200/1600 = 742. The 1f makes the
                                // division floating point, so the ratio is not cut to a whole
                                // number.
                                getBinding<ItemHometopicBannerItemBinding>().imgBanner.layoutParams.height =
                                    ((ScreenUtils.getScreenWidth() - 30.toPx()) * this.fileHeight * 1f / this.fileWidth).toInt()
                            }
                            // Tapping an item opens a viewer over all the list's picture URLs,
                            // starting at the tapped position.
                            itemView.setOnClickListener {
                                XPopup.Builder(context)
                                    .asImageViewer(
                                        getBinding<ItemHometopicBannerItemBinding>().imgBanner,
                                        modelPosition,
                                        models!!.map { (it as UpImage).url },
                                        null,
                                        SmartGlideImageLoader(true, R.mipmap.icon_empty_2)
                                    )
                                    .show()
                            }
                        }
                    }.models = picUrlBeans
            }
            // Example: a likePayCount of 3 gives "赞 3", and 0 gives just "赞". The icon shows the
            // filled variant when the viewer has liked the thread.
            binding.tvLikeBottom.text = if (mTopicDetailModel?.likeReward?.likePayCount!! > 0)
                "赞 ${mTopicDetailModel?.likeReward?.likePayCount}" else "赞"
            binding.tvLikeBottom.setCompoundDrawablesWithIntrinsicBounds(
                if (!mTopicDetailModel!!.isLike) R.drawable.icon_like else R.drawable.icon_has_like,
                0,
                0,
                0
            )
            binding.tvCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (mTopicDetailModel!!.isFavorite) R.drawable.icon_topic_has_colletion else R.drawable.icon_topic_collection,
                0,
                0,
                0
            )
            // Sends the opposite of the current favourite state. CollectCallback handles the
            // result, and the click is reported with action 3.
            binding.tvCollection.setOnClickListener {
                AFApiCore.bbsPostRequest(
                    "api/v3/threads/operate",
                    hashMapOf("id" to mThreadId, "isFavorite" to if (mTopicDetailModel?.isFavorite!!) "false" else "true"),
                    LifecyclePlainTextResult(
                        this@TopicDetailActivity, CollectCallback(
                            this@TopicDetailActivity
                        )
                    )
                )
                BBSEventPushManager.bbsPostAction(
                    4,
                    mThreadId,
                    3
                )
            }
        } else {//转载帖
            // Repost: the repost text shows as plain text, and the source thread fills the source
            // card.
            binding.tvDesc.visible()
            binding.webDesc.gone()
            binding.layoutSource.tvTitle.text = Html.fromHtml(mTopicDetailModel?.title)
            binding.layoutSource.tvDesc.text = Html.fromHtml(
                mTopicDetailModel?.content?.text
            )
            // The card icon uses the first structured picture. Without one, it falls back to
            // scanning the HTML body.
            binding.layoutSource.imgIcon.visibleOrGone(picUrlBeans.size > 0)
            if (picUrlBeans.size > 0)
                binding.layoutSource.imgIcon.loadCorner(picUrlBeans[0].url) else {
                // Each fragment matched by the shared thread-picture pattern is searched for its
                // src value. For example, <img src="a.png"> yields a.png. Only the first URL found
                // is loaded.
                val urls = ArrayList<String>()
                val pattern = Pattern.compile(Constants.ThreadPicRegex.REGEX)
                val matchers = pattern.matcher(mTopicDetailModel?.content?.text!!)
                while (matchers.find()) {
                    val imgPart = matchers.group()
                    val pattern = Pattern.compile("(?<=src=\")[^\"]+")
                    val matchersImg = pattern.matcher(imgPart)
                    if (matchersImg.find()) {
                        urls.add(matchersImg.group())
                    }
                }
                if (urls.size > 0) {
                    binding.layoutSource.imgIcon.visible()
                    binding.layoutSource.imgIcon.loadCorner(urls[0])
                }
            }
            // The like label and icon in repost mode come from the repost detail, not from the
            // source thread.
            binding.tvLikeBottom.text = if (mTransferThreadDetail!!.likeCount > 0)
                "赞 ${mTransferThreadDetail?.likeCount}" else "赞"
            binding.tvLikeBottom.setCompoundDrawablesWithIntrinsicBounds(
                if (!mTransferThreadDetail!!.likeStatus!!) R.drawable.icon_like else R.drawable.icon_has_like,
                0,
                0,
                0
            )
            // Tapping the source card opens the source thread as a normal thread, through the
            // plain launcher.
            binding.layoutSource.viewSourceRoot.setOnClickListener {
                startTopicDetailActivity(this@TopicDetailActivity, mTopicDetailModel?.threadId.toString())
            }
        }

        setThreadTitle()
        // Date line: the repost's creation time in repost mode, otherwise the thread's, followed
        // by "·N浏览" using the source thread's view count.
        binding.tvDatas.text = "${
            DateTimeUtil.getTimeDescriptionByDate(
                if (mIsTransfer) mTransferThreadDetail?.createdAt
                else mTopicDetailModel?.createdAt
            )
        }·${mTopicDetailModel?.viewCount.toString()}浏览"
        // Example: parent "A" and category "B" give "  来自A/B". Without a parent it is just "
        // 来自B", and without a category the label is left unchanged.
        if (mTopicDetailModel?.categoryName.isNullOrBlank().not()) {
            binding.tvFrom.text = "  来自${
                if (mTopicDetailModel?.parentCategoryName.isNullOrBlank()
                        .not()
                ) "${mTopicDetailModel?.parentCategoryName}/${mTopicDetailModel?.categoryName}" else mTopicDetailModel?.categoryName
            }"
        }
    }


    /**
     * The title row shows when there is a title or the thread is marked essence. The essence mark
     * goes before the title.
     */
    private fun setThreadTitle() {
        binding.tvTitle.visibleOrGone(
            mTopicDetailModel?.title.isNullOrEmpty().not() || mTopicDetailModel?.displayTag?.isEssence!!
        )
        // The text is cleared first because both parts are appended. Without this, calling it
        // again would duplicate the title.
        binding.tvTitle.text = ""
        if (mTopicDetailModel?.displayTag?.isEssence!!) {
            // The transparent "精" is covered by an image span on its first character, so only the
            // essence icon shows, followed by the space.
            val topicEssenceText = SpannableString("精 ")
            topicEssenceText.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.transparent)),
                0,
                topicEssenceText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            topicEssenceText.setSpan(
                VerticalImageSpan(
                    this,
                    R.mipmap.ic_bbs_essence
                ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvTitle.append(topicEssenceText)
        }
        binding.tvTitle.append(Html.fromHtml(mTopicDetailModel?.title))
    }

    /**
     * Styles the follow button from mUserInfo.follow. Text, text colour, background and icon all
     * switch together between the follow and followed looks.
     */
    private fun setTopAttentionView() {
        binding.tvAttentionTopicDetail.visible()
        binding.tvAttentionTopicDetail.setTvText(
            if (mUserInfo.follow == TAG_NOT_FOLLOW) "关注" else "已关注",
            ColorUtils.getColor(if (mUserInfo.follow == TAG_NOT_FOLLOW) R.color.main_color else R.color.text_gray)
        )
        binding.tvAttentionTopicDetail.setBgColor(ColorUtils.getColor(if (mUserInfo.follow == TAG_NOT_FOLLOW) R.color.main_color_trans15 else R.color.white))
        binding.tvAttentionTopicDetail.setTvTextCompoundDrawables(
            if (mUserInfo.follow == TAG_NOT_FOLLOW) R.drawable.icon_attention_personal else R.drawable.icon_attention_personal_done,
            0, 0, 0
        )
    }

    /**
     * Fills the game card and sets up the download button from the package that loadData stored.
     */
    private fun initGameViews() {
        binding.imgGameIcon.loadCorner(mTopicDetailGameInfo.icon, 10)
        binding.tvTitleGame.text = mTopicDetailGameInfo.name
        binding.tvSubtitleGame.text = mTopicDetailGameInfo.desc
        binding.btnDownload.initState(
            "topic_detail_game_download_click",
            mTopicDetailGameInfo.os,
            DownloadExtendInfo(
                mTopicDetailGameInfo.`package`,
                mTopicDetailGameInfo.name,
                mTopicDetailGameInfo.icon,
                mTopicDetailGameInfo.download_url,
                mTopicDetailGameInfo.package_id,
                mTopicDetailGameInfo.app_version,
            ),
            mTopicDetailGameInfo.packages
        )
    }

    /**
     * Index of the selected comment tab. The page-change callback keeps it current, and it decides
     * which fragment gets new comments and sort changes.
     */
    private var currentIndex: Int = 0
    private fun initPages() {
        fragments = ArrayList()
        // Builds two comment fragments, with type 0 and type 1. Each gets the thread, the repost
        // flags and the close-reply state as it was at load time.
        for (i in 0 until 2)
            fragments.add(TopicCommentsFragment().apply {
                arguments = bundleOf(
                    "type" to i,
                    "threadId" to mThreadId,
                    "isTransfer" to mIsTransfer,
                    "postId" to mPostId,
                    "isCloseReply" to (mTopicDetailModel?.isCloseReply ?: false)
                )
            })
        binding.viewPager.adapter = PagesAdapter(this)
        // The offscreen limit equals the fragment count, so switching tabs does not drop the other
        // page.
        binding.viewPager.setOffscreenPageLimit(fragments.size)
        ViewPager2Delegate.install(binding.viewPager, binding.tabs, false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
            }
        })
        // The hot option is checked before the listener is attached, so this initial check does
        // not send a sort request.
        binding.rgTopic.check(R.id.rb_hot)
        // The sort applies only to the tab that is currently shown. The other tab keeps its own
        // order.
        binding.rgTopic.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_hot -> fragments[currentIndex].sortBy("-likeCount")
                R.id.rb_earliest -> fragments[currentIndex].sortBy("createdAt")
                R.id.rb_newest -> fragments[currentIndex].sortBy("-createdAt")
            }
        }
    }

    /**
     * Back first returns orientation to portrait. If the video is in the full window, it is closed
     * and the back press goes no further.
     */
    override fun onBackPressed() {
        orientationUtils?.backToProtVideo()
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Pauses whichever player is active: the full-window one if present, otherwise the inline one.
     * isPause stops rotation handling while paused.
     */
    override fun onPause() {
        getCurPlay().onVideoPause()
        super.onPause()
        isPause = true
    }

    /**
     * Resumes the active player and clears isPause, so rotation changes reach the player again.
     */
    override fun onResume() {
        getCurPlay().onVideoResume(false)
        super.onResume()
        isPause = false
    }

    /**
     * Captures the companion callback as it is when this instance is constructed, which is the
     * value its launch stored.
     */
    private val mLaunchDeleteCallback = mDeleteThreadCallback
    override fun onDestroy() {
        super.onDestroy()
        // The shared callback is cleared only when this screen is finishing and still holds its
        // own callback. A callback stored by a later launch is left in place.
        if (isFinishing && mDeleteThreadCallback === mLaunchDeleteCallback) mDeleteThreadCallback = null
        // The player is released if a video was set up or onPrepared ran.
        if (isPlay || orientationUtils != null) {
            getCurPlay().release()
        }
        // Orientation listening is stopped after the player is released.
        orientationUtils?.releaseListener()
    }

    /**
     * Rotation reaches the player only while a video has been prepared and the screen is not
     * paused.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            binding.videoPlayer.onConfigurationChanged(
                this,
                newConfig,
                orientationUtils, true, true
            )
        }
    }

    /**
     * Returns the full-window player while one exists, otherwise the inline player. Pause, resume
     * and release all act on the one that is showing.
     */
    private fun getCurPlay(): GSYVideoPlayer {
        return if (binding.videoPlayer.fullWindowPlayer != null) {
            binding.videoPlayer.fullWindowPlayer
        } else binding.videoPlayer
    }


}
