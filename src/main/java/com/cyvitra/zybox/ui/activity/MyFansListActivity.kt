/*
 * Shows a paged list of the users who follow a given community user, with a follow or unfollow
 * button on each row. initActivity first checks login state. It then takes the user id from the
 * intent extra or from the logged-in community user, sets up how rows are bound, and requests the
 * first page. Each refresh or load-more calls getDatas with the page index kept by the refresh
 * layout. getDatas parses the JSON reply into BBSApiResult<MyFans> and passes the rows to
 * refreshLayout.addData, together with a flag that says whether more pages may follow. Each row's
 * follow state is stored on its FansInfo model and changed there, so the row shows the same state
 * when it is bound again.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityMyfansListBinding
import com.cyvitra.zybox.databinding.ItemMyfansBinding
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.FansInfo
import com.cyvitra.zybox.model.MyFans
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.BBSCommonAttentionUser
import com.google.gson.reflect.TypeToken

class MyFansListActivity : BaseActivity<ActivityMyfansListBinding>() {

    companion object {
        //开启我的粉丝列表
        fun startMyFansListActivity(context: Context, filterUserId: String) {
            context.startActivity(Intent(context, MyFansListActivity::class.java).apply {
                putExtra("filterUserId", filterUserId)
            })
        }
    }

    //用户id
    var mFilterUserId: String = ""

    override fun initActivity() {
        val activity = this
        // When no one is logged in, the screen closes and the login screen opens instead, and the
        // return skips all setup, including the first request.
        if (!UserManager.isLogin()) {
            finish()
            LoginManager.openUserLogin(activity)
            return
        }
        // The community user is needed for the fallback id, so without it the screen closes and
        // shows a toast.
        if (UserManager.loginUser?.bbsUser == null) {
            finish()
            ToastUtils.showShort("社区登录失效，请稍后再试")
            return
        }
        intent.getStringExtra("filterUserId").let {
            if (it.isNullOrBlank()) {
                // The !! holds because the check above already returned when bbsUser was null.
                this.mFilterUserId = UserManager.loginUser!!.bbsUser.userId
            } else {
                this.mFilterUserId = it
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        //设置刷新或加载更多的背景
        binding.recyclerContainer.refreshLayout.setBackgroundColor(resources.getColor(R.color.color_F8F9FE))
        //设置底部加载更多是否可用
        binding.recyclerContainer.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        //设置刷新回调
        binding.recyclerContainer.refreshLayout.onRefresh {
            // The same callback serves pull-to-refresh and load-more, and index is the page number
            // that the refresh layout tracks.
            getDatas(index)
        }
        //设置列表边距并绑定条目
        binding.recyclerContainer.recyclerView.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = 15.toPx()
                rightMargin = 15.toPx()
            }
            linear().setup {
                addType<FansInfo>(R.layout.item_myfans)
                onBind {
                    val fans = getModel<FansInfo>()
                    val itemBinding = getBinding<ItemMyfansBinding>()
                    val ivIcon = itemBinding.ivIcon
                    ivIcon.loadAvatar(fans.user.avatar,44)
                    itemBinding.tvSig.text = fans.user.signature
                    itemBinding.tvNick.text = fans.user.nickname
                    // A followed row shows a grey "已关注" on a light background, and any other row
                    // shows a dark "关注" on the main colour.
                    itemBinding.ivArrow.setTvText(if(fans.userFollow.isFollow) "已关注" else "关注", if(fans.userFollow.isFollow) resources.getColor(R.color.color_868891) else resources.getColor(R.color.color_242424))
                    itemBinding.ivArrow.setBgColor(if(fans.userFollow.isFollow) resources.getColor(R.color.color_F8F9FE) else resources.getColor(R.color.main_color))
                    (itemBinding.viewRoot.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Only the first row gets a top margin of 15 (converted with toPx), which
                        // separates the list from the header.
                        topMargin = if (modelPosition == 0) 15.toPx() else 0
                    }
                    // The rows are drawn as one rounded card. The last row has rounded bottom
                    // corners, the first row rounded top corners, and middle rows square ones, so
                    // with three rows, positions 0, 1 and 2 get top, plain and bottom.
                    itemBinding.viewRoot.setBackgroundResource(
                        if (modelPosition == modelCount - 1) {
                            R.drawable.shape_bg_12_radius_white_bottom
                        } else if (modelPosition == 0) {
                            R.drawable.shape_bg_12_radius_white_top
                        } else {
                            R.drawable.shape_bg_0_radius_white
                        }
                    )
                    // With a single row, position 0 is also the last row, so the bottom-only shape
                    // picked above is replaced with the fully rounded one.
                    if (modelCount == 1) {
                        itemBinding.viewRoot.setBackgroundResource(R.drawable.shape_bg_12_radius_white)
                    }
                    itemBinding.ivArrow.setOnClickListener {
                        itemBinding.ivArrow.showLoding()
                        // The current isFollow value is sent as the action type before it is
                        // flipped below.
                        BBSEventPushManager.bbsPosterAttentionAction(id = fans.user.userId.toString(), fanNum = fans.user.fansCount, actionType = fans.userFollow.isFollow)
                        BBSCommonAttentionUser.doAttention(
                            activity,
                            itemBinding.ivArrow,
                            fans.userFollow.isFollow,
                            fans.user.userId.toString()
                        ) {
                            // Changing isFollow on the model keeps the new state when the row is
                            // bound again, and the button is then restyled with the same rules as
                            // in the bind code above.
                            fans.userFollow.isFollow = !fans.userFollow.isFollow
                            itemBinding.ivArrow.setTvText(if(fans.userFollow.isFollow) "已关注" else "关注", if(fans.userFollow.isFollow) resources.getColor(R.color.color_868891) else resources.getColor(R.color.color_242424))
                            itemBinding.ivArrow.setBgColor(if(fans.userFollow.isFollow) resources.getColor(R.color.color_F8F9FE) else resources.getColor(R.color.main_color))
                        }
                    }
                    // A tap on the row itself does nothing.
                    itemBinding.root.setOnClickListener {
                    }
                }
            }
        }
        // The first load uses the layout's current index directly instead of starting a refresh.
        getDatas(this.binding.recyclerContainer.refreshLayout.index)
    }

    /**
     * 获取列表数据
     */
    private fun getDatas(index: Int) {
        val params: HashMap<String, String> = hashMapOf()
        params["simple"] = "1"
        params["filter[type]"] = "2"
        params["filter[userId]"] = mFilterUserId
        // Pages hold 20 rows, and the page number comes from the refresh layout.
        params["page"] = index.toString()
        params["perPage"] = "20"
        AFApiCore.bbsGetRequest(
            "api/v3/follow.list",
            params,
            LifecyclePlainTextResult2(
                this@MyFansListActivity,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String?) {
                        // On a network error, an empty page with the flag set to false ends the
                        // current refresh or load-more and stops further paging.
                        binding.recyclerContainer.refreshLayout.addData(mutableListOf()) { false }
                    }

                    override fun onResult(data: String) {
                        val typeToken =
                            object : TypeToken<BBSApiResult<MyFans>>() {}.type
                        val result = GsonUtils.getGson().fromJson<BBSApiResult<MyFans>>(
                            data,
                            typeToken
                        )
                        if (result.code == 0) {
                            // The flag is true whenever the page has any rows, so only an empty
                            // page ends paging. For example, with 40 fans, pages one and two each
                            // return 20 rows, and the empty third page stops loading.
                            binding.recyclerContainer.refreshLayout.addData(result.data!!.pageData) { result.data!!.pageData.isNotEmpty() }
                        } else {
                            // A reply whose code is not 0 is handled the same way as a network
                            // error.
                            binding.recyclerContainer.refreshLayout.addData(mutableListOf()) { false }
                        }
                    }
                }
            )
        )
    }

}
