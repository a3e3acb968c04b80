/*
 * Hosts the cloud phone screen: a tab strip and ViewPager2 whose single page shows either an empty
 * view or the user's machine list, plus a promotional banner and a list/card layout switch. Each
 * pull-to-refresh logs in to the cloud phone service, fetches the machines, and swaps the page
 * only when the needed page type is not already present. The refreshed list gets screenshot paths,
 * a computed type and a trailing placeholder entry, then goes to other screens through a
 * CloudAllListRefreshEvent. Login, payment, list-refresh and trial-over events arrive through the
 * channel and mostly call autoRefresh, so all reloads run through the one onRefresh block.
 */
package com.cyvitra.zybox.yunphone.ui.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentCloudPhoneContainerLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleOrGoneViews
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.CloudPhonePayResultEvent
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.ui.adapter.CustomBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.manager.YunPhoneRequestManager
import com.cyvitra.zybox.yunphone.model.CloudAllListRefreshEvent
import com.cyvitra.zybox.yunphone.model.CloudListRefreshEvent
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.model.CloudToggleFullEvent
import com.cyvitra.zybox.yunphone.model.CloudTryOverEvent
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.google.gson.reflect.TypeToken
import com.sq.sdk.cloudgame.LaunchHelper
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

class CloudPhoneContainerFragment : BaseFragment<FragmentCloudPhoneContainerLayoutBinding>() {

    /**
     * Latest machine list from the last non-empty refresh, including the appended placeholder. It
     * is never reset when a later refresh comes back empty.
     */
    private var machineList: MutableList<CloudPhoneMachine>? = null

    /**
     * Pages backing the ViewPager adapter. It always holds exactly one fragment, replaced
     * wholesale by the refresh logic.
     */
    val fragments = mutableListOf<BaseFragment<out ViewBinding>>()

    /**
     * Layout mode, persisted under "is_cloud_list_full" so the choice survives restarts. It is
     * read once when the fragment is constructed.
     */
    private var isFull:Boolean = SPUtils.getInstance().getBoolean("is_cloud_list_full", false)

    /**
     * Taken from the "index" argument and used only in the exposure statistic. It stays -1 when no
     * argument is given.
     */
    private var tabIndex:Int = -1

    /**
     * Banner items from the latest advert request. Both updateSwitch and showAdvert check it
     * before showing saleBanner.
     */
    private var advertData: List<BannerModel>? = null

    /**
     * Quick launch runs only after a refresh has produced a non-empty machine list and page 0 is a
     * CloudPhoneListFragment. Before the first refresh, or while the empty page is shown, resuming
     * does nothing.
     */
    override fun onResume() {
        super.onResume()
        if (fragments.isNotEmpty()){
            if (!machineList.isNullOrEmpty()){
                val fragment = fragments[0]
                if (fragment is CloudPhoneListFragment){
                    fragment.quickLaunchMachine()
                }
            }
        }
    }

    override fun initFragment() {
        arguments?.let {
            tabIndex = it.getInt("index",-1)
        }
        // The tab index is read from arguments first so the statistic carries the real value
        // rather than -1.
        pageStatisticInfo = PageStatisticInfo("cloud_tab_exposure", hashMapOf("index" to tabIndex))

        // Links tab selection and page swipes. The tabs themselves are TextViews added by the
        // refresh code, so refreshPageView must call updateTabLayout after they change.
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)

        //系统介绍
        binding.ivIntroduce.clickListener {
            // Page 1 opens buy_rule_1 and every other page opens buy_rule_2. Nothing happens if
            // the config or the rule is null.
            if (binding.viewPager.currentItem == 1) {
                YunPhoneParameter.yunPhoneConfig?.buy_rule_1?.let { it1 ->
                    SchemeManager.open(
                        it1
                    )
                }
            }else{
                YunPhoneParameter.yunPhoneConfig?.buy_rule_2?.let { it1 ->
                    SchemeManager.open(
                        it1
                    )
                }
            }
        }
        //买按钮
        binding.ivBuy.clickListener {
            CloudAppManager.buyCloudPhone(2)
        }
        //客服
        binding.ivService.clickListener {
            YunPhoneParameter.yunPhoneConfig?.customer_url?.let { it1 ->
                SchemeManager.open(
                    it1, "我的客服", 1
                )
            }
        }

        // The toggle flips isFull, stores it, and broadcasts it so the list pages can switch
        // layout. updateSwitch then refreshes this fragment's own icon, label and banner.
        binding.switchLayout.clickListener {
            this@CloudPhoneContainerFragment.isFull = !this@CloudPhoneContainerFragment.isFull
            SPUtils.getInstance().put("is_cloud_list_full",this@CloudPhoneContainerFragment.isFull)
            sendEvent(CloudToggleFullEvent(this@CloudPhoneContainerFragment.isFull))

            updateSwitch()
        }

        //续租或购买成功
        receiveEvent<CloudPhonePayResultEvent> {
            // Failed payments are ignored. On success the toast wording depends on isRenewal, and
            // autoRefresh is called with 3 * 1000 = 3000 so the machine list is re-fetched while
            // the new device is still being created.
            if (it.success){
                ToastUtils.showShort((if (it.isRenewal) "续费成功" else "购买成功") + "，设备正在创建中，请稍候...")
                binding.refreshLayout.autoRefresh(3 * 1000)
            }
        }

        receiveEvent<CloudListRefreshEvent> {
            binding.refreshLayout.autoRefresh()
        }

        //登录回调
        receiveEvent<LoginEvent> {
            // After a successful login the list is reloaded and the cloud phone config is
            // requested again, since the config drives the buttons and links on this screen.
            if (it.success){
                binding.refreshLayout.autoRefresh()
                YunPhoneRequestManager.requestYunPhoneConfig(this@CloudPhoneContainerFragment)
            }
        }

        //试玩达上限
        receiveEvent<CloudTryOverEvent> {
            // The confirm action of the dialog calls buyCloudPhone with different arguments (8, 2,
            // "") than the toolbar buy button, which passes 2.
            showCenterMessage(message = "试玩已结束，可前往购买",confirmDes = "购买"){
                CloudAppManager.buyCloudPhone(8, 2, "")
            }
        }

        // ivBuy and ivIntroduce are shown only when is_open_liehuo equals 0. If boxConfig is null
        // the comparison is false and both are hidden.
        visibleOrGoneViews(GlobalParameter.boxConfig?.is_open_liehuo == 0, binding.ivBuy, binding.ivIntroduce)


        // Every path ends with finish(): on login failure, on a request error, on an empty list,
        // and on a non-empty list once the advert and screenshot-intercept callbacks have
        // returned. If either callback never fires, the refresh stays open.
        binding.refreshLayout.onRefresh {
            YunPhoneRequestManager.loginYunPhone(this@CloudPhoneContainerFragment){ success, msg ->
                if (success) {

                    //如果已经登录,更新我的云手机tab
                    yunPhoneRequest(
                        "api/yun_phone/machine/list",
                        hashMapOf("type" to 3),
                        onError = { errorCode, errorMsg ->
                            showCenterMessage(errorMsg)
                            finish()
                        }) { data ->
                        val result: ApiResult<MutableList<CloudPhoneMachine>> = GsonUtils.getGson().fromJson(data,object : TypeToken<ApiResult<MutableList<CloudPhoneMachine>>>() {}.type)
                        // An empty list swaps in the empty page, hides the layout switch and the
                        // banner, and skips the advert request altogether.
                        if (result.data.isEmpty()) { //如果列表没有数据，显示空白页，仅显示我的云手机tab
                            // The guard keeps repeated empty refreshes from rebuilding the adapter
                            // and recreating the page.
                            if (this@CloudPhoneContainerFragment.fragments.none { it is  CloudPhoneEmptyFragment}){
                                this@CloudPhoneContainerFragment.fragments.clear()
                                binding.tabLayout.removeAllViews()

                                this@CloudPhoneContainerFragment.fragments.add(CloudPhoneEmptyFragment())

                                binding.tabLayout.addView(
                                    TextView(requireContext()).apply {
                                        this.text = getString(R.string.cloud_phone)
                                        this.gravity = Gravity.CENTER
                                        setPadding(15.toPx(),paddingTop,paddingRight,paddingBottom)
                                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                    }
                                )

                                binding.switchLayout.gone()
                                binding.saleBanner.gone()

                                this@CloudPhoneContainerFragment.refreshPageView()
                            }
                            finish()
                        } else{ //如果列表有数据

                            //仅有当前tab展示空列表页时
                            if (this@CloudPhoneContainerFragment.fragments.none { it is  CloudPhoneListFragment}){
                                // This runs only when the list page is absent, meaning first load
                                // or coming back from the empty page. Later refreshes reuse the
                                // existing page and push data through the event instead.
                                this@CloudPhoneContainerFragment.fragments.clear()
                                binding.tabLayout.removeAllViews()

                                //无论是否开启我的云手机都显示tab头标题
                                this@CloudPhoneContainerFragment.fragments.add(CloudPhoneListFragment())
                                binding.tabLayout.addView(
                                    TextView(requireContext()).apply {
                                        this.text = getString(R.string.cloud_phone)
                                        this.gravity = Gravity.CENTER
                                        setPadding(15.toPx(),paddingTop,paddingRight,paddingBottom)
                                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                    }
                                )
                                //刷新sliding tab
                                this@CloudPhoneContainerFragment.refreshPageView()
                            }

                            //如果我的云手机未开启
                            binding.switchLayout.visibleOrGone(YunPhoneParameter.yunPhoneConfig?.yunapp?.enable == false)

                            //设置截图与运行状态，并在列表末尾追加占位Machine模型
                            result.data.forEach {
                                // type becomes 2 for any non-zero running_status and 0 otherwise.
                                // For example, running_status 1 gives type 2.
                                it.newScreenshot = LaunchHelper.getScreenshotPicturePath(it.user_phone_id)
                                it.type = if (it.running_status != 0) 2 else 0
                            }
                            // A placeholder with user_phone_id "-1" is appended, so two real
                            // machines become three entries. The filter below and the last() call
                            // below both depend on it being the final element.
                            result.data.add(CloudPhoneMachine(0L, "-1", 0, 0L, "-1", 0, "", "", -1, 1))

                            // The advert request for slot 11 is started only after the list is
                            // known to be non-empty. Its result is needed for both the placeholder
                            // flag and the banner.
                            PublicRequestManager.requestAdvertData(this@CloudPhoneContainerFragment,11){
                                advertData = it
                                // The placeholder's isEmpty flag is set to true when at least one
                                // advert came back and false when none did.
                                result.data.last().isEmpty = !it.isNullOrEmpty()
                                machineList = result.data
                                //截屏拦截
                                CloudAppManager.preScreenshotIntercept(requireActivity(),machineList?.filter { it.user_phone_id != "-1" }){
                                    sendEvent(CloudAllListRefreshEvent(machineList))

                                    showAdvert()

                                    finish()
                                }
                            }
                        }
                    }
                } else{
                    // A login failure shows msg and ends the refresh without touching the current
                    // pages.
                    showCenterMessage(msg)
                    finish()
                }
            }
        }

        // Called once at setup so the icon, label and banner match the persisted mode before any
        // toggle.
        updateSwitch()
    }

    /**
     * In full mode the banner is always hidden. Otherwise it is shown only when adverts are
     * loaded, and this method never hides it in that case.
     */
    private fun updateSwitch() {
        if (isFull){
            binding.saleBanner.gone()
            binding.ivSwitch.setImageResource(R.drawable.icon_cloud_card)
            binding.tvSwitch.text = "卡片"
        } else {
            // Before the first advert response advertData is null, so the banner keeps whatever
            // visibility it already had.
            if (!this@CloudPhoneContainerFragment.advertData.isNullOrEmpty()){
                binding.saleBanner.visible()
            }

            binding.ivSwitch.setImageResource(R.drawable.icon_cloud_list)
            binding.tvSwitch.text = "列表"
        }
    }

    /**
     * Must run after fragments and the tab TextViews have been replaced, so the tab count, the
     * adapter's item count and the fragments list all agree.
     */
    private fun refreshPageView() {
        binding.tabLayout.updateTabLayout()
        // A new adapter is created on every call instead of notifying the old one, because the
        // page's fragment class changes between the empty and list states.
        binding.viewPager.adapter =
            object : FragmentStateAdapter(this@CloudPhoneContainerFragment) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
        // Returns to the first and only page after each rebuild.
        binding.viewPager.currentItem = 0

    }

    /**
     * Rebuilds the banner adapter and indicator on each non-empty refresh, using the current
     * advertData.
     */
    private fun showAdvert() {
        // If the fragment is not visible when the callbacks return, the banner is left unchanged
        // until a later refresh.
        if (!this@CloudPhoneContainerFragment.isVisible) return

        if (!this@CloudPhoneContainerFragment.advertData.isNullOrEmpty()){
            // Visibility follows the layout mode: a list refresh while in full mode keeps the
            // banner hidden.
            binding.saleBanner.visibleOrGone(!this@CloudPhoneContainerFragment.isFull)

            binding.saleBanner.addBannerLifecycleObserver(this)
                .setAdapter(object : CustomBannerAdapter<BannerModel>(
                    20F,
                    26,
                    this@CloudPhoneContainerFragment.advertData
                ){
                    override fun onBindView(
                        holder: CustomBannerAdapter.BannerImageHolder2,
                        data: BannerModel,
                        position: Int,
                        size: Int
                    ) {
                        // Loads the image with its thumbnail, and a tap on the item opens that
                        // advert's url through SchemeManager.
                        holder.imageView.load(data.image, thumbnail = data.image_thumb)
                        holder.itemView.clickListener {
                            SchemeManager.open(data.url)
                        }
                    }
                })
                .setLoopTime(2000)
                .setIndicator(RectangleIndicator(requireContext()))
            // Indicator sizes are converted with toPx. The width call passes 4 and 18 before
            // conversion, and the bottom margin is 10.
            binding.saleBanner.setIndicatorRadius(2.toPx())
                .setIndicatorWidth(4.toPx(),18.toPx())
                .setIndicatorHeight(4.toPx())
                .setIndicatorSelectedColor(Color.WHITE)
                .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                .setIndicatorMargins(IndicatorConfig.Margins(0,0,0,10F.toPx()))
                .addOnPageChangeListener(object : OnPageChangeListener{
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        this@CloudPhoneContainerFragment.advertData!!.size
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                })
        } else binding.saleBanner.gone()

    }

}
