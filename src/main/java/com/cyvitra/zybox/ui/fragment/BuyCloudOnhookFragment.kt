/*
 * Shows the cloud onhook plan picker: a standard/high tab pair, a spec card that can be expanded,
 * and a list of priced plans loaded from the goods list endpoint. The choice is shared with the
 * host BuyCloudPhoneActivity by writing its mBuyModel and then calling setTotalPay. initFragment
 * wires the views and starts the request. When the request succeeds, it stores the response in
 * mBuyListModel. It then runs setSelectViewColors, which swaps the list and specs for the active
 * tab and preselects the recommended plan. Until the response arrives, the spec card shows
 * built-in fallback text and the list is empty.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Paint
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentCloudOnhookBinding
import com.cyvitra.zybox.databinding.ItemBuyCloudPhoneBinding
import com.cyvitra.zybox.ktx.getTwoDigits
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleOrInvisible
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhoneBuyModel
import com.cyvitra.zybox.model.MountPhoneSetting
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken

/**
 * 选购云挂机规格
 */
class BuyCloudOnhookFragment : BaseFragment<FragmentCloudOnhookBinding>() {


    /**
     * The plan list shown for the active tab. setSelectViewColors replaces it on every tab switch,
     * and mSelectIndex indexes into it.
     */
    private var mDatas: ArrayList<CloudPhoneBuyModel>? = null

    /**
     * Whether the extra spec rows are expanded. Each tap on the more-params text flips it.
     */
    private var mHasOpen = false
    private var mSelectTabIndex = 0 //0=标清 1=高清
    /**
     * 0 for the standard tab and 1 for the high tab. It is set together with mSelectTabIndex in
     * setSelectViewColors.
     */
    var mSubType = 0
    /**
     * Position of the chosen plan in mDatas, or -1 when nothing is chosen.
     */
    private var mSelectIndex = -1
    /**
     * Label for the active tab. setSelectViewColors rewrites it whenever the tab changes.
     */
    var phoneVersionTag = "云挂机标清流畅版"
    /**
     * Read from the buyVersionLevel argument, defaulting to -1. After loading, both positive and
     * negative values switch to the high tab, so only 0 stays on standard.
     */
    private var mBuyVersionLevel = -1

    override fun initFragment() {
        arguments?.let {
            mBuyVersionLevel = it.getInt("buyVersionLevel", -1)
        }

        //顶部tab
        binding.llTabs.layoutParams.height = ((ScreenUtils.getScreenWidth() - 30.toPx()) * 56 / 345.0f).toInt()
        // A tap on the tab already active returns early. This way the statistic event fires only
        // on a real switch, and the current selection is not reset.
        binding.tvSelect1.setOnClickListener {
            if (mSelectTabIndex == 0) {
                return@setOnClickListener
            } else {
                StatisticManager.pageEventStatistic("mountphone_chargepage_bqclick")
            }
            mSelectTabIndex = 0
            binding.llTabs.setBackgroundResource(R.drawable.icon_buy_select1)
            setSelectViewColors()
        }
        // Same as the first tab: a repeated tap is ignored, and a switch logs the high tab event
        // first.
        binding.tvSelect2.setOnClickListener {
            if (mSelectTabIndex == 1) {
                return@setOnClickListener
            } else {
                StatisticManager.pageEventStatistic("mountphone_chargepage_gqclick")
            }
            mSelectTabIndex = 1
            binding.llTabs.setBackgroundResource(R.drawable.icon_buy_select2)
            setSelectViewColors()
        }

        //顶部几个参数
        binding.layoutYunguaji.tvMoreParams.setOnClickListener {
            mHasOpen = !mHasOpen
            binding.layoutYunguaji.llParams2.visibleOrGone(mHasOpen)
            // The card is lifted by 3dp while expanded and is flat when collapsed.
            binding.layoutYunguaji.root.cardElevation = if (mHasOpen) 3.toPx() * 1.0f else 0.0f
            binding.layoutYunguaji.tvMoreParams.text = if(mHasOpen) "收起更多" else "更多参数"
        }

        //buy item list
        binding.recyclerBuy.linear().dividerSpace(10.toPx()).setup {
            addType<CloudPhoneBuyModel>(R.layout.item_buy_cloud_phone)
            onBind {
                val binding = getBinding<ItemBuyCloudPhoneBinding>()
                val item: CloudPhoneBuyModel = getModel()
                // The selected row is highlighted by comparing mSelectIndex with the bound
                // position. Both colours are set on every bind because rows are recycled.
                binding.tvDays.setTextColor(if (mSelectIndex == modelPosition) resources.getColor(R.color.main_color) else resources.getColor(R.color.color_20222D))
                binding.tvDayUnit.setTextColor(if (mSelectIndex == modelPosition) resources.getColor(R.color.main_color) else resources.getColor(R.color.color_20222D))
                binding.tvDays.text = "${item.day}"
                binding.tvSourcePrice.text = "￥${item.sourcePrice}"
                binding.tvPrice.text = getTwoDigits(item.price)
                // The per-day price is item.price divided by item.day, passed through
                // getTwoDigits. For example, price 30 over 15 days gives 2 before formatting.
                binding.tvAveragePrice.text = "￥${getTwoDigits(item.price / item.day)}/天"
                binding.tvRecommend.visibleOrGone(item.is_recommend)

                // Assigning flags replaces the whole set, so the strike-through is applied again
                // on every bind.
                binding.tvSourcePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                binding.root.setBackgroundResource(if (mSelectIndex == modelPosition) R.drawable.shape_bg_buy_clondphone else R.drawable.shape_bg_10_radius_white)

                // The original price is shown only when its numeric value is above zero. Invisible
                // keeps its space so the row layout does not shift.
                binding.tvSourcePrice.visibleOrInvisible(item.sourcePrice!!.toDouble() > 0.0)

                // 折扣图、领券标签(后台传参)
                binding.imgZk.visibleOrGone(!(item.discount_icon.isNullOrEmpty()))
                binding.imgZk.loadCorner(item.discount_icon)

                binding.tvPromotion.visibleOrGone(!item.desc.isNullOrEmpty())
                binding.tvPromotion.setText(item.desc ?: "")
                binding.tvPromotion.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                // A tap opens jump_url through SchemeManager only when both the promotion text and
                // the link are non-empty.
                binding.tvPromotion.setOnClickListener {
                    if (!item.desc.isNullOrEmpty() && !item.jump_url.isNullOrEmpty()) {
                        SchemeManager.open(item.jump_url!!)
                    }
                }


                binding.root.setOnClickListener {
                    // Tapping the selected row clears the selection, and tapping another row
                    // selects it. For example, with 2 selected, tapping 2 gives -1 and tapping 4
                    // gives 4.
                    mSelectIndex = if (mSelectIndex == modelPosition) -1 else modelPosition
                    (requireActivity() as BuyCloudPhoneActivity).mBuyModel = if (mSelectIndex == -1) null else mDatas!![mSelectIndex]
                    // A full refresh is needed because the previously selected row must also lose
                    // its highlight.
                    notifyDataSetChanged()
                    (requireActivity() as BuyCloudPhoneActivity).setTotalPay()
                }
            }
        }



        // Runs before any data exists. mBuyListModel is still null, so fallback specs and an empty
        // list are shown, and the activity total is computed with no plan.
        setSelectViewColors()
        (requireActivity() as BuyCloudPhoneActivity).setTotalPay()


        // Asynchronous request with no parameters. Failures only show a toast, and the screen
        // keeps its fallback state.
        AFApiCore.coreRequest("api/services/yun_app/goods/list", null, object : HttpX.IPlainTextResult {
            override fun onError(code: Int, err_msg: String) {
                ToastUtils.showShort(err_msg)
            }

            override fun onResult(data_json: String) {
                // The TypeToken keeps the generic ApiResult<BuyListModel> type so Gson can fill
                // the nested lists.
                val rspModel: ApiResult<BuyListModel> = GsonUtils.getGson().fromJson<ApiResult<BuyListModel>>(data_json, object : TypeToken<ApiResult<BuyListModel>>() {}.type)
                if (rspModel.code == 0 && rspModel.data != null) {
                    mBuyListModel = rspModel.data!!

                    // Starts from the standard list. setSelectViewColors below rebuilds it for
                    // whichever tab is active.
                    mDatas = mBuyListModel?.normal


                    //初始获取推荐档位
                    mDatas?.let {
                        // The index advances on every item, so it ends as the last recommended
                        // item's position; with none, mSelectIndex keeps the -1 set earlier.
                        var tempIndex = 0
                        it.forEach {
                            if (it.is_recommend) {
                                mSelectIndex = tempIndex
                            }
                            tempIndex++
                        }
                    }
                    // The recommended plan is pushed to the activity so the total reflects it
                    // right away.
                    if (mSelectIndex >= 0) {
                        (requireActivity() as BuyCloudPhoneActivity).mBuyModel = mDatas!![mSelectIndex]
                        (requireActivity() as BuyCloudPhoneActivity).setTotalPay()
                    }

                    binding.recyclerBuy.setModels(mDatas)

                    // Runs again now that mBuyListModel is set, so the spec card shows server
                    // values. It also resets and recomputes the selection.
                    setSelectViewColors()

                    // Both branches click the high tab. Since the tab starts at 0, this switches
                    // to high, logs the high tab event and reruns setSelectViewColors.
                    if (mBuyVersionLevel > 0) {
                        binding.tvSelect2.performClick()
                    } else if (mBuyVersionLevel < 0) {// 正常进入，默认高清版
                        binding.tvSelect2.performClick()
                    }
                } else {
                    ToastUtils.showShort(rspModel.message)
                }
            }
        })
    }

    /**
     * Applies the active tab. It clears the selection, swaps the tab images, tag, sub type, list
     * and spec texts, then selects the last recommended plan and reports it to the activity.
     */
    private fun setSelectViewColors() {
        // The old index would point into the other tab's list, so it is cleared before the list is
        // swapped.
        mSelectIndex = -1
        when (mSelectTabIndex) {
            0 -> {
                binding.tvSelect1.setImageResource(R.drawable.icon_buy_biaoqing_ygj_select)
                binding.tvSelect2.setImageResource(R.drawable.icon_buy_gaoqing_ygj)
                phoneVersionTag = "云挂机标清流畅版"
                mSubType = 0
                mDatas = mBuyListModel?.normal
                binding.recyclerBuy.setModels(mDatas)
                // Each spec line falls back to a fixed text when the server sent no settings for
                // the standard tier.
                binding.layoutYunguaji.tvAndroidVersion.text = if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.system else "安卓7.1"
                binding.layoutYunguaji.tvRam.text = if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.memory else "4G运存"
                binding.layoutYunguaji.tvRom.text = if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.storage else "18G存储"
                binding.layoutYunguaji.tvCpuCores.text = if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.cpu else "8 核"
                binding.layoutYunguaji.tvDisplay.text = if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.screen else "480刷新率"
                binding.layoutYunguaji.tvHighReflash.text = if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.refresh else "高刷"
                binding.layoutYunguaji.tvShareStore.text = if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.share else "共享存储"
                binding.layoutYunguaji.tvTitle.text = if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.tip else "稳定快速畅玩大型 3D 手游"
            }
            1 -> {
                binding.tvSelect1.setImageResource(R.drawable.icon_buy_biaoqing_ygj)
                binding.tvSelect2.setImageResource(R.drawable.icon_buy_gaoqing_ygj_select)
                phoneVersionTag = "云挂机高清极速版"
                mSubType = 1
                mDatas = mBuyListModel?.high
                binding.recyclerBuy.setModels(mDatas)
                // Same as the standard branch, but reading the high tier settings.
                binding.layoutYunguaji.tvAndroidVersion.text = if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.system else "安卓7.1"
                binding.layoutYunguaji.tvRam.text = if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.memory else "4G运存"
                binding.layoutYunguaji.tvRom.text = if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.storage else "18G存储"
                binding.layoutYunguaji.tvCpuCores.text = if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.cpu else "8 核"
                binding.layoutYunguaji.tvDisplay.text = if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.screen else "480刷新率"
                binding.layoutYunguaji.tvHighReflash.text = if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.refresh else "高刷"
                binding.layoutYunguaji.tvShareStore.text = if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.share else "共享存储"
                binding.layoutYunguaji.tvTitle.text = if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.tip else "稳定快速畅玩大型 3D 手游"
            }
        }
        // The same last-recommended scan as in onResult, now over the active tab's list.
        mDatas?.let {
            var tempIndex = 0
            it.forEach {
                if (it.is_recommend) {
                    mSelectIndex = tempIndex
                }
                tempIndex++
            }
        }
        (requireActivity() as BuyCloudPhoneActivity).mBuyModel = if (mSelectIndex >= 0) mDatas!![mSelectIndex] else null
        (requireActivity() as BuyCloudPhoneActivity).setTotalPay()
    }


    /**
     * The parsed response, null until a successful onResult. Both tabs take their lists and specs
     * from it.
     */
    private var mBuyListModel: BuyListModel? = null

    /**
     * Shape of the response data: shared settings plus one plan list per tier.
     */
    data class BuyListModel(var setting: MountPhoneSetting? = null,//common param
                            var normal : ArrayList<CloudPhoneBuyModel>? = null, //标清列表
                            var high: ArrayList<CloudPhoneBuyModel>? = null, //高清列表
    )



    //外部调用，重新同步选中档位与总价
    fun reSelect() {
        /**
         * Returns early when the fragment is not attached, because requireActivity would throw.
         */
        if (context == null) {
            return
        }
        (requireActivity() as BuyCloudPhoneActivity).mBuyModel = if (mSelectIndex >= 0) mDatas!![mSelectIndex] else null
        (requireActivity() as BuyCloudPhoneActivity).setTotalPay()
    }
}
