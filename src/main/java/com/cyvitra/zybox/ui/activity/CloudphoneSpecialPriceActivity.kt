/*
 * Shows discounted cloud phone packages and creates a payment order for the package the user
 * picks. On start, the activity loads the user's machine list from a one-hour local cache or from
 * the network, and only then fetches the promotion offers. If a machine matches the userPhoneId
 * extra, it becomes the renewal target, and offers are filtered to match its item_type and
 * is_high. Offers are grouped into sections that feed the recycler, and the selected offer is kept
 * in mBuyModel. The pay button routes through machine-choice dialogs into surePay, which creates
 * the order and opens PayDialog with any returned coupons.
 */
package com.cyvitra.zybox.ui.activity

import androidx.core.os.bundleOf
import com.zenvono.lib.utils.ToastUtil
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityCloudphoneSpecialpriceBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.getTwoDigits
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.vertical
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhoneMachine
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.BuyCloudPhoneOptionDialog
import com.cyvitra.zybox.ui.dialog.CouponListDialog
import com.cyvitra.zybox.ui.dialog.PayDialog
import com.cyvitra.zybox.ui.dialog.SelectClondphoneDialog
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import kotlin.math.roundToInt

class CloudphoneSpecialPriceActivity : BaseActivity<ActivityCloudphoneSpecialpriceBinding>() {

    /**
     * Sections shown by the recycler; the same list instance is handed to the adapter as its
     * models, so loadDatas clears and refills it in place and then calls notifyDataSetChanged.
     */
    var mDatas: java.util.ArrayList<CloudSpecial>? = null

    /**
     * Tabs built from the special sections, one per section, using its title and icon.
     */
    var allTabs: List<ProjectItem>? = null
    /**
     * Special sections as parsed; the script section displays the offers of its first entry.
     */
    var mScriptDatas: List<CloudSpecial>? = null
    /**
     * Machine whose user_phone_id equals mUserPhoneId, set while loading the machine list; when
     * non-null, offers are narrowed to that machine and payment becomes a renewal of it.
     */
    private var mRenewMachine: CloudPhoneMachine? = null

    var mSelectTabIndex = 0

    //0-新用户享，1-脚本买套餐，2-活动
    var mSelectIndexParent = 0

    /**
     * Offer index inside the section at mSelectIndexParent; together they locate mBuyModel in
     * mDatas.
     */
    var mSelectIndex = 0

    /**
     * Offer currently selected; null until loadDatas picks one, and the pay button refuses to
     * continue while it is null.
     */
    var mBuyModel: CloudPhoneBuyModelSpecial? = null

    /**
     * Machines of the logged-in user, from the cache or from the network, used to choose which
     * machine a purchase or renewal targets.
     */
    private var machineList = mutableListOf<CloudPhoneMachine>()

    /**
     * Sets up the back button, the recycler and the pay button, then starts the machine-list load,
     * which in turn loads the offers.
     */
    override fun initActivity() {
        StatisticManager.pageEventStatistic("cloudphone_preferential_page_exposure")
        BarUtils.setStatusBarLightMode(window, false)
        //判断是否有传参
        if (intent.hasExtra("userPhoneId")) {
            // A null value passed by startCloudphoneSpecialPriceActivity still leaves the key
            // present, so mUserPhoneId stays null in that case.
            mUserPhoneId = intent.getStringExtra("userPhoneId")
        }
        binding.ivBack.clickListener {
            finish()
        }
        mDatas = java.util.ArrayList()
        binding.recycler.vertical().setup {
            addType<CloudSpecial>(R.layout.item_cloudphonespecial_style)
            // The binder gets the activity so it can read and update the selection fields and call
            // setTotalPay.
            onBind(CloudSpecialItemBinder(this@CloudphoneSpecialPriceActivity, this))
        }.models = mDatas

        // Shows 0.00 until an offer is selected.
        setTotalPay()
        binding.tvPaySure.setOnClickListener {
            if (mBuyModel == null) {
                ToastUtils.showShort("请选择支付金额")
                return@setOnClickListener
            }
            // Runs after the null check, so a tap with no offer selected always shows the toast.
            if (ToastUtil.isFastClick()) {
                return@setOnClickListener
            }


            // A renewal target skips machine selection entirely and pays against that machine.
            if (mRenewMachine != null) {
                surePay(mRenewMachine)
                return@setOnClickListener
            }

            // Zero-price offers only apply to machines with item_type 2. With exactly one such
            // machine it is paid directly; with zero or several, the selection dialog is shown
            // instead.
            if (mBuyModel!!.price == 0.0) {
                val datas = machineList.filter { it.item_type == 2 }.toMutableList()
                if (datas.isEmpty() || datas.size > 1) {
                    XPopup.Builder(this).enableDrag(true).asCustom(
                        SelectClondphoneDialog(
                            this,
                            datas,
                            MachineSelectedCallback(this@CloudphoneSpecialPriceActivity)
                        )
                    ).show()
                } else if (datas.size == 1) {
                    surePay(datas[0])
                }
            } else {
                // Type 1 offers match any item_type 1 machine whatever its is_high; other offers
                // need both item_type and is_high to match the offer.
                val datas = if (mBuyModel!!.type == 1) {
                    machineList.filter { it.item_type == 1 }.toMutableList()
                } else {
                    machineList.filter {
                        it.item_type == mBuyModel!!.type && it.is_high == mBuyModel!!.is_high
                    }.toMutableList()
                }
                // With no matching machine, the purchase goes through as a new machine, with no
                // user_phone_id in the order.
                if (datas.isNotEmpty()) {
                    XPopup.Builder(this).enableDrag(false)
                        .asCustom(
                            BuyCloudPhoneOptionDialog(
                                this,
                                datas.apply {
                                    // A placeholder machine is put first so the dialog lets the
                                    // user choose a new purchase instead of adding to an existing
                                    // machine; its name says cloud idle for type 1 offers and
                                    // cloud phone otherwise.
                                    add(
                                        0,
                                        CloudPhoneMachine(
                                            0L, "", 0, 0L, "", 0, "", "", "", 0,
                                            name = "新开1台" + (if (mBuyModel?.type == 1) "云挂机" else "云手机")
                                        )
                                    )
                                },
                                MachineConfirmCallback(this@CloudphoneSpecialPriceActivity)
                            )
                        )
                        .show()
                } else {
                    surePay(null)
                }
            }
        }

        // The machine list must be loaded first, because loadDatas filters offers by
        // mRenewMachine, which is set during that load.
        getCloudPhoneList(ok = {
            loadDatas()
        })
    }

    private var mUserPhoneId: String? = null

    /**
     * Fetches the promotion data and rebuilds mDatas in this order: new-user section, script
     * section, then the activity sections that have not yet ended. It then picks the selected
     * offer and refreshes the list, the total and the empty view.
     */
    private fun loadDatas() {
        AFApiCore.coreRequest(
            "api/services/yun_app/goods/promotion", null, object : HttpX.IPlainTextResult {
                override fun onResult(json: String?) {
                    val result =
                        GsonUtils.getGson().fromJson<ApiResult<LoadData>>(
                            json,
                            object : TypeToken<ApiResult<LoadData>>() {}.type
                        )
                    if (result.code == 0 && result.data != null) {
                        mDatas?.clear()
                        // Without a renewal target all new-user offers are kept; with one, only
                        // those matching the machine's type (and is_high, unless the type is 1)
                        // are kept. An empty source list gives null.
                        var newuserList = result.data!!.newuser?.takeIf { it.isNotEmpty() }?.run {
                            if (mRenewMachine == null) {
                                this
                            } else {
                                if (mRenewMachine?.item_type == 1) {
                                    result.data!!.newuser?.filter {
                                        it.type == 1
                                    }
                                } else {
                                    result.data!!.newuser?.filter {
                                        it.type == mRenewMachine?.item_type && it.is_high == mRenewMachine?.is_high
                                    }
                                }
                            }
                        }
                        if (newuserList?.isNotEmpty() == true) {
                            mDatas?.add(CloudSpecial("新用户专享", newuserList))
                        }
                        result.data!!.special?.takeIf { it.isNotEmpty() }?.let {
                            val tabs = mutableListOf<ProjectItem>()
                            // Every special section's title and icon are unwrapped with !!, and
                            // each title fills both name fields of its tab.
                            for (tab in result.data!!.special!!) {
                                tabs.add(
                                    ProjectItem(
                                        "",
                                        "",
                                        tab.title!!,
                                        tab.title!!,
                                        tab.icon!!
                                    )
                                )
                            }
                            mScriptDatas = result.data!!.special
                            allTabs = tabs
                            // Only the first special section's offers are listed, and at most four
                            // tabs are passed; for example, six special sections give tabs 0 to 3.
                            mDatas?.add(
                                CloudSpecial(
                                    "脚本套餐",
                                    mScriptDatas!![0].datas,
                                    null,
                                    if (allTabs!!.size > 4) allTabs?.subList(0, 4) else allTabs
                                )
                            )
                        }
                        val datas = result.data!!.activity?.takeIf { it.isNotEmpty() }?.run {
                            val list = mutableListOf<CloudSpecial>()
                            // timeEnd is in seconds, so the clock is divided by 1000 before
                            // comparing; an end_ts of 0 always drops the section.
                            this.filter { it.timeEnd > System.currentTimeMillis() / 1000 }.run {
                                if (mRenewMachine == null) {
                                    list.addAll(this)
                                } else {
                                    //如果活动里面有关联，那么需要覆盖替换
                                    for (cloudPhone in this) {
                                        val filterDatas = if (mRenewMachine?.item_type == 1) {
                                            cloudPhone.datas?.filter {
                                                it.type == 1
                                            }
                                        } else {
                                            cloudPhone.datas?.filter {
                                                it.type == mRenewMachine?.item_type && it.is_high == mRenewMachine?.is_high
                                            }
                                        }
                                        if (filterDatas?.isNotEmpty() == true) {
                                            // The parsed section's offer list is replaced in
                                            // place, and sections left with no matching offers are
                                            // dropped.
                                            cloudPhone.datas = filterDatas
                                            list.add(cloudPhone)
                                        }
                                    }
                                }
                            }
                            list
                        }
                        if (datas?.isNotEmpty() == true) {
                            mDatas?.addAll(datas)
                            // The value is the count of sections added before the activity
                            // sections, which is the index of the first activity section. For
                            // example, new-user plus script sections give 2, and one of them gives
                            // 1.
                            mSelectIndexParent = if (newuserList?.isNotEmpty() == true
                                && result.data!!.special?.isNotEmpty() == true
                            ) {
                                2
                            } else if (newuserList?.isNotEmpty() == true) {
                                1
                            } else {
                                if (result.data!!.special?.isNotEmpty() == true) {
                                    1
                                } else {
                                    0
                                }
                            }
                            mSelectIndex = 0
                        }
                        if (mDatas?.isNotEmpty() == true) {
                            binding.recycler.visible()
                            binding.rlPay.visible()
                            binding.layoutEmpty.emptyView.gone()
                            // select the first recommended package
                            run findRecommend@{
                                mDatas?.forEachIndexed { index1, cloudSpecial ->
                                    cloudSpecial.datas?.forEachIndexed { index, model ->
                                        if (model.is_recommend) {
                                            mSelectIndexParent = index1
                                            mSelectIndex = index
                                            return@findRecommend
                                        }
                                    }
                                }
                            }
                            // With no recommended offer, the indices stay as set above, which is 0
                            // and 0 on the first load.
                            if (mSelectIndexParent >= 0 && mSelectIndex >= 0) {
                                if (mSelectIndexParent < mDatas!!.size) {
                                    mBuyModel = mDatas!![mSelectIndexParent].datas!![mSelectIndex]
                                }
                            }
                            binding.recycler.adapter?.notifyDataSetChanged()
                            setTotalPay()
                        } else {
                            binding.recycler.gone()
                            binding.rlPay.gone()
                            binding.layoutEmpty.emptyView.visible()
                            // The empty view takes a background with rounded top corners when no
                            // section is left.
                            binding.layoutEmpty.emptyView.setBackgroundResource(
                                R.drawable.shape_bg_10_radius_gray_top
                            )
                            binding.layoutEmpty.tvEmpty.text = "暂无特惠套餐，请稍后再来"
                        }
                    } else {
                        // A nonzero code or missing data leaves the current list untouched and
                        // only shows the server message.
                        ToastUtils.showShort(result.message)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils.showShort(message)
                }
            })
    }

    /**
     * Uses the cached machine list when it was saved less than an hour ago (60 × 60 × 1000 =
     * 3,600,000 ms). Cache and time keys are per user ucid.
     */
    private fun getCloudPhoneList(ok: () -> Unit) {
        val time: Long = SPUtils.getInstance()
            .getLong("cloudphone_cache_reqtime_" + UserManager.getLoginUser()?.ucid)
        if (System.currentTimeMillis() - time > 1 * 60 * 60 * 1000) {
            getCloudPhoneListFromNet(ok)
        } else {
            val datas = Hawk.get<String>("cloudphone_cache_data_" + UserManager.getLoginUser()?.ucid)
            try {
                machineList = GsonUtils.fromJson(
                    datas,
                    object : TypeToken<MutableList<CloudPhoneMachine>>() {}.type
                )
                // Collects cached machines whose end_ts (in seconds) has passed. Any such machine
                // makes the cache stale, so the list is fetched again.
                val list = machineList.filter {
                    it.end_ts < System.currentTimeMillis() / 1000
                }
                if (list.isEmpty()) {
                    // The first machine with the matching user_phone_id becomes the renewal
                    // target; when none matches, the target is null.
                    mRenewMachine = machineList.filter { it.user_phone_id == mUserPhoneId }
                        .run {
                            if (isEmpty()) {
                                null
                            } else {
                                this[0]
                            }
                        }
                    ok.invoke()
                } else {
                    getCloudPhoneListFromNet(ok)
                }
            } catch (e: Exception) {
                // A cache that cannot be parsed falls back to the network.
                getCloudPhoneListFromNet(ok)
            }
        }
    }

    /**
     * Requests type 3 machines. Both the failure and success paths call ok, so offers still load
     * when the machine list cannot be fetched.
     */
    private fun getCloudPhoneListFromNet(ok: () -> Unit) {
        coreRequest(
            "api/services/yun_app/machine/list",
            hashMapOf("type" to 3),
            { _, _ ->
                ok.invoke()
            },
        ) { json ->
            val result = GsonUtils.getGson()
                .fromJson<ApiResult<List<CloudPhoneMachine>>>(
                    json,
                    object : TypeToken<ApiResult<List<CloudPhoneMachine>>>() {}.type
                )
            // An empty result leaves machineList and mRenewMachine as they were, yet it is still
            // stored with a fresh time.
            if (result.data!!.isNotEmpty()) {
                machineList.clear()
                machineList.addAll(result.data!!.apply {
                    forEach {
                        // Sets the machine's type from running_status, 0 when it is 0 and 2
                        // otherwise; the offer filters use item_type, not this field.
                        it.type = if (it.running_status == 0) {
                            0
                        } else {
                            2
                        }
                    }
                })
                mRenewMachine =
                    machineList.filter { it.user_phone_id == mUserPhoneId }.run {
                        if (isEmpty()) null
                        else this[0]
                    }
            }
            // The time is written before the data, and both use the same user-keyed suffix that
            // getCloudPhoneList reads.
            SPUtils.getInstance()
                .put(
                    "cloudphone_cache_reqtime_" + UserManager.getLoginUser()?.ucid,
                    System.currentTimeMillis()
                )
            Hawk.put(
                "cloudphone_cache_data_" + UserManager.getLoginUser()?.ucid,
                GsonUtils.toJson(machineList)
            )
            ok.invoke()
        }
    }


    /**
     * Shows total_price when it is positive and price otherwise, formatted by getTwoDigits; it
     * shows 0.00 when nothing is selected.
     */
    fun setTotalPay() {
        binding.tvTotalPay.text =
            if (mBuyModel != null) getTwoDigits(if (mBuyModel!!.total_price > 0.0) mBuyModel!!.total_price else mBuyModel!!.price) else "0.00"
    }

    /**
     * Creates a pay order for mBuyModel, as a renewal when data is given and as a purchase
     * otherwise. It opens PayDialog on success and finishes the activity when the dialog reports
     * TYPE_CLOSE_LOADIND.
     */
    fun surePay(data: CloudPhoneMachine?) {
        val tip = if (data != null) "续费" else "购买"
        // The subject combines the action with the selected section's title, so mSelectIndexParent
        // must index a section of mDatas.
        val title = tip + mDatas!![mSelectIndexParent].title
        StatisticManager.pageEventStatisticWithTip(
            "cloudphone_preferential_page_chargeclick",
            mBuyModel,
            "$title ${mBuyModel?.name}"
        )
        val map = hashMapOf<String, Any?>()
        // For example, total_price 0.0 with price 9.9 gives 9.9, while total_price 19.9 takes
        // precedence over price.
        val amount = if (mBuyModel!!.total_price > 0.0) mBuyModel!!.total_price else mBuyModel!!.price
        map["goods_id"] = mBuyModel?.id
        map["type"] = "5"
        map["subject"] = "$title ${mBuyModel?.name}"
        map["goods_number"] = 1
        // The fee is sent in cents. roundToInt turns 19.9 × 100, which is 1989.999… in floating
        // point, into 1990 instead of 1989.
        map["fee"] = (amount * 1 * 100).roundToInt()
        if (data != null) {
            map["user_phone_id"] = data.user_phone_id
        }
        boxRequest(
            "api/pay/order/create", map,
            { _, message ->
                ToastUtils.showShort(message)
            },
        ) { json ->
            LogUtils.e(json)
            val result =
                GsonUtils.getGson()
                    .fromJson<ApiResult<Map<String, Any>>>(
                        json,
                        object : TypeToken<ApiResult<Map<String, Any>>>() {}.type
                    )
            if (result.code == 0 && result.data != null) {
                val orderModel = OrderCreateResult(
                    result.data!!["order_sn"].toString(),
                    (result.data!!["fee"] as Double).toInt(),
                    "选择支付方式",
                    ""
                )
                //优惠券
                var couponList: ArrayList<CouponListDialog.CouponModel>? = null
                try {
                    // Coupons are re-serialized from the untyped map and parsed into typed models.
                    // A parse failure leaves couponList null, and the dialog still opens.
                    val coupons = GsonUtils.getGson().toJson(result.data!!["coupons"])
                    couponList = GsonUtils.getGson().fromJson<ArrayList<CouponListDialog.CouponModel>?>(
                        coupons,
                        object : TypeToken<ArrayList<CouponListDialog.CouponModel>>() {}.type
                    )
                    couponList?.forEach {
                        // Coupon amounts are converted from cents to the units the dialog uses;
                        // for example, 500 becomes 5.0.
                        it.price = it.price / 100.0
                        it.priceLimit = it.priceLimit / 100.0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                XPopup.Builder(this).enableDrag(false).dismissOnTouchOutside(true)
                    .asCustom(
                        PayDialog(
                            this,
                            orderModel,
                            busLifecycle,
                            couponList
                        ) { payResult, _, _ ->
                            if (payResult == PayDialog.TYPE_CLOSE_LOADIND) {
                                finish()
                            }
                        }
                    )
                    .show()
            } else {
                ToastUtils.showShort(result.message)
            }
        }
    }

    /**
     * Promotion response, with new-user offers, script sections and time-limited activity
     * sections; any of them may be absent.
     */
    data class LoadData(
        val newuser: List<CloudPhoneBuyModelSpecial>? = null,
        val special: List<CloudSpecial>? = null,
        val activity: List<CloudSpecial>? = null,
    )

    /**
     * One section of offers, read from the JSON list field. Tabs are filled locally for the script
     * section, and start_ts and end_ts are in seconds.
     */
    data class CloudSpecial(
        val title: String? = null,
        @SerializedName("list")
        var datas: List<CloudPhoneBuyModelSpecial>? = null,
        val icon: String? = null,
        var tabs: List<ProjectItem>? = null,
        @SerializedName("start_ts")
        var timeStart: Long = 0,
        @SerializedName("end_ts")
        var timeEnd: Long = 0,
        val old_price: String = "",
    )

    /** One offer row inside a section, as CloudSpecialItemBinder shows it. */
    data class SpecialsItem(
        val mem: String? = null,
        val storage: String? = null,
        val price: String = "",
    )

    companion object {
        fun startCloudphoneSpecialPriceActivity(
            userPhoneId: String? = null
        ) {
            // The key is always put, so the activity sees the extra even when userPhoneId is null.
            val bundle = bundleOf("userPhoneId" to userPhoneId)
            ActivityUtils.startActivity(
                bundle,
                CloudphoneSpecialPriceActivity::class.java,
            )
        }
    }

    /**
     * One purchasable offer. Type 1 matches machines by item_type alone, while other types also
     * match on is_high. total_price, when positive, overrides price as the amount charged.
     */
    data class CloudPhoneBuyModelSpecial(
        var is_recommend: Boolean = false,
        var id: String,
        var name: String,
        var desc: String,
        var day: Int,
        var is_high: Int,
        var type: Int,
        @SerializedName("origin_price") var sourcePrice: String? = "0.00",
        var total_price: Double = 0.0, var price: Double = 0.0, var script_price: Double = 0.0,
        var discount_icon: String? = null,
        var icon: String? = "https://res.example/upload/op/20230809/da43e0d56d0e8406b5f7bc0edcd889ae.png",
    )

    /**
     * Tab entry built from a special section; only the name fields and icon are filled here, and
     * the rest keep their defaults.
     */
    data class ProjectItem(
        val id: String,
        val project_id: String,
        val project_name: String,
        val pname: String, val icon: String, val status: Int = 0,
        val down_url: String? = null, val sort: Int = 0,
        val tag_name: String?= null, val describe: String ?= null, val banner_picture: String?= null
    )

}
