/*
 * Shows a list of sign-in gift entries. It fills the list from a JSON cache in preferences first,
 * then replaces it with the server's gift_list response, which is written back to the same cache
 * key. Each entry's layout depends on its position and on whether its userRoles list is empty, and
 * the bind code repeats those same tests to pick the matching binding class. Every pick, more or
 * gift button opens SignGiftActivity for that entry's packageId.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivitySignEveryBinding
import com.cyvitra.zybox.databinding.ItemSignMyFirstBinding
import com.cyvitra.zybox.databinding.ItemSignMyOtherBinding
import com.cyvitra.zybox.databinding.ItemSignNormalItemBinding
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.SignEveryModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.PreferencesUtil
import com.cyvitra.zybox.util.SizeUtil
import com.google.gson.reflect.TypeToken

/**
签到礼包列表页
 */
class SignEveryActivity : BaseActivity<ActivitySignEveryBinding>() {

    /**
     * Backing list for the RecyclerView adapter. It is filled in place from the cache and after
     * each successful request, and is never reassigned.
     */
    private val signEveryModels = arrayListOf<SignEveryModel>()

    override fun initActivity() {
        initView()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }
        //获取缓存
        val string = PreferencesUtil.getString(this, "sign:signEveryModels", "")!!
        // Cached entries are shown while the first request is still loading; if nothing was
        // stored, the list starts empty until the response arrives.
        if (string.isNotEmpty()) {
            val cacheSignEveryModels: List<SignEveryModel> =
                GsonUtils.getGson().fromJson(string, object : TypeToken<List<SignEveryModel>>() {}.type)
            signEveryModels.addAll(cacheSignEveryModels)
        }
        // Inside addType the lambda's receiver is the model, so userRoles there is that entry's
        // own list. Position 0 with roles gets item_sign_my_first, later positions with roles get
        // item_sign_my_other, and any entry without roles gets item_sign_normal_item.
        binding.signList.linear().dividerSpace(SizeUtil.dip2px(this, 15f)).setup {
            //按位置和是否有角色选择布局
            addType<SignEveryModel> { position ->
                if (position == 0) {
                    if (userRoles.isNotEmpty()) {//我的签到
                        R.layout.item_sign_my_first
                    } else {//普通包
                        R.layout.item_sign_normal_item
                    }
                } else {//其他包
                    if (userRoles.isNotEmpty()) {//普通签到中包（我的签到）
                        R.layout.item_sign_my_other
                    } else {//普通包
                        R.layout.item_sign_normal_item
                    }
                }
            }
            // The branches below must mirror the layout choice above, or bind() would be called on
            // views from a different layout.
            onBind {
                val model = getModel<SignEveryModel>()
                //第一个有角色时显示我的签到
                if (layoutPosition == 0) {
                    // The first-item layout nests its fields inside the included iOther view,
                    // unlike item_sign_my_other, which holds them directly.
                    if (model.userRoles.isNotEmpty()) {//显示自己的签到
                        ItemSignMyFirstBinding.bind(itemView).apply {
                            iOther.apply {
                                tvTitle.text = model.name
                                tvGift.text = "共有${model.gifts.size}个礼包"
                                tvDesc.text = model.desc
                                ivIcon.load(model.icon)
                                //点击进入签到礼包
                                tvPick.setOnClickListener {
                                    handleGiftPick(model)
                                }
                            }
                        }
                    } else {//显示普通
                        bindSignEveryModel(itemView, model)
                    }
                } else if (model.userRoles.isNotEmpty()) {//显示自己的签到
                    ItemSignMyOtherBinding.bind(itemView).apply {
                        tvTitle.text = model.name
                        tvGift.text = "共有${model.gifts.size}个礼包"
                        tvDesc.text = model.desc
                        ivIcon.load(model.icon)
                        //点击进入签到礼包
                        tvPick.setOnClickListener {
                            handleGiftPick(model)
                        }
                    }
                } else {//显示普通
                    bindSignEveryModel(itemView, model)
                }
            }
        }.models = signEveryModels

        // Pull-to-refresh reloads without the full-page loading state, and load-more is turned off
        // because the endpoint returns the whole list at once.
        binding.refreshLayout.onRefresh {
            loadData(false)
        }.onEmpty {
            findViewById<TextView>(R.id.tv_empty).text =
                StringUtils.getString(R.string.empty_sign)
        }.setEnableLoadMore(false)
        // This first call shows the loading state, and whichever callback runs later switches it
        // back to content.
        loadData(true)
    }


    /**
     * isFirst picks how the request ends: the state layout's loading view for the first load, or
     * the refresh header for pull-to-refresh. Both callbacks close whichever one was started.
     */
    private fun loadData(isFirst: Boolean = false) {
        if (isFirst) {
            binding.refreshLayout.stateLayout?.showLoading()
        }
        //开始请求
        AFApiCore.boxRequest("api/signin/gift_list", null, LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
            // On failure the list keeps its current cached or earlier entries, and only the
            // loading indicator is dismissed.
            override fun onError(code: Int, msg: String) {
                ToastUtils.showShort("获取数据失败，请重试")
                if (isFirst) {
                    binding.refreshLayout.stateLayout?.showContent()
                } else {
                    binding.refreshLayout.finishRefresh()
                }
            }

            override fun onResult(data: String) {
                val result: ApiResult<List<SignEveryModel>> =
                    GsonUtils.getGson().fromJson(data, object : TypeToken<ApiResult<List<SignEveryModel>>>() {}.type)
                //数据处理
                signEveryModels.clear()
                // The old entries are cleared first, so an entry missing from the response is
                // removed from both the screen and the cache.
                signEveryModels.addAll(result.data)
                binding.signList.adapter?.notifyDataSetChanged()
                // Saves the new list so the next launch can show it before its request finishes.
                PreferencesUtil.put(this@SignEveryActivity, "sign:signEveryModels", GsonUtils.toJson(signEveryModels))
                if (isFirst) {
                    binding.refreshLayout.stateLayout?.showContent()
                } else {
                    binding.refreshLayout.finishRefresh()
                }
            }
        }))
    }


    /**
     * Binds the plain layout, which previews at most two gifts. For example, with 3 gifts the text
     * reads 共有3个礼包 and the rows show gifts[0] and gifts[1]. With 1 gift only the first row is
     * visible, and with 0 both rows are hidden.
     */
    private fun bindSignEveryModel(itemView: View, signEveryModel: SignEveryModel) {
        ItemSignNormalItemBinding.bind(itemView).apply {
            tvTitle.text = signEveryModel.name
            ivIcon.load(signEveryModel.icon)
            tvGift.text = "共有${signEveryModel.gifts.size}个礼包"
            // Both gift rows get their visibility set on every path, because a recycled view may
            // still show a row from an entry bound earlier.
            if (signEveryModel.gifts.isNotEmpty()) {
                if (signEveryModel.gifts.size > 1) {//显示前两个礼包
                    iGiftFirst.apply {
                        tvTitle.text = signEveryModel.gifts[0].name
                        tvDesc.text = signEveryModel.gifts[0].desc
                        tvPick.setOnClickListener {
                            handleGiftPick(signEveryModel)
                        }
                        root.visibility = View.VISIBLE
                    }
                    iGiftSecond.apply {
                        tvTitle.text = signEveryModel.gifts[1].name
                        tvDesc.text = signEveryModel.gifts[1].desc
                        tvPick.setOnClickListener {
                            handleGiftPick(signEveryModel)
                        }
                        root.visibility = View.VISIBLE
                    }
                } else {
                    iGiftFirst.apply {
                        tvTitle.text = signEveryModel.gifts[0].name
                        tvDesc.text = signEveryModel.gifts[0].desc
                        tvPick.setOnClickListener {
                            handleGiftPick(signEveryModel)
                        }
                        root.visibility = View.VISIBLE
                    }
                    iGiftSecond.root.visibility = View.GONE
                }
            } else {
                iGiftFirst.root.visibility = View.GONE
                iGiftSecond.root.visibility = View.GONE
            }
            // The download button gets the entry's package, name, icon, URL, packageId and
            // version, with package0 also passed as a one-item list.
            btnDownload.initState(
                "gift_game_download_click", signEveryModel.os, DownloadExtendInfo(
                    signEveryModel.package0,
                    signEveryModel.name,
                    signEveryModel.icon,
                    signEveryModel.downloadUrl, signEveryModel.packageId, signEveryModel.appVersion
                ), listOf(signEveryModel.package0)
            )
            //更多礼包
            tvGiftMore.setOnClickListener {
                handleGiftPick(signEveryModel)
            }
        }
    }

    /**
     * The chosen gift is not passed on: every button sends only the entry's packageId, converted
     * to a string, under package_id.
     */
    private fun handleGiftPick(signEveryModel: SignEveryModel) {
        ActivityUtils.startActivity(bundleOf("package_id" to signEveryModel.packageId.toString()), SignGiftActivity::class.java)
    }

}
