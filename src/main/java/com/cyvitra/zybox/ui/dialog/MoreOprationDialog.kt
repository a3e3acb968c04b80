/*
 * Builds a bottom popup of actions on a forum thread's first floor or on one comment, for
 * signed-in users only. The constructors store the ids, permissions and current state flags, and
 * onCreate then picks the mode from mPostId and fills both the recycler rows and the management
 * toggle rows. Clicking a row dispatches on its id constant. Copy-link, not-interested and approve
 * send a request here and toast the outcome. Delete and the management toggles close this popup
 * and open MoreSecondOprationDialog with the same state. Edit only closes the popup and reports
 * the id through the callback.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogMoreOprationBinding
import com.cyvitra.zybox.databinding.ItemMoreOpration2Binding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSShareModel
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

/**
 *  已登录的更多弹框
 */
class MoreOprationDialog(context: Context) :
    BaseBottomPopupView(context) {

    /**
     * Bound in onCreate only after the login check passes, so it is never set when the popup
     * closes itself for a signed-out user.
     */
    private lateinit var binding: DialogMoreOprationBinding

    /**
     * Permissions for the first-floor mode. When it is null, that mode shows only not-interested,
     * report and copy-link, with no edit, delete or management rows.
     */
    private var mAbility: BbsThreadModel.Ability? = null

    /**
     * Chooses the mode. Null or empty means first floor, and anything else means comment mode,
     * where approvePosts parses it as an Int.
     */
    private var mPostId: String? = null
    /**
     * Sent to the share and not-interested requests and handed to ReportDialog and
     * MoreSecondOprationDialog.
     */
    private var mThreadId: String? = null

    /** 是否有审核权限 */
    private var mCanApprove: Boolean = false

    /** 是否有删除楼层权限 */
    private var mCanDelete: Boolean = false

    /** 是否已置顶 */
    private var mIsTop: Boolean = false

    /** 是否已下沉 */
    private var mIsBottom = false

    /** 是否已加精 */
    private var mIsEssence: Boolean = false

    /** 是否已热门 */
    private var mIsHot: Boolean = false


    /**
     * Rows for the recycler, rebuilt in onCreate, and the order of adding is the display order.
     * For example, an ability with canEdit and canDelete gives: not interested, report, edit,
     * delete, copy link.
     */
    private var mDatas: ArrayList<Any>? = null

    /**
     * Receives the id constant of the chosen action, either directly or through
     * MoreSecondOprationDialog.
     */
    private var mOprationCallback: ((Int) -> Unit)? = null


    // 查看1楼的情况时候
    constructor(
        context: Context,
        ability: BbsThreadModel.Ability?,
        threadId: String,
        callback: ((Int) -> Unit)?
    ) : this(context) {
        // mPostId stays null, so onCreate takes the first-floor branch, and the state flags keep
        // their false defaults, so every toggle shows its non-cancel label and icon.
        mAbility = ability
        mThreadId = threadId

        mOprationCallback = callback
    }


    /**
     *  说明：查看评论的更多操作
     */
    constructor(
        context: Context,
        ability: BbsThreadModel.Ability?,
        threadId: String,
        postId: String?,
        canApprove: Boolean,
        canDelete: Boolean,
        // 其他操作
        isTop: Boolean = false,
        isEssence: Boolean = false,
        isHot: Boolean = false,
        isBottom: Boolean = false,

        callback: ((Int) -> Unit)?
    ) : this(
        context
    ) {
        // Passing a null or empty postId here still leads onCreate into the first-floor branch.
        mAbility = ability
        mThreadId = threadId
        mPostId = postId
        mCanApprove = canApprove
        mCanDelete = canDelete

        mIsTop = isTop
        mIsBottom = isBottom
        mIsEssence = isEssence
        mIsHot = isHot

        this.mOprationCallback = callback
    }

    /**
     * Layout the base popup inflates into popupImplView, which onCreate binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_more_opration
    }


    override fun onCreate() {
        super.onCreate()

        // Stops before binding, so none of the listeners or rows below are set up.
        if (!UserManager.isLogin()) {
            dismiss()
            return
        }
        binding = DialogMoreOprationBinding.bind(popupImplView)

        // Hidden by default, and only the first-floor branch shows it again.
        binding.llManager.gone()
        if (null == mPostId || mPostId?.isEmpty() == true) {// 查看1楼时
            // 添加数据
            mDatas = ArrayList()
            mDatas?.add(
                OprationItem(
                    ID_DIS_INTEREST,
                    R.drawable.icon_nointrest_more,
                    "不感兴趣"
                )
            )
            mDatas?.add(OprationItem(ID_REPORT, R.drawable.icon_report_more, "举报该内容"))


            // Shows the management area and then hides toggle rows, and each toggle row comes back
            // below only if its ability flag is set.
            binding.llManager.visible()
            binding.llTop.goneViews(
                binding.llJiajing,
                binding.llHot,
                binding.llBottom
            )
            // A null ability skips all of these, which leaves the base rows only.
            mAbility?.let { ability ->
                if (ability.canEdit) {
                    mDatas?.add(OprationItem(ID_EDIT_THREAD, R.drawable.icon_edit_more, "编辑"))
                }
                if (ability.canDelete) {
                    mDatas?.add(OprationItem(ID_DELETE_THREAD, R.drawable.icon_delete_more, "删除"))
                }
                if (ability.canEssence) {
                    binding.llJiajing.visible()
                    // Label and icon follow the current state. For example, mIsEssence true shows
                    // the cancel text and cancel icon, and the click still sends
                    // ID_ESSENCE_THREAD, with the flags telling the second dialog which way to go.
                    binding.tvEssenceTip.text = if (mIsEssence) "取消加精" else "加精"
                    binding.imgJiajing.setImageResource(if (mIsEssence) R.drawable.icon_cancel_jiajing else R.drawable.icon_jiajing)
                }
                if (ability.canStick) {
                    binding.llTop.visible()
                    binding.tvTopTip.text = if (mIsTop) "取消置顶" else "置顶"
                    binding.imgTop.setImageResource(if (mIsTop) R.drawable.icon_cancel_top else R.drawable.icon_top)

                }
                if (ability.canHot) {
                    binding.llHot.visible()
                    binding.tvHotTip.text = if (mIsHot) "取消热门" else "热门"
                    binding.imgHot.setImageResource(if (mIsHot) R.drawable.icon_cancel_hot else R.drawable.icon_hot)
                }
                if (ability.canBottom) {
                    binding.llBottom.visible()
                    binding.tvBottomTip.text = if (mIsBottom) "取消下沉" else "下沉"
                    binding.imgBottom.setImageResource(if (mIsBottom) R.drawable.icon_more_cancel_bottom else R.drawable.icon_more_bottom)
                }
            }

            // Copy link is always the last row in first-floor mode.
            mDatas?.add(OprationItem(ID_COPY_LINK, R.drawable.icon_copy_more, "复制链接"))
        } else {// 查看评论时
            // Comment mode lists only approve and delete, each gated by its flag. If both flags
            // are false, the list is empty and only the cancel button remains.
            mDatas = ArrayList()
            if (mCanApprove) {
                mDatas?.add(
                    OprationItem(
                        ID_APPROVE_POST,
                        R.drawable.icon_approve_post,
                        "通过审核"
                    )
                )
            }
            if (mCanDelete) {
                mDatas?.add(OprationItem(ID_DELETE_POST, R.drawable.icon_delete_more, "删除"))
            }
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }


        // Linear list with one item type. The models are assigned after setup, from whatever
        // mDatas holds at that point.
        binding.recycler.linear().setup {
            addType<OprationItem>(R.layout.item_more_opration2)
            onBind {
                val binding = getBinding<ItemMoreOpration2Binding>()
                val model = getModel<OprationItem>()
                binding.tvTitle.text = model.title
                // Puts the icon at the start of the title. A 0 means no drawable on the other
                // sides.
                binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    model.resId, 0, 0, 0
                )

                binding.root.setOnClickListener {
                    when (model.id) {
                        ID_DIS_INTEREST -> {
                            noInterest()
                        }

                        ID_REPORT -> {// 举报
                            // Closes this popup before showing the report popup. Both secondary
                            // constructors set mThreadId from a non-null parameter. The
                            // one-argument constructor leaves it null, and then the !! throws.
                            dismiss()
                            XPopup.Builder(context)
                                .enableDrag(false)
                                .asCustom(
                                    ReportDialog(
                                        context,
                                        mThreadId!!
                                    )
                                )
                                .show()
                        }

                        ID_EDIT_THREAD -> {// 编辑
                            // Editing is left to the caller, which gets ID_EDIT_THREAD after the
                            // popup closes.
                            dismiss()
                            mOprationCallback?.invoke(ID_EDIT_THREAD)
                        }

                        ID_DELETE_THREAD -> {// 删除帖子
                            deleteThread()
                        }

                        ID_COPY_LINK -> {// 复制链接
                            share()
                        }

                        ID_EDIT_POST -> {// 查看楼层时，编辑
                            dismiss()
                            mOprationCallback?.invoke(ID_EDIT_POST)
                        }

                        ID_DELETE_POST -> {// 删除楼层
                            deletePosts()
                        }

                        ID_APPROVE_POST -> {// 审核
                            approvePosts()
                        }
                    }
                }

            }
        }.models = mDatas


        // All four management rows go through operateThread, and only the type constant differs.
        binding.llBottom.setOnClickListener {//下沉
            operateThread(ID_BOTTOM_THREAD)
        }
        binding.llHot.setOnClickListener {// 热门
            operateThread(ID_HOT_THREAD)
        }
        binding.llTop.setOnClickListener {// 置顶
            operateThread(ID_TOP_THREAD)
        }
        binding.llJiajing.setOnClickListener {// 加精
            operateThread(ID_ESSENCE_THREAD)
        }
    }


    /**
     *  说明：分享
     */
    private fun share() {
        val params = HashMap<String, String?>()
        // This endpoint takes the key thread_id, while noInterest sends threadId.
        params["thread_id"] = mThreadId
        AFApiCore.bbsPostRequest(
            "api/v3/thread/client/share",
            params,
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                // On error the popup only toasts and stays open. onResult, by contrast, dismisses
                // in every branch.
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onResult(result: String?) {
                    LogUtils.e(result)
                    val responseDataType =
                        object : TypeToken<BBSApiResult<BBSShareModel>>() {}.type
                    val model: BBSApiResult<BBSShareModel> =
                        GsonUtils.getGson().fromJson(result, responseDataType)
                    // Success needs code 0 and non-null data. A blank url still counts as success,
                    // but it toasts that the link does not exist and copies nothing.
                    if (model.code == 0 && model.data != null) {
                        val url = model.data?.url
                        if (!model.data?.url.isNullOrBlank()) {
                            ClipboardUtils.copyText(url)
                            ToastUtils.showShort("链接复制成功")
                        } else {
                            ToastUtils.showShort("链接不存在")
                        }

                        dismiss()
                    } else {
                        ToastUtils.showShort(model.message)
                        dismiss()
                    }
                }
            })
        )
    }


    /**
     *  说明：不喜欢http
     */
    private fun noInterest() {
        val params = HashMap<String, String?>()
        // The key is threadId here, unlike thread_id in share.
        params["threadId"] = mThreadId
        AFApiCore.bbsPostRequest(
            "api/v3/disinterested",
            params,
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onResult(result: String?) {
                    LogUtils.e(result)
                    val responseDataType =
                        object : TypeToken<BBSApiResult<Any>>() {}.type
                    val model: BBSApiResult<Any> =
                        GsonUtils.getGson().fromJson(result, responseDataType)
                    if (model.code == 0) {
                        ToastUtils.showShort("操作成功")
                    } else {
                        ToastUtils.showShort(model.message)
                    }
                    // Closes after either toast.
                    dismiss()
                }
            })
        )
    }


    /**
     *  说明：删除帖子
     */
    private fun deleteThread() {
        // The same confirm step as deletePosts and operateThread. Only the type differs, and the
        // state flags and callback pass through unchanged.
        dismiss()
        XPopup.Builder(context)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .asCustom(
                MoreSecondOprationDialog(
                    context,
                    mPostId,
                    mThreadId,
                    ID_DELETE_THREAD,
                    mIsTop,
                    mIsEssence,
                    mIsHot,
                    mIsBottom,
                    mOprationCallback
                )
            )
            .show()
    }


    /**
     *  说明：删除楼层
     */
    private fun deletePosts() {
        // mPostId carries the floor to delete, so the second dialog gets ID_DELETE_POST.
        dismiss()
        XPopup.Builder(context)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .asCustom(
                MoreSecondOprationDialog(
                    context,
                    mPostId,
                    mThreadId,
                    ID_DELETE_POST,
                    mIsTop,
                    mIsEssence,
                    mIsHot,
                    mIsBottom,
                    mOprationCallback
                )
            )
            .show()
    }


    /**
     *  说明：管理操作
     */
    private fun operateThread(type: Int) {
        // type is one of the ID_*_THREAD management constants. The passed flags let the second
        // dialog know the current top, essence, hot and bottom state.
        dismiss()
        XPopup.Builder(context)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .asCustom(
                MoreSecondOprationDialog(
                    context,
                    mPostId,
                    mThreadId,
                    type,
                    mIsTop,
                    mIsEssence,
                    mIsHot,
                    mIsBottom,
                    mOprationCallback
                )
            )
            .show()
    }


    /**
     *  说明：通过审核
     */
    private fun approvePosts() {
        // Reached only from comment mode, where mPostId is non-empty. toInt throws
        // NumberFormatException if it is not numeric. For example, "123" gives id 123 with
        // isApproved 1.
        val data = ApproveData(
            mPostId!!.toInt(), 1, "予以通过"
        )
        val arList = ArrayList<ApproveData>().apply {
            add(data)
        }
        // The body holds a single-item data list plus type 2, and is sent with the extra true
        // argument of bbsPostRequest.
        val params = mapOf(
            "data" to arList, "type" to 2
        )
        AFApiCore.bbsPostRequest(
            "api/v3/manage.submit.review",
            params, true,
            LifecyclePlainTextResult2(this, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onResult(result: String?) {
                    LogUtils.e(result)
                    val responseDataType =
                        object : TypeToken<BBSApiResult<Any>>() {}.type
                    val model: BBSApiResult<Any> =
                        GsonUtils.getGson().fromJson(result, responseDataType)

                    // On code 0 it toasts and notifies the caller with ID_DELETE_POST. It closes
                    // on both branches.
                    if (model.code == 0) {
                        ToastUtils.showShort("审核通过")
                        mOprationCallback?.invoke(ID_DELETE_POST)
                    } else {
                        ToastUtils.showShort(model.message)
                    }
                    dismiss()
                }
            })
        )
    }

    /**
     * One entry of the approval request body, and its field names become the JSON keys.
     */
    data class ApproveData(
        var id: Int, var isApproved: Int, var message: String
    )


    /**
     * The ids are shared by the rows, the management toggles, the callback values and the
     * MoreSecondOprationDialog type. They must stay distinct, because the click handler dispatches
     * on them with when.
     */
    companion object {
        const val ID_DIS_INTEREST: Int = 0
        const val ID_REPORT: Int = 1

        /** 编辑1楼*/
        const val ID_EDIT_THREAD: Int = 2

        /** 删除1楼*/
        const val ID_DELETE_THREAD: Int = 3

        /** 复制链接*/
        const val ID_COPY_LINK: Int = 4

        /** 编辑点评*/
        const val ID_EDIT_POST: Int = 5

        /** 删除点评*/
        const val ID_DELETE_POST: Int = 6
        /**
         * Approve a comment, added only when mCanApprove is true.
         */
        const val ID_APPROVE_POST: Int = 7

        /** 加精 */
        const val ID_ESSENCE_THREAD: Int = 8

        /** 置顶 */
        const val ID_TOP_THREAD: Int = 9

        /** 热门 */
        const val ID_HOT_THREAD: Int = 10

        /** 下沉 */
        const val ID_BOTTOM_THREAD: Int = 11
    }


    /**
     * One row: id drives the click dispatch, resId is the start drawable, and title is the text.
     */
    data class OprationItem(
        var id: Int, var resId: Int, var title: String
    )




}
