/*
 * Screen for buying new cloud machines or renewing one, driven by launch extras. initActivity
 * reads the extras and loads the user's machine list, from a one-hour cache or the network. Only
 * then does initAfterGetCloudPhoneList build the page fragments, tabs and click handlers. The
 * shared fields fragments, mSelectTabIndex, mBuyType, mBuyCount and mBuyModel are read by
 * setTotalPay and by the pay flow. That flow is pay button, optional machine picker, doPay, order
 * creation, then PayDialog. On success it resets the cache timestamp, reports through the static
 * callback and finishes.
 */
package com.cyvitra.zybox.ui.activity

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenvono.lib.utils.ToastUtil
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityBuyCloudPhoneBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.getTwoDigits
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhoneBuyModel
import com.cyvitra.zybox.model.CloudPhoneMachine
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.BuyCloudPhoneOptionDialog
import com.cyvitra.zybox.ui.dialog.CouponListDialog
import com.cyvitra.zybox.ui.dialog.MessageBottomDialog
import com.cyvitra.zybox.ui.dialog.PayDialog
import com.cyvitra.zybox.ui.fragment.BuyCloudOnhookFragment
import com.cyvitra.zybox.ui.fragment.BuyCloudPhoneFragment
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import kotlin.math.roundToInt

/**购买或续费云手机、云挂机 */
class BuyCloudPhoneActivity : BaseActivity<ActivityBuyCloudPhoneBinding>(){
    companion object{
        const val TYPE_CLOUD_UNKNOWN = -1 //未知
        /**
         * Builds the extras from the arguments; every key is always put, even with a null or
         * default value. With buyType TYPE_CLOUD_UNKNOWN the screen shows both tabs. A renewType
         * of 2 means cloud phone; any other value is handled as onhook.
         */
        fun startBuyCloudPhoneActivity(userPhoneId : String? = null , renewType : Int = 2,renewVersionLevel : Int = 0 , buyType : Int = TYPE_CLOUD_UNKNOWN , buyVersionLevel : Int = -1 , callback : ((Int, Int,CloudPhoneBuyModel?, Boolean)-> Unit)?= null) {
            // The callback is held statically, so each launch replaces the previous one. It is
            // cleared when the screen that received it finishes.
            mCallback = callback
            ActivityUtils.startActivity(bundleOf("userPhoneId" to userPhoneId , "renewType" to renewType , "renewLevel" to renewVersionLevel
                , "buyType" to buyType , "buyVersionLevel" to buyVersionLevel), BuyCloudPhoneActivity::class.java)
        }
        /**
         * Receives (type, subType, selected package, isRenew) only after a successful payment.
         */
        private var mCallback : ((Int , Int,CloudPhoneBuyModel?, Boolean) -> Unit)? = null
    }
    private var mUserPhoneId : String ?= null
    private var mRenewType : Int = 1
    private var mRenewLevel : Int = 0
    private var mRenewName : String ? = null
    private var mBuyType : Int = TYPE_CLOUD_UNKNOWN //2云手机，1云挂机
    private var mBuyVersionLevel : Int = -1 //版本等级
    /**
     * Stays null until the machine list has loaded. Every later fragments!! access assumes
     * initAfterGetCloudPhoneList has already run.
     */
    var fragments : ArrayList<Fragment>? = null
    /**
     * Kept at 1 or more by the minus button; there is no upper bound.
     */
    private var mBuyCount = 1
    /**
     * Existing machines, from the cache or the network. The pay button offers matching ones as
     * renewal targets.
     */
    private var machineList : MutableList<CloudPhoneMachine> =  mutableListOf()
    /**
     * With two pages, 0 is the cloud phone tab and 1 is the onhook tab.
     */
    private var mSelectTabIndex = 0
    /**
     * Selected price package; while it is null the pay button only shows a toast.
     */
    var mBuyModel : CloudPhoneBuyModel? = null
    /**
     * Captured when the instance is constructed, so it is the callback this screen was launched
     * with.
     */
    private val mLaunchCallback = mCallback
    override fun onDestroy() {
        // Clears the static callback only on a real finish, and only if no newer launch has
        // replaced it. A destroy without finishing keeps it.
        if (isFinishing && mCallback === mLaunchCallback) mCallback = null
        super.onDestroy()
    }
    override fun initActivity() {
        // A logged-out user gets no screen at all.
        if(!UserManager.isLogin()){
            finish()
            return
        }
        BarUtils.setStatusBarLightMode(window,false)
        StatisticManager.pageEventStatistic("cloudphone_chargepage_exposure")
        // The companion launcher always puts the userPhoneId key, even with a null value. So the
        // renew fields are normally read here, while mUserPhoneId can still be null.
        if(intent.hasExtra("userPhoneId")){
            mUserPhoneId = intent.getStringExtra("userPhoneId")
            mRenewType = intent.getIntExtra("renewType",2)
            mRenewLevel = intent.getIntExtra("renewLevel",0)
        }
        mBuyType = intent.getIntExtra("buyType",TYPE_CLOUD_UNKNOWN)
        mBuyVersionLevel = intent.getIntExtra("buyVersionLevel",-1)
        // The quantity stepper is shown only when buying new machines, not when renewing.
        binding.llBuyCount.visibleOrGone(mUserPhoneId.isNullOrBlank())
        binding.tvTitle.gone()
        binding.tabs.visible()
        // All view wiring waits for the list. The network error path still calls the block, so the
        // screen is built either way.
        getCloudPhoneList {
            initAfterGetCloudPhoneList()
        }

    }

    /**
     * Picks the pages from the launch mode. Renew gets a single page matching mRenewType. For a
     * purchase, buyType 2 with level -1 gives the title "购买云手机" and a single
     * BuyCloudPhoneFragment. buyType 1 with level 2 gives both pages with the level argument, and
     * tab 1 is clicked later. An unknown type gives both pages with tabs.
     */
    private fun initAfterGetCloudPhoneList() {
        //续费
        if (!mUserPhoneId.isNullOrBlank()){
            binding.tvTitle.visible()
            binding.tabs.gone()
            binding.tvTitle.text = if (mRenewType == 2) "云手机续费" else "云挂机续费"
            if (mRenewType == 2) fragments = arrayListOf(BuyCloudPhoneFragment().apply {
                arguments = bundleOf("renewLevel" to mRenewLevel)
            })
            else fragments = arrayListOf(BuyCloudOnhookFragment())
        }else{
            //购买
            if(mBuyType != TYPE_CLOUD_UNKNOWN && mBuyVersionLevel < 0) {
                binding.tvTitle.visible()
                binding.tabs.gone()
                binding.tvTitle.text = if (mBuyType == 2) "购买云手机" else "购买云挂机"
            }
            // The else branch takes every known type other than 2, such as 1.
            fragments = when(mBuyType){
                TYPE_CLOUD_UNKNOWN -> arrayListOf(BuyCloudPhoneFragment() , BuyCloudOnhookFragment())
                2 -> if (mBuyVersionLevel >= 0) arrayListOf(BuyCloudPhoneFragment().apply {
                    arguments = bundleOf("buyVersionLevel" to mBuyVersionLevel)
                } , BuyCloudOnhookFragment().apply {
                    arguments = bundleOf("buyVersionLevel" to mBuyVersionLevel)
                }) else arrayListOf(BuyCloudPhoneFragment())
                else -> if (mBuyVersionLevel >= 0) arrayListOf(BuyCloudPhoneFragment().apply {
                    arguments = bundleOf("buyVersionLevel" to mBuyVersionLevel)
                } , BuyCloudOnhookFragment().apply {
                    arguments = bundleOf("buyVersionLevel" to mBuyVersionLevel)
                }) else arrayListOf(BuyCloudOnhookFragment())
            }
        }

        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.tvKefu.setOnClickListener {
            SchemeManager.open(GlobalParameter.getBoxConfig()?.customer_url ?: return@setOnClickListener ,
                "我的客服" , 1)
        }
        binding.tvBuyRule.clickListener {
            // The rule link follows the selected tab when there are two pages, otherwise the
            // single page's class. If the config or its URL is missing, the click does nothing.
            if (fragments!!.size > 1){
                if (mSelectTabIndex == 0) SchemeManager.open(GlobalParameter.getBoxConfig()?.cloudPhoneConfig?.box_buy_rule ?: return@clickListener)
                else SchemeManager.open(GlobalParameter.getBoxConfig()?.mountPhoneConfig?.box_buy_rule ?: return@clickListener)
            }else {
                if (fragments!![0] is BuyCloudPhoneFragment) SchemeManager.open(GlobalParameter.getBoxConfig()?.cloudPhoneConfig?.box_buy_rule ?: return@clickListener)
                else SchemeManager.open(GlobalParameter.getBoxConfig()?.mountPhoneConfig?.box_buy_rule ?: return@clickListener)
            }
        }
        // Scales the top image to a 1500:824 width-to-height ratio; a 1080 px wide screen gives
        // 593 px.
        binding.imgBgTop.layoutParams.height = (ScreenUtils.getScreenWidth() * 824.0f / 1500).toInt()
        binding.imgMinus.setOnClickListener {
            mBuyCount --
            if(mBuyCount < 1){
                mBuyCount = 1
            }
            binding.tvBuyCount.text = mBuyCount.toString()
            setTotalPay()
        }
        binding.imgAdd.setOnClickListener{
            mBuyCount ++
            binding.tvBuyCount.text = mBuyCount.toString()
            setTotalPay()
        }

        // The package check comes before the fast-click guard, so tapping with no package always
        // shows the toast.
        binding.tvPaySure.setOnClickListener {
            if(mBuyModel == null){
                ToastUtils.showShort("请选择支付金额")
                return@setOnClickListener
            }
            if(ToastUtil.isFastClick())  return@setOnClickListener
            if(mUserPhoneId.isNullOrBlank()){
                // When buying, collects existing machines of the same kind. Onhook uses item_type
                // 1. Cloud phone uses item_type 2 whose is_high equals the first page's mSubType.
                // mBuyType follows the tab, see the tab listener.
                val list =  (if (mBuyType == 1) machineList.filter { it.item_type == 1 }
                else machineList.filter { it.item_type == 2 && it.is_high == (fragments!![0] as BuyCloudPhoneFragment).mSubType }).toMutableList()
                if(!list.isNullOrEmpty()){
                    val name = if (mBuyType == 1) "云挂机" else "云手机"
                    // Prepends a "新开N台" entry so the picker also offers a new purchase. An entry
                    // with an empty user_phone_id buys mBuyCount new machines. An existing machine
                    // is renewed with a count of 1.
                    list.add(0,CloudPhoneMachine(0 , "" , 0 , 0 , "" , 0 ,
                        "" , "" , "" , 0 , name = "新开${mBuyCount}台${name}"))
                    XPopup.Builder(this@BuyCloudPhoneActivity).enableDrag(false).asCustom(
                        BuyCloudPhoneOptionDialog(this@BuyCloudPhoneActivity , list){
                            doPay(buyCount = if (it.user_phone_id.isNullOrEmpty()) mBuyCount else 1 , userPhoneId =  it.user_phone_id)
                        }
                    ).show()
                    return@setOnClickListener
                }
            }
            // Reached when renewing, or when the user owns no matching machine.
            doPay(buyCount = mBuyCount , userPhoneId = mUserPhoneId)
        }

        // Hands out the instances prebuilt in fragments rather than creating new ones.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments!!.size
            override fun createFragment(position: Int): Fragment = fragments!![position]
        }
        binding.viewPager.isUserInputEnabled = true
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.tabs.configTabLayoutConfig {
            // With two pages, tab 0 sets mBuyType to 2 (cloud phone) and tab 1 sets it to 1
            // (onhook). The listener calls reSelect on the page now shown, then forwards the index
            // to the pager delegate so the page follows the tab.
            setOnSelectIndexChange { _, selectIndexList, fromClick, fromInitialize ->
                mSelectTabIndex = selectIndexList.first()
                if(fragments!!.size > 1){
                    mBuyType = if (mSelectTabIndex == 0) 2 else 1
                    if (mSelectTabIndex == 0) (fragments!![0] as BuyCloudPhoneFragment).reSelect()
                    else (fragments!![1] as BuyCloudOnhookFragment).reSelect()
                }else{
                    if (fragments!![0] is BuyCloudPhoneFragment) (fragments!![0] as BuyCloudPhoneFragment).reSelect()
                    else (fragments!![0] as BuyCloudOnhookFragment).reSelect()
                }

                tabLayout._viewPagerDelegate?.onSetCurrentItem(
                    selectIndexList.first(),
                    selectIndexList.first(),
                    fromClick,
                    fromInitialize
                )

            }
        }
        ViewPager2Delegate.install(binding.viewPager, binding.tabs)
        binding.tvBuyCount.setText(mBuyCount.toString())
        //购买模式
        if(mBuyType == 1 && mBuyVersionLevel >= 0){
            binding.tabs.getChildAt(1).performClick()
        }
        binding.imgSpecial.setOnClickListener {
            // Passes the current userPhoneId, which is null for a purchase.
            CloudphoneSpecialPriceActivity.startCloudphoneSpecialPriceActivity(mUserPhoneId)
        }
    }


    /**
     * Fills the total and the summary line. It depends on fragments being built, because it casts
     * pages by position. For example, 3 machines at price 19.9 pass 59.7 to getTwoDigits. A 30-day
     * purchase at level 1 then reads "新开3台 云手机-30天-豪华版". A renewal reads "[name]续费-30天-…", where
     * name is mRenewName when it was found.
     */
    fun setTotalPay(){
        val cloudType = if (!mUserPhoneId.isNullOrBlank()){
            mRenewName ?: if (mRenewType == 1) "云挂机" else "云手机"
        }else {
            if (mBuyType != 1) "云手机" else "云挂机"
        }
        val versionType = if (!mUserPhoneId.isNullOrBlank()){
            if (mRenewType == 2) {
                // Levels 0 to 3 map to version names; any other level gives an empty name.
                when (mRenewLevel) {
                    0 -> "标清版"
                    1 -> "豪华版"
                    2 -> "尊享版"
                    3 -> "至尊版"
                    else -> ""
                }
            }else {
                // An onhook renewal has a single onhook page at index 0. mSubType 0 means the
                // standard tier and anything else the high tier.
                if (((fragments!![0] as BuyCloudOnhookFragment).mSubType) == 0)"标清流畅版"
                else "高清极速版"
            }
        } else {
            if (mBuyType != 1){
                when((fragments!![0] as BuyCloudPhoneFragment).mSubType){
                    0 -> "标清版"
                    1 -> "豪华版"
                    2 -> "尊享版"
                    3 -> "至尊版"
                    else -> ""
                }
            }
            else {
                // An onhook purchase sits at index 1 when both pages exist, otherwise at index 0.
                val fragment = if (fragments!!.size > 1) fragments!![1] else fragments!![0]
                if (((fragment as BuyCloudOnhookFragment).mSubType) == 0)"标清流畅版"
                else "高清极速版"
            }
        }

        binding.tvTotalPay.text =  mBuyModel?.run {
            getTwoDigits(mBuyCount.toDouble() * price)
        } ?: "0.00"
        binding.tvTotalCount.visibleOrGone(mBuyModel != null)
        if(mBuyModel != null) binding.tvTotalCount.text = (if(!mUserPhoneId.isNullOrBlank()) "[$cloudType]续费-${mBuyModel!!.day}" else "新开${mBuyCount}台 $cloudType-${mBuyModel!!.day}")+"天-$versionType"
    }


    /**
     * 获取云手机列表，若上次请求时间距离现在1小时内，则取缓存
     */
    private fun getCloudPhoneList(ok: ()-> Unit){
        /**
         * cloudphone_cache_reqtime_${userId}
         * cloudphone_cache_data_${userId}
         */
        val lastTime = SPUtils.getInstance().getLong("cloudphone_cache_reqtime_${UserManager.loginUser?.ucid}")
        // The timestamp is kept in SPUtils and the data in Hawk, both keyed by the user's ucid. A
        // timestamp older than 3,600,000 ms refetches. The pay success path writes 0 to force
        // that.
        if (System.currentTimeMillis() - lastTime > 60 * 60 * 1000) getCloudPhoneListFromNet(ok)
        else {
            val lastData = Hawk.get<String>("cloudphone_cache_data_${UserManager.loginUser?.ucid}")
            try {
                val type = object : TypeToken<List<CloudPhoneMachine>>() {}.type
                machineList = GsonUtils.fromJson(lastData ,type)
                // end_ts is compared in seconds. If any cached machine has expired, the whole list
                // is refetched.
                if (machineList.filter {
                        it.end_ts < (System.currentTimeMillis() / 1000)
                    }.isNotEmpty()){
                    getCloudPhoneListFromNet(ok)
                }else {
                    //缓存中没有已到期的机器
                    val list = machineList.filter { it.user_phone_id == mUserPhoneId }
                    // The renewal display name is taken from the first machine whose id equals
                    // mUserPhoneId.
                    if (list.isNotEmpty()) mRenewName = list[0].name
                    ok()
                }
            }catch (e : Exception){
                // Missing or unparsable cached data falls back to the network.
                getCloudPhoneListFromNet(ok)
            }
        }

    }
    /**
     * The error path logs and still calls ok, so the screen builds with the list it already had.
     */
    private fun getCloudPhoneListFromNet(ok: () -> Unit)  = coreRequest("api/services/yun_app/machine/list" , map = hashMapOf(
        "type" to 3
    ) , onError = { _,_ ->
        LogUtils.e("获取云手机列表失败")
        ok()
    }){
        val result : ApiResult<List<CloudPhoneMachine>> = GsonUtils.getGson().fromJson(it, object : TypeToken<ApiResult<List<CloudPhoneMachine>>>(){}.type)
        // An empty response leaves the old list in place. The cache timestamp and data are still
        // rewritten below, holding that old list.
        if (result.data.isNotEmpty()){
            this.machineList.clear()
            //按运行状态设置type：未运行为0，否则为2
            this.machineList.addAll(result.data.apply {
                // The type field is derived from running_status: 0 stays 0, and any other status
                // becomes 2.
                this.forEach { bean -> bean.type = if (bean.running_status == 0) 0 else 2 }
            })
            //找到当前续费的name
            val list = machineList.filter { it.user_phone_id == mUserPhoneId }
            if (list.isNotEmpty()) mRenewName = list[0].name
        }
        //缓存
        SPUtils.getInstance().put("cloudphone_cache_reqtime_${UserManager.loginUser?.ucid}" , System.currentTimeMillis())
        Hawk.put("cloudphone_cache_data_${UserManager.loginUser?.ucid}" , GsonUtils.toJson(machineList))
        ok()
    }

    //userPhoneId不为空时为续费，否则为购买
    internal fun doPay(buyCount : Int, userPhoneId : String? = null){
        var versionTag = ""
        if(fragments!!.size > 1){
            versionTag = if (mSelectTabIndex == 0) (fragments!![0] as BuyCloudPhoneFragment).phoneVersionTag
                         else (fragments!![1] as BuyCloudOnhookFragment).phoneVersionTag
        }else{
            versionTag = if (fragments!![0] is BuyCloudPhoneFragment) (fragments!![0] as BuyCloudPhoneFragment).phoneVersionTag
                         else (fragments!![0] as BuyCloudOnhookFragment).phoneVersionTag
        }
        StatisticManager.cloudPageBuyNowClick(mBuyModel , buyCount, "${if (!userPhoneId.isNullOrBlank()) "续费-" else "购买-"}${versionTag}")
        // The event gets the unrounded amount in cents. The order fee below is rounded, so 19.9 ×
        // 3 × 100 becomes 5970.
        CloudEventManager.cloudPhonePayClick(1, !userPhoneId.isNullOrBlank(), mBuyModel?.id?.toIntOrNull(), null,
            mBuyModel!!.price * buyCount * 100, buyCount, 0, null, null)
        val params = hashMapOf(
            "goods_id" to mBuyModel?.id ,
            "type" to "5" ,
            "subject" to "$versionTag ${mBuyModel?.name}" ,
            "goods_number" to buyCount ,
            "fee" to ((mBuyModel!!.price * buyCount) *100).roundToInt()
        )
        // The presence of user_phone_id is what turns the order into a renewal.
        if (!userPhoneId.isNullOrBlank()) params["user_phone_id"] = userPhoneId
        boxRequest("api/pay/order/create" , params , onError = { _,msg -> ToastUtils.showShort(msg)}){ result ->
            LogUtils.e(result)
            val apiResult : ApiResult<Any>  = GsonUtils.getGson().fromJson(result, object : TypeToken<ApiResult<Any>>(){}.type)
            // The data is untyped, so Gson yields a Map whose numbers are Doubles. That is why fee
            // is read as Double and then truncated to Int.
            if (apiResult.code == 0 && apiResult.data != null){
                val orderResult = OrderCreateResult(
                    (apiResult.data as Map<*,*>)["order_sn"].toString() ,
                    ((apiResult.data as Map<*,*>)["fee"] as Double).toInt() ,
                    "选择支付方式" ,
                    ""
                )
                var coupons : ArrayList<CouponListDialog.CouponModel>  ?= null
                // Coupon amounts are divided by 100, the reverse of the ×100 applied to fee. If
                // parsing fails, coupons stays null and the pay dialog opens without them.
                try {
                    val couponsStr =  GsonUtils.getGson().toJson((apiResult.data as Map<*,*>)["coupons"])
                    coupons = GsonUtils.getGson().fromJson(couponsStr, object : TypeToken<ArrayList<CouponListDialog.CouponModel>>(){}.type)
                    coupons!!.forEach {
                        it.price /= 100.0
                        it.priceLimit /= 100.0
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
                XPopup.Builder(this).enableDrag(false).dismissOnTouchOutside(true).asCustom(
                    PayDialog(this , orderResult , busLifecycle , coupons){
                            type,bean,couponModel ->
                        when(type){
                            PayDialog.TYPE_SHOW_LOADIND -> showLoadingDialog()
                            PayDialog.TYPE_CLOSE_LOADIND -> dismissLoadingDialog()
                            PayDialog.TYPE_PAY_SUCCESS -> {
                                // Zeroing the timestamp makes the next list load go to the
                                // network, so the new or renewed machine appears.
                                SPUtils.getInstance().put("cloudphone_cache_reqtime_${UserManager.loginUser?.ucid}" , 0L)
                                val isRenew = !userPhoneId.isNullOrBlank()
                                val subType = when (fragments!!.size > 1) {
                                    true -> if (mSelectTabIndex == 0) (fragments!![0] as BuyCloudPhoneFragment).mSubType else (fragments!![1] as BuyCloudOnhookFragment).mSubType
                                    false -> if (fragments!![0] is BuyCloudPhoneFragment) (fragments!![0] as BuyCloudPhoneFragment).mSubType else (fragments!![0] as BuyCloudOnhookFragment).mSubType
                                }
                                // The type reported is mRenewType for a renewal or mBuyType for a
                                // purchase. subType is read from the same page that supplied
                                // versionTag.
                                mCallback?.invoke(
                                        if (isRenew) mRenewType else mBuyType ,
                                        subType,
                                        mBuyModel,
                                        isRenew)
                                finish()
                                // The screen finishes first, so the success dialog for a new
                                // purchase is attached to whatever activity is now on top.
                                if (!isRenew) XPopup.Builder(ActivityUtils.getTopActivity()).dismissOnTouchOutside(false)
                                    .asCustom(MessageBottomDialog(ActivityUtils.getTopActivity(), StringUtils.getString(R.string.buy_success_msg)))
                                    .show()
                                // The result event reuses the rounded fee sent with the order.
                                CloudEventManager.cloudPhonePayResult(1, isRenew, mBuyModel?.id?.toIntOrNull(), null, true, params["fee"].toString(), bean, null, buyCount, null)
                            }
                        }
                    }
                ).show()
            }else ToastUtils.showShort(apiResult.message)
        }
    }

}
