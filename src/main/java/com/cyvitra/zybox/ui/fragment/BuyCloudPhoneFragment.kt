/*
 * Shows the cloud-phone purchase screen: four level tabs, a spec card and a list of priced plans
 * for the chosen level, with the chosen plan pushed to the hosting BuyCloudPhoneActivity.
 * initFragment lays out the tabs, wires their clicks and the plan list, then requests the plan
 * catalogue and stores it in mBuyListModel. onSelectTab maps a tab index to one of the catalogue's
 * four lists and spec sets, reloads the list and picks the recommended plan. Plan taps and tab
 * switches both end by writing mBuyModel on the activity and calling its setTotalPay. mSubType,
 * mSelectIndex and mDatas are shared by the bind code, the tab logic and the network callback, so
 * they must stay in step.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentCloudPhoneBinding
import com.cyvitra.zybox.databinding.LayoutBuyItemBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.invisible
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhoneBuyModel
import com.cyvitra.zybox.model.CloudPhoneSetting
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken
import kotlin.math.roundToInt

class BuyCloudPhoneFragment : BaseFragment<FragmentCloudPhoneBinding>() {

    /**
     * Plan list currently shown in recyclerBuy; onSelectTab replaces it with the list for the
     * chosen level, and mSelectIndex indexes into it.
     */
    var mDatas: ArrayList<CloudPhoneBuyModel>? = null
    /**
     * Whole parsed catalogue from the response; null until the request succeeds, so tab switches
     * before then leave mDatas null and select nothing.
     */
    private var mBuyListModel: BuyListModel? = null

    /**
     * Whether the extra spec rows (llParams2) are expanded; toggled by tvMoreParams.
     */
    private var mHasOpen = false

    /**
     * Index of the highlighted tab, 0 to 3; starts at 0 and becomes -1 when a renewal level
     * outside 0..3 is passed in.
     */
    private var mSelectTabIndex: Int = 0
    /**
     * Position of the chosen plan in mDatas, or -1 for none; read by onBind to draw the selected
     * background and by reSelect to pick mBuyModel.
     */
    var mSelectIndex: Int = -1

    /**
     * Display name of the level in force; every branch of onSelectTab overwrites it.
     */
    var phoneVersionTag = "云手机标清版"

    //等级类型：0 标清，1 豪华，2 尊享，3 至尊
    var mSubType = -1
    private var mBuyVersionLevel = -1 //用户已购买的等级

    /**
     * Order matters: arguments are read first, so the renewal lock applies before any click, and
     * the adapter is set up before the request, because onResult calls setModels on it.
     */
    override fun initFragment() {
        arguments?.run {
            mSubType = getInt("renewLevel", -1)
            mBuyVersionLevel = getInt("buyVersionLevel", -1)
        }

        // A renewal argument fixes the level, so all four tabs stop responding to taps.
        if (mSubType >= 0) {
            binding.tvSelect1.isEnabled = false
            binding.tvSelect2.isEnabled = false
            binding.tvSelect3.isEnabled = false
            binding.tvSelect4.isEnabled = false
        }

        binding.layoutYunshouji.tvShareStore.invisible()

        // Four tabs share the width left after 30.toPx(); for example a 1080 px screen with
        // 30.toPx() giving 90 yields 990 / 4 = 247.5, rounded to 248 px each. The first tab is
        // made 40.toPx() tall to match the highlighted height onSelectTab gives tab 0.
        var width = (ScreenUtils.getScreenWidth() - 30.toPx()) / 4f
        binding.tvSelect1.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = width.roundToInt()
            this.height = 40.toPx()
        }

        binding.tvSelect2.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = width.roundToInt()
            this.height = 35.toPx()
        }

        binding.tvSelect3.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = width.roundToInt()
            this.height = 35.toPx()
        }

        binding.tvSelect4.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = width.roundToInt()
            this.height = 35.toPx()
        }

        binding.tvSelect1.setOnClickListener {
            // Tapping the tab already shown does nothing, so no statistic event is sent and the
            // plan selection is kept.
            if (mSelectTabIndex == 0) return@setOnClickListener
            StatisticManager.pageEventStatistic("cloudphone_chargepage_bqbclick")
            onSelectTab(0)
        }

        binding.tvSelect2.setOnClickListener {
            if (mSelectTabIndex == 1) return@setOnClickListener
            StatisticManager.pageEventStatistic("cloudphone_chargepage_hhbclick")
            onSelectTab(1)
        }

        binding.tvSelect3.setOnClickListener {
            if (mSelectTabIndex == 2) return@setOnClickListener
            StatisticManager.pageEventStatistic("cloudphone_chargepage_zxbclick")
            onSelectTab(2)
        }

        binding.tvSelect4.setOnClickListener {
            if (mSelectTabIndex == 3) return@setOnClickListener
            StatisticManager.pageEventStatistic("cloudphone_chargepage_zzbclick")
            onSelectTab(3)
        }

        binding.layoutYunshouji.tvMoreParams.setOnClickListener {
            // Each tap flips the state, and the row visibility, card elevation and button text all
            // follow the new value.
            mHasOpen = !mHasOpen
            binding.layoutYunshouji.llParams2.visibleOrGone(mHasOpen)
            // The multiplication by 1f only turns the Int from toPx into the Float that
            // cardElevation needs.
            binding.layoutYunshouji.root.cardElevation = if (mHasOpen) 3.toPx() * 1f else 0f
            binding.layoutYunshouji.tvMoreParams.text = if (mHasOpen) "收起更多" else "更多参数"
        }

        //计费
        binding.recyclerBuy.linear().dividerSpace(10.toPx()).setup {
            // Every row is a CloudPhoneBuyModel bound with layout_buy_item.
            addType<CloudPhoneBuyModel> { R.layout.layout_buy_item }
            onBind {
                val binding = getBinding<LayoutBuyItemBinding>()
                // The screen width minus 30.toPx() is halved in Int arithmetic before scaling, so
                // an odd remainder is dropped; 990 / 2 = 495 and 495 * 0.6 = 297 px. All the card
                // sizes here are scaled by 0.6.
                val width: Int = ((ScreenUtils.getScreenWidth() - 30.toPx()) / 2 * 0.6f).roundToInt()
                val height: Int = (77.toPx() * 0.6f).roundToInt()
                val topMar = (15.toPx() * 0.6f).roundToInt()
                val bottomMar = (15.toPx() * 0.6f).roundToInt()
                val margin = (10.toPx() * 0.6f).roundToInt()

                getModel<CloudPhoneBuyModel>().run {
                    // Rows are reused, so the default background is set on every bind before the
                    // selected check below may replace it; without this a row that lost selection
                    // would keep the highlighted image.
                    binding.itemTabBg.setImageResource(R.drawable.icon_buy_bg)
                    binding.tvTabValue.text = price.toString()
                    binding.tvTime.text =
                        "/${day}天"

                    // A recommended plan gets a taller card, for example 77.toPx() = 231 px
                    // becomes 139 px plus top and bottom margins of 27 px each, giving 193 px with
                    // 27 px margins.
                    if (is_recommend) {
                        binding.flSelect.setBackgroundResource(R.drawable.shape_cloud_zhizun_float_btn)
                        binding.tvTabValue.textSize = 19f * 0.6f

                        binding.flSelect.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            this.width = width
                            this.height = height + topMar + bottomMar
                            this.setMargins(0, topMar, 0, bottomMar)
                        }

                        //顶部
                        binding.llCardNumber1.run {
                            invisible()
                        }
                        binding.llCardNumber.run {
                            visible()
                            updateLayoutParams<FrameLayout.LayoutParams> {
                                // At level 3 the top margin is 0; otherwise it is negative,
                                // pulling llCardNumber up past the card's top edge.
                                this.topMargin = if (mSubType == 3) 0 else -(11.toPx() * 0.8f).roundToInt()
                            }

                            // name must be at least 5 characters long, or substring throws;
                            // characters 3 and 4 go to one text view and the rest to the other.
                            binding.tvCardNumber.text = "${name.substring(3, 5)}"
                            binding.tvCardNumber1.text = "${name.substring(5)}"
                        }
                    } else {
                        binding.flSelect.setBackgroundResource(R.drawable.shape_cloud_tab_bg)
                        binding.tvTabValue.textSize = 20f * 0.6f

                        binding.flSelect.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            this.width = width
                            this.height = height
                            this.setMargins(0, margin, 0, margin)
                        }

                        //顶部
                        binding.llCardNumber.invisible()
                        binding.llCardNumber1.visible()
                        binding.llCardNumber1.updateLayoutParams<FrameLayout.LayoutParams> {
                            this.topMargin =
                                if (mSubType == 3) 0 else -10.toPx()
                        }

                        // The same name split as the recommended branch, written to the other pair
                        // of views; the same length rule applies.
                        binding.tvCardNumber2.text = "${name.substring(3, 5)}"
                        binding.tvCardNumber3.text = "${name.substring(5)}"
                    }

                    // Only the row at mSelectIndex gets a highlight image, picked by mSubType so
                    // the colour follows the current level; an unexpected level falls back to the
                    // first image.
                    if (mSelectIndex == modelPosition) {
                        val resId: Int = when (mSubType) {
                            0 -> R.drawable.icon_buy_bg_select
                            1 -> R.drawable.icon_buy_bg_select2
                            2 -> R.drawable.icon_buy_bg_select3
                            3 -> R.drawable.icon_buy_bg_select4
                            else -> R.drawable.icon_buy_bg_select
                        }
                        binding.itemTabBg.setImageResource(resId)
                    }
                }

                //点击切换选中的套餐
                binding.flSelect.setOnClickListener {
                    // Tapping the row that is already chosen is ignored.
                    if (mSelectIndex == modelPosition) return@setOnClickListener

                    mSelectIndex = modelPosition

                    // reSelect hands the new plan to the activity first, then notifyDataSetChanged
                    // rebinds every row so the old highlight is cleared and the new one is drawn.
                    reSelect()

                    notifyDataSetChanged()
                }
            }
        }

        // Fetches the catalogue with no parameters; the result arrives as plain text and is parsed
        // by hand below.
        AFApiCore.coreRequest("api/services/yun_app/goods/phone_list",
            null,
            object : HttpX.IPlainTextResult {
                override fun onError(
                    code: Int,
                    msg: String,
                ) {
                    // A failed request only shows the message; the list stays empty and no tab is
                    // re-highlighted.
                    ToastUtils.showShort(msg)
                }

                override fun onResult(result: String) {
                    // The TypeToken keeps the generic type ApiResult<BuyListModel> so Gson can
                    // build the nested lists.
                    val model = GsonUtils.getGson().fromJson<ApiResult<BuyListModel>>(result,
                        object : TypeToken<ApiResult<BuyListModel>>() {}.type)
                    // Only a code of 0 with data present counts as success; any other response
                    // shows its message and changes nothing.
                    if (model.code == 0 && model.data != null) {
                        this@BuyCloudPhoneFragment.mBuyListModel = model.data
                        // The first list shown is always the first level, whatever tab will be
                        // picked below.
                        mDatas = mBuyListModel?.normal

                        // With no fourth-level plans the fourth tab and imgJiaobiao are hidden and
                        // the remaining three tabs split the width, e.g. 990 / 3 = 330 px each.
                        if (mBuyListModel?.svip.isNullOrEmpty()) {
                            binding.tvSelect4.gone()
                            binding.imgJiaobiao.gone()

                            val width = (ScreenUtils.getScreenWidth() - 30.toPx()) / 3f

                            binding.tvSelect1.updateLayoutParams<ViewGroup.LayoutParams> {
                                this.width = width.roundToInt()
                                this.height = 40.toPx()
                            }

                            binding.tvSelect2.updateLayoutParams<ViewGroup.LayoutParams> {
                                this.width = width.roundToInt()
                                this.height = 35.toPx()
                            }

                            binding.tvSelect3.updateLayoutParams<ViewGroup.LayoutParams> {
                                this.width = width.roundToInt()
                                this.height = 35.toPx()
                            }
                        }


                        // Every item advances i, so i equals the item's position and the last
                        // recommended item is chosen. For example, [no, no, yes, no] gives 2. If
                        // nothing is recommended, mSelectIndex keeps its current value.
                        if (mDatas != null) {
                            var i = 0
                            for (data in mDatas!!) {
                                if (data.is_recommend) {
                                    mSelectIndex = i
                                }
                                i++
                            }
                        }

                        // The response can arrive after the fragment has left its activity, so the
                        // activity is only touched while the fragment is still added.
                        if (mSelectIndex >= 0 && isAdded && activity != null) {
                            (requireActivity() as BuyCloudPhoneActivity).mBuyModel =
                                mDatas!![mSelectIndex]

                            (requireActivity() as BuyCloudPhoneActivity).setTotalPay()
                        }

                        // The list is filled after mSelectIndex is set, so the recommended row
                        // binds as highlighted.
                        binding.recyclerBuy.setModels(mDatas)

                        // Each spec text uses setting.normal when that object exists; the literal
                        // is used only when the whole object is null, so a missing single field
                        // shows as null text.
                        binding.layoutYunshouji.tvAndroidVersion.text =
                            if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.system else "3 核"
                        binding.layoutYunshouji.tvRam.text =
                            if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.memory else "5G运存"
                        binding.layoutYunshouji.tvRom.text =
                            if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.storage else "30G存储"
                        binding.layoutYunshouji.tvCpuCores.text =
                            if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.cpu else "3 核"
                        binding.layoutYunshouji.tvDisplay.text =
                            if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.screen else "480分辨率"
                        binding.layoutYunshouji.tvHighReflash.text =
                            if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.refresh else "高刷"
                        binding.layoutYunshouji.tvTitle.text =
                            if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.tip else "稳定快速畅玩大型 3D 手游"

                        //未指定续费等级时，按用户已购买的等级选择
                        var currentSelect = 0
                        // mSubType below 0 means no renewal level was passed in; the tab is then
                        // chosen from the level the user already bought, and an unknown bought
                        // level falls back to tab 1.
                        if (mSubType < 0) {
                            // Set to 0 here only as a start value; the onSelectTab call below
                            // writes the level of the tab it opens.
                            mSubType = 0

                            binding.tvSelect1.isEnabled = true
                            binding.tvSelect2.isEnabled = true
                            binding.tvSelect3.isEnabled = true
                            binding.tvSelect4.isEnabled = true

                            when (mBuyVersionLevel) {
                                0 -> {
                                    currentSelect = 0
                                    phoneVersionTag = "云手机标清版"
                                }
                                1 -> {
                                    currentSelect = 1
                                    phoneVersionTag = "云手机豪华版"
                                }
                                2 -> {
                                    currentSelect = 2
                                    phoneVersionTag = "云手机尊享版"
                                }
                                3 -> {
                                    currentSelect = 3
                                    phoneVersionTag = "云手机至尊版"
                                }
                                else -> {
                                    currentSelect = 1
                                }
                            }
                        } else {
                            when (mSubType) {
                                0 -> {
                                    currentSelect = 0
                                    phoneVersionTag = "云手机标清版"
                                }
                                1 -> {
                                    currentSelect = 1
                                    phoneVersionTag = "云手机豪华版"
                                }
                                2 -> {
                                    currentSelect = 2
                                    phoneVersionTag = "云手机尊享版"
                                }
                                3 -> {
                                    currentSelect = 3
                                    phoneVersionTag = "云手机至尊版"
                                }
                                else -> {
                                    // A renewal level outside 0..3 gives -1, so onSelectTab clears
                                    // every tab highlight, keeps the first-level list loaded above
                                    // and selects its recommended plan.
                                    currentSelect = -1
                                }
                            }
                        }

                        // mSelectTabIndex starts at 0, so a request for tab 0 returns at
                        // onSelectTab's guard; the first-level list, specs and recommended plan
                        // set above are then what the user sees.
                        onSelectTab(currentSelect)
                    } else {
                        ToastUtils.showShort(model.message)
                    }
                }
            })
    }


    /**
     * Switches to tab index: resets all four tabs to the plain look, highlights the chosen one,
     * swaps in that level's specs and plan list, updates mSubType, reselects the recommended plan
     * and reports it to the activity.
     */
    private fun onSelectTab(index: Int) {
        if (mSelectTabIndex == index) return
        mSelectTabIndex = index

        // Selection is cleared before the new list loads, so a level with no recommended plan ends
        // with nothing selected and mBuyModel set to null.
        mSelectIndex = -1
        // imgJiaobiao goes back to its plain image here; only tab 3 switches it to the highlighted
        // image.
        binding.imgJiaobiao.setImageResource(R.drawable.icon_zhizun_jb_normal)
        binding.tvSelect1.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = 35.toPx()
        }

        binding.tvSelect2.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = 35.toPx()
        }

        binding.tvSelect3.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = 35.toPx()
        }

        binding.tvSelect4.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = 35.toPx()
        }

        binding.tvSelect1.setImageResource(R.drawable.icon_buy_biaoqing)
        binding.tvSelect1.setBackgroundResource(R.drawable.shape_cloud_tab_bg)
        binding.tvSelect2.setImageResource(R.drawable.icon_buy_gaoqing)
        binding.tvSelect2.setBackgroundResource(R.drawable.shape_cloud_tab_bg)
        binding.tvSelect3.setImageResource(R.drawable.icon_buy_zunxiang)
        binding.tvSelect3.setBackgroundResource(R.drawable.shape_cloud_tab_bg)
        binding.tvSelect4.setImageResource(R.mipmap.icon_buy_zhizun)
        binding.tvSelect4.setBackgroundResource(R.drawable.shape_cloud_tab_bg)

        // Tab 0 uses the normal list and specs, 1 uses high, 2 vip and 3 svip; any other index
        // matches no branch, so mDatas and mSubType stay as they were.
        when (mSelectTabIndex) {
            0 -> {
                binding.tvSelect1.setImageResource(R.drawable.icon_buy_biaoqing_selected)
                binding.tvSelect1.setBackgroundResource(R.drawable.shape_cloud_tabselect_bg)
                binding.tvSelect1.updateLayoutParams<ViewGroup.LayoutParams> {
                    this.height = 40.toPx()
                }

                // As in onResult, the literal is used only when the level's whole spec object is
                // null.
                binding.layoutYunshouji.tvAndroidVersion.text =
                    if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.system else "安卓9"
                binding.layoutYunshouji.tvRam.text =
                    if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.memory else "5G运存"
                binding.layoutYunshouji.tvRom.text =
                    if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.storage else "30G存储"
                binding.layoutYunshouji.tvCpuCores.text =
                    if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.cpu else "3 核"
                binding.layoutYunshouji.tvDisplay.text =
                    if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.screen else "480分辨率"
                binding.layoutYunshouji.tvHighReflash.text =
                    if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.refresh else "高刷"
                binding.layoutYunshouji.tvTitle.text =
                    if (mBuyListModel?.setting?.normal != null) mBuyListModel?.setting?.normal?.tip else "稳定快速畅玩大型 3D 手游"


                this@BuyCloudPhoneFragment.phoneVersionTag = "云手机标清版"
                // mSubType is updated before setModels so the rows bind with this level's
                // highlight image and top margins.
                mSubType = 0
                mDatas = mBuyListModel?.normal
                binding.recyclerBuy.setModels(mDatas)
            }
            1 -> {
                binding.tvSelect2.setImageResource(R.drawable.icon_buy_gaoqing_selected)
                binding.tvSelect2.setBackgroundResource(R.drawable.shape_cloud_tabselect_bg)
                binding.tvSelect2.updateLayoutParams<ViewGroup.LayoutParams> {
                    this.height = 40.toPx()
                }

                binding.layoutYunshouji.tvAndroidVersion.text =
                    if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.system else "4 核"
                binding.layoutYunshouji.tvRam.text =
                    if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.memory else "8G运存"
                binding.layoutYunshouji.tvRom.text =
                    if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.storage else "36G存储"
                binding.layoutYunshouji.tvCpuCores.text =
                    if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.cpu else "3 核"
                binding.layoutYunshouji.tvDisplay.text =
                    if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.screen else "480分辨率"
                binding.layoutYunshouji.tvHighReflash.text =
                    if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.refresh else "高刷"
                binding.layoutYunshouji.tvTitle.text =
                    if (mBuyListModel?.setting?.high != null) mBuyListModel?.setting?.high?.tip else "稳定快速畅玩大型 3D 手游"


                this@BuyCloudPhoneFragment.phoneVersionTag = "云手机豪华版"
                mSubType = 1
                mDatas = mBuyListModel?.high
                binding.recyclerBuy.setModels(mDatas)
            }
            2 -> {
                binding.tvSelect3.setImageResource(R.drawable.icon_buy_zunxiang_selected)
                binding.tvSelect3.setBackgroundResource(R.drawable.shape_cloud_tabselect_bg)
                binding.tvSelect3.updateLayoutParams<ViewGroup.LayoutParams> {
                    this.height = 40.toPx()
                }

                binding.layoutYunshouji.tvAndroidVersion.text =
                    if (mBuyListModel?.setting?.vip != null) mBuyListModel?.setting?.vip?.system else "8 核"
                binding.layoutYunshouji.tvRam.text =
                    if (mBuyListModel?.setting?.vip != null) mBuyListModel?.setting?.vip?.memory else "12G运存"
                binding.layoutYunshouji.tvRom.text =
                    if (mBuyListModel?.setting?.vip != null) mBuyListModel?.setting?.vip?.storage else "50G存储"
                binding.layoutYunshouji.tvCpuCores.text =
                    if (mBuyListModel?.setting?.vip != null) mBuyListModel?.setting?.vip?.cpu else "3 核"
                binding.layoutYunshouji.tvDisplay.text =
                    if (mBuyListModel?.setting?.vip != null) mBuyListModel?.setting?.vip?.screen else "480分辨率"
                binding.layoutYunshouji.tvHighReflash.text =
                    if (mBuyListModel?.setting?.vip != null) mBuyListModel?.setting?.vip?.refresh else "高刷"
                binding.layoutYunshouji.tvTitle.text =
                    if (mBuyListModel?.setting?.vip != null) mBuyListModel?.setting?.vip?.tip else "稳定快速畅玩大型 3D 手游"


                this@BuyCloudPhoneFragment.phoneVersionTag = "云手机尊享版"
                mSubType = 2
                mDatas = mBuyListModel?.vip
                binding.recyclerBuy.setModels(mDatas)
            }
            3 -> {
                // Only the fourth level also changes imgJiaobiao, and its tab icons come from
                // mipmap rather than drawable.
                binding.imgJiaobiao.setImageResource(R.drawable.icon_zhizun_jb)
                binding.tvSelect4.setImageResource(R.mipmap.icon_buy_zhizun_select)
                binding.tvSelect4.setBackgroundResource(R.drawable.shape_cloud_tabselect_bg)
                binding.tvSelect4.updateLayoutParams<ViewGroup.LayoutParams> {
                    this.height = 40.toPx()
                }

                binding.layoutYunshouji.tvAndroidVersion.text =
                    if (mBuyListModel?.setting?.svip != null) mBuyListModel?.setting?.svip?.system else "12 核"
                binding.layoutYunshouji.tvRam.text =
                    if (mBuyListModel?.setting?.svip != null) mBuyListModel?.setting?.svip?.memory else "20G运存"
                binding.layoutYunshouji.tvRom.text =
                    if (mBuyListModel?.setting?.svip != null) mBuyListModel?.setting?.svip?.storage else "90G存储"
                binding.layoutYunshouji.tvCpuCores.text =
                    if (mBuyListModel?.setting?.svip != null) mBuyListModel?.setting?.svip?.cpu else "3 核"
                binding.layoutYunshouji.tvDisplay.text =
                    if (mBuyListModel?.setting?.svip != null) mBuyListModel?.setting?.svip?.screen else "480分辨率"
                binding.layoutYunshouji.tvHighReflash.text =
                    if (mBuyListModel?.setting?.svip != null) mBuyListModel?.setting?.svip?.refresh else "高刷"
                binding.layoutYunshouji.tvTitle.text =
                    if (mBuyListModel?.setting?.svip != null) mBuyListModel?.setting?.svip?.tip else "稳定快速畅玩大型 3D 手游"

                this@BuyCloudPhoneFragment.phoneVersionTag = "云手机至尊版"
                mSubType = 3
                mDatas = mBuyListModel?.svip
                binding.recyclerBuy.setModels(mDatas)
            }
        }


        if (mDatas != null) {
            var i = 0
            for (data in mDatas!!) {
                if (data.is_recommend) {
                    mSelectIndex = i
                }
                i++
            }
        }

        // Tab taps can also run this before the fragment is attached to an activity; in that case
        // the selection is kept but nothing is pushed.
        if (!isAdded || activity == null) return
        (requireActivity() as BuyCloudPhoneActivity).mBuyModel =
            if (mSelectIndex >= 0) mDatas!![mSelectIndex] else null

        (requireActivity() as BuyCloudPhoneActivity).setTotalPay()
    }

    //把当前选中的套餐同步给页面并刷新总价
    fun reSelect() {
        // Without a context there is no activity to update, so the call is skipped; when one
        // exists, mSelectIndex must be a valid index into mDatas.
        if (context == null) return

        (requireActivity() as BuyCloudPhoneActivity).mBuyModel =
            if (mSelectIndex >= 0) mDatas!![mSelectIndex] else null

        (requireActivity() as BuyCloudPhoneActivity).setTotalPay()
    }


    /**
     * Shape of the catalogue response: setting holds the spec text per level, read as normal,
     * high, vip and svip, and the four lists hold the plans for the same levels in tab order.
     */
    data class BuyListModel(
        var setting: CloudPhoneSetting? = null,
        var normal: ArrayList<CloudPhoneBuyModel>? = null,
        var high: ArrayList<CloudPhoneBuyModel>? = null,
        var vip: ArrayList<CloudPhoneBuyModel>? = null,
        var svip: ArrayList<CloudPhoneBuyModel>? = null,
    )
}
