/*
 * Shows a ranked list of posters from the "api/v3/user.hot" endpoint, with a tab row that picks
 * the ranking type. A refresh calls getDatas, which fetches page data and rewrites relative avatar
 * paths. For page 1 it puts the first three posters in mHeaderDatas and sends the rest to the
 * refresh layout as list rows. The single header row is drawn by setUpHeader from that field, and
 * the list rows are bound in the setup block. Follow buttons on the list rows go through
 * doAttention, which flips the poster's local flag only when the server returns code 0.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityHotLiverListBinding
import com.cyvitra.zybox.databinding.ItemHotPosterBinding
import com.cyvitra.zybox.databinding.LayoutHotLiverHeaderBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class HotLiverListActivity : BaseActivity<ActivityHotLiverListBinding>() {

    /**
     * Id of the logged-in user, taken once at start; header and list entries whose user_id matches
     * it hide their follow control.
     */
    private var mOwnerUserId: String? = null

    override fun initActivity() {
        // The screen needs a logged-in user, so without one it closes before any view or request
        // is set up.
        if(!UserManager.isLogin()) {
            finish()
            return
        }
        mOwnerUserId = UserManager.loginUser?.bbsUser?.userId

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tabs.configTabLayoutConfig {

            setOnSelectIndexChange { _, selectIndexList, reselect, fromUser ->
                if(fromUser&&!reselect) {
                    // Only a user tap on a new tab gets here; the selected index becomes the
                    // "type" request parameter, and autoRefresh reloads from page 1 with it.
                    mType = selectIndexList[0]
                    binding.recylerContainer.refreshLayout.autoRefresh()
                }
            }
        }

        binding.recylerContainer.recyclerView.linear().setup {
            // The header model is a whole ArrayList<PosterInfo>, so this type maps that list to
            // the header layout, while single PosterInfo models use the row layout.
            addType<ArrayList<PosterInfo>>(R.layout.layout_hot_liver_header)
            addType<PosterInfo>(R.layout.item_hot_poster)
            onBind {
                when (itemViewType) {
                    R.layout.item_hot_poster -> {
                        val poster = getModel<PosterInfo>()
                        val itemBinding = getBinding<ItemHotPosterBinding>()
                        itemBinding.ivIcon.loadAvatar(poster.avatar,50,0,0,R.mipmap.ic_default_avatar)
                        // the first three posters are shown in the header, so list ranks start at 4
                        itemBinding.tvSort.text = (modelPosition + 4).toString()
                        itemBinding.tvNick.text = poster.nickname
                        itemBinding.tvSig.text = poster.signature
                        // The follow arrow is hidden on the row whose user_id, as text, equals the
                        // logged-in user's id.
                        itemBinding.ivArrow.visibleOrGone(mOwnerUserId != poster.user_id.toString())
                        itemBinding.ivArrow.clickListener {
                            // The current follow state picks create or delete; the callback only
                            // flips the local flag, and it runs only after a successful response.
                            doAttention(poster.isFollow,poster.user_id.toString()) {
                                poster.isFollow = !poster.isFollow
                            }
                        }
                        // The last-row check comes first, so a list with a single row gets the
                        // rounded-bottom shape, not the rounded-top one. With three rows,
                        // positions 0, 1 and 2 get top, square and bottom.
                        val bgResId = if(modelPosition == modelCount-1) {
                            R.drawable.shape_bg_12_radius_white_bottom
                        }else if(modelPosition == 0) {
                            R.drawable.shape_bg_12_radius_white_top
                        }else {
                            R.drawable.shape_bg_0_radius_white
                        }
                        itemBinding.viewRoot.setBackgroundResource(bgResId)
                        itemBinding.root.setOnClickListener {
                            BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(context,poster.user_id.toString())
                        }
                    }
                    R.layout.layout_hot_liver_header -> {
                        val headerView = itemView
                        // The header is laid out from the mHeaderDatas field, not from the model
                        // bound to this row.
                        setUpHeader(headerView)
                    }
                }
            }
        }
        // Adds one header model, the list currently in mHeaderDatas, so the header row exists
        // before any data arrives; setUpHeader returns early while the field is empty.
        binding.recylerContainer.recyclerView.bindingAdapter.addHeader(mHeaderDatas)

        binding.recylerContainer.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // The refresh layout supplies the page index, which is 1 on a refresh. Every addData call
        // in getDatas reports no more data, so no further page is requested through load-more.
        binding.recylerContainer.refreshLayout.onRefresh {
            getDatas(index)
        }.autoRefresh()
    }

    /**
     * Ranking type sent as "type"; it holds the index of the selected tab.
     */
    private var mType = 0
    private var mPerPage = 20

    /**
     * Builds the type, page and page-size query, then feeds the parsed result into the refresh
     * layout; an error is handed over as an empty page with no more data.
     */
    private fun getDatas(pageIndex:Int) {
        val params = hashMapOf<String,String>().apply {
            put("type",mType.toString())
            put("page",pageIndex.toString())
            put("perPage",mPerPage.toString())
        }
        AFApiCore.bbsGetRequest("api/v3/user.hot",params,LifecyclePlainTextResult2(this,object : HttpX.IPlainTextResult{
            override fun onError(code: Int, msg: String?) {
                binding.recylerContainer.refreshLayout.addData(emptyList(), hasMore = { false })
            }

            override fun onResult(result: String) {
                val tempData = GsonUtils.getGson().fromJson<BBSApiResult<ArrayList<PosterInfo>>>(result,object : TypeToken<BBSApiResult<ArrayList<PosterInfo>>>() {}.type)
                // An empty first page shows the empty state; an empty later page just ends paging.
                if(tempData.data.isNullOrEmpty()) {
                    if(pageIndex == 1) {
                        binding.recylerContainer.refreshLayout.showEmpty()
                    }else {
                        binding.recylerContainer.refreshLayout.addData(emptyList(),hasMore = { false })
                    }
                    return
                }
                tempData.data.forEach {
                    if(it.avatar.isNullOrBlank()||it.avatar.startsWith("http")) return@forEach
                    if(it.avatar.startsWith("cos://")) {
                        it.avatar = it.avatar.replace("cos://","")
                    }
                    it.avatar = "https://cdn.example/public/avatar/${it.avatar}"
                }
                // On page 1 the top three posters go to the header. With 20 results, 3 go to the
                // header and 17 become rows ranked 4 to 20.
                if(pageIndex == 1) {
                    mHeaderDatas = ArrayList()
                    if(tempData.data.size>0){
                        mHeaderDatas.add(tempData.data[0])
                    }
                    if(tempData.data.size>1){
                        mHeaderDatas.add(tempData.data[1])
                    }
                    if(tempData.data.size>2){
                        mHeaderDatas.add(tempData.data[2])
                    }

                    val temp = tempData.data.size
                    if(temp>3) {
                        val subList = arrayListOf<PosterInfo>()
                        for(i in 3 until temp) {
                            subList.add(tempData.data[i])
                        }
                        binding.recylerContainer.refreshLayout.addData(subList,hasMore = { false })
                    }else {
                        // Three or fewer results leave no rows, so isEmpty is forced false to keep
                        // the empty state from covering the filled header.
                        binding.recylerContainer.refreshLayout.addData(emptyList(),isEmpty = { false },hasMore = { false })
                    }
                }else {
                    // Later pages are appended whole, since the header was already filled from
                    // page 1.
                    binding.recylerContainer.refreshLayout.addData(tempData.data,hasMore = { false })
                }
            }
        }))
    }

    /**
     * Top three posters of the last page-1 load; a new page-1 load swaps in a new list rather than
     * clearing this one.
     */
    private var mHeaderDatas : ArrayList<PosterInfo> = arrayListOf()

    /**
     * Sizes and places the three header avatars relative to a 354 by 294 reference, then binds up
     * to three posters, each one only if the list holds it.
     */
    private fun setUpHeader(headerView:View) {
        if(mHeaderDatas.isNullOrEmpty()) return
        // Measured header size at bind time; for a 708 by 588 header, img0 is 120 px with a 56 px
        // top margin, while img1 and img2 are 90 px, 150 px from the top and 74 px from their
        // sides.
        val w = headerView.width
        val h = headerView.height
        /**img0设置**/
        val img0Size = 60*w/354.0f
        val img1Size = 45*w/354.0f
        val img1MarginTop = 75*h/294.0f
        val img1MarginLeft = 37*w/354.0f
        val img2MarginTop = img1MarginTop
        val img2MarginRight = img1MarginLeft

        // Binds to the existing header view rather than inflating a new layout.
        val binding = LayoutHotLiverHeaderBinding.bind(headerView)
        (binding.img0.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = img0Size.toInt()
            height = width
            topMargin = (28*h/294.0f).toInt()
        }
        (binding.img1.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = img1Size.toInt()
            height = width
            topMargin = img1MarginTop.toInt()
            leftMargin = img1MarginLeft.toInt()
        }
        (binding.img2.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = img1Size.toInt()
            height = width
            topMargin = img2MarginTop.toInt()
            rightMargin = img2MarginRight.toInt()
        }
        //设置数据
        if(mHeaderDatas.size>0) {
            // Position 0 feeds img0, the larger centre avatar; positions 1 and 2 feed img1 and
            // img2.
            val item = mHeaderDatas[0]
            binding.img0.loadAvatar(item.avatar,0,0,0,R.mipmap.ic_default_avatar)
            binding.tvNick0.text = item.nickname
            binding.btn0.visibleOrGone(mOwnerUserId != item.user_id.toString())
            binding.img0.clickListener {
                BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(this@HotLiverListActivity,item.user_id.toString())
            }
        }
        if(mHeaderDatas.size>1) {
            val item = mHeaderDatas[1]
            binding.img1.loadAvatar(item.avatar,0,0,0,R.mipmap.ic_default_avatar)
            binding.tvNick1.text = item.nickname
            binding.btn1.visibleOrGone(mOwnerUserId != item.user_id.toString())
            binding.img1.clickListener {
                BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(this@HotLiverListActivity,item.user_id.toString())
            }
        }
        if(mHeaderDatas.size>2) {
            val item = mHeaderDatas[2]
            binding.img2.loadAvatar(item.avatar,0,0,0,R.mipmap.ic_default_avatar)
            binding.tvNick2.text = item.nickname
            binding.btn2.visibleOrGone(mOwnerUserId != item.user_id.toString())
            binding.img2.clickListener {
                BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(this@HotLiverListActivity,item.user_id.toString())
            }
        }
    }

    /**
     * Sends a follow or unfollow request for userId, depending on isFollow, and runs callback only
     * when the server returns code 0.
     */
    private fun doAttention(isFollow:Boolean,userId:String,callback: (()->Unit)? = null) {
        // Not followed yet calls follow.create with toUserId; already followed calls follow.delete
        // with id and type "1".
        val apiStr = if(!isFollow) {
            "api/v3/follow.create"
        }else {
            "api/v3/follow.delete"
        }
        val param = if(!isFollow) {
            hashMapOf<String,String>().apply {
                put("toUserId",userId)
            }
        }else {
            hashMapOf<String,String>().apply {
                put("id",userId)
                put("type","1")
            }
        }
        // This result interface is the one from com.zenvono.libx.HttpX, whose onResult takes a
        // nullable String, unlike the one used in getDatas.
        AFApiCore.bbsPostRequest(apiStr,param,LifecyclePlainTextResult(this,object : com.zenvono.libx.HttpX.IPlainTextResult{
            override fun onError(code: Int, msg: String?) {
                ToastUtils.showShort(msg)
            }

            override fun onResult(result: String?) {
                LogUtils.e(result)
                val tempData = GsonUtils.getGson().fromJson<BBSApiResult<Any>>(result,object : TypeToken<BBSApiResult<Any>>() {}.type)
                // A response that arrives but carries a non-zero code shows its message and leaves
                // the follow state unchanged.
                if(tempData.code != 0) {
                    ToastUtils.showShort(tempData.message)
                    return
                }
                callback?.invoke()
            }
        }))
    }

    /**
     * Gson model of one poster. Field names match the JSON keys, except isFollow, which is read
     * from "follow_status". Fields are mutable because avatar is rewritten after parsing and
     * isFollow is flipped after a follow change.
     */
    data class PosterInfo(
        var user_id:Int,
        var num:Int,
        var fans_count:Int,
        var username:String,
        var nickname:String,
        var signature:String,
        var avatar:String,
        @SerializedName("follow_status")
        var isFollow:Boolean
    )
}
