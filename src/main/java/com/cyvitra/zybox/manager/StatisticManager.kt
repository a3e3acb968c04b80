/*
 * Sends app analytics through one ZYEventImpl: init registers public data and starts the core only
 * when an event key is present, and every other method pushes one named event whose map starts
 * from ParamsX.on(). Timed events work in pairs: appStart or pageStart stores a start time in
 * sEventStartTimeMap under a name, and the matching close call pushes the elapsed whole seconds as
 * duration, then removes the entry. A close without a prior start therefore pushes nothing.
 * mainEventByPosition uses those pairs to switch the timed exposure event among the three main
 * tabs.
 */
package com.cyvitra.zybox.manager

import com.blankj.utilcode.util.StringUtils
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.R
import com.cyvitra.zybox.net.ZenvoNoParameter
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.util.ObjectToMapUtil
import com.zy.statistic.api.ZYEventImpl

object StatisticManager {
    /**
     * Single event core behind every method here; init calls its setUp first and only calls its
     * init when a key is present.
     */
    private val eventCore = ZYEventImpl()
    /**
     * Start times in epoch milliseconds, keyed by event name; an entry lives from a start call
     * until its close call removes it. It is a plain HashMap with no locking of its own.
     */
    private val sEventStartTimeMap = HashMap<String, Long>()
    /**
     * Every event map begins with a ParamsX.on() call, before any event-specific keys are put.
     */
    private fun getEventMap(): ParamsX = ParamsX.on()

    //首页,播放页,我的
    private val mainFragmentEvent = arrayOf("homepage_exposure", "playpage_exposure", "mypage_exposure")
    /**
     * Registers public data taken from ZenvoNoParameter, the channel prefix and the init data, then
     * initialises the event core if a key exists.
     */
    fun init() {
        // The core is set up before any public data is added, and the data below is registered
        // whether or not the core is initialised at the end.
        eventCore.setUp()
        eventCore.addOrUpdatePublicData(
            "\$use_zenvono_sdk",
            StringUtils.getString(R.string.channel_prefix).lowercase()
        )
        eventCore.addOrUpdatePublicData("\$pid", ZenvoNoParameter.get().appId)
        // A non-blank rrid wins; for example, a blank rrid with retailer "r1" registers $rid as
        // "r1".
        val rid = if (ZenvoNoParameter.get().rrid.isBlank()) {
            ZenvoNoParameter.get().retailer
        } else {
            ZenvoNoParameter.get().rrid
        }
        eventCore.addOrUpdatePublicData("\$rid", rid)
        eventCore.addOrUpdatePublicData("\$cid", ZenvoNoParameter.get().cid)
        eventCore.addOrUpdatePublicData("\$gid", ZenvoNoParameter.get().gid)
        // Start time is in whole seconds: 12345 ms becomes 12.
        eventCore.addOrUpdatePublicData("\$start_time", System.currentTimeMillis() / 1000)
        // initData may be null, in which case $start_id is registered with a null value.
        val initKey = GlobalParameter.initData?.init_uk
        eventCore.addOrUpdatePublicData("\$start_id", initKey)

        val eventID = ZenvoNoParameter.get().zyEventId
        val eventKey = ZenvoNoParameter.get().zyEventKey
        // With a null or blank key the core's init is skipped, but the public data above stays
        // registered.
        if (!eventKey.isNullOrBlank()) {
            eventCore.init(BoxApp.appContext, eventID.toString(), eventKey)
        }

    }
    /**
     * Registers $ucid as public data; a later call passes the new value to the same
     * addOrUpdatePublicData key.
     */
    fun addUcid(ucid:String){
        eventCore.addOrUpdatePublicData("\$ucid",ucid)
    }
    /**
     * 应用启动
     */
    fun appStart() {
        // A second call before appClose overwrites the start time, so the reported duration counts
        // from the latest call.
        sEventStartTimeMap["app_start"] = System.currentTimeMillis()
    }

    /**
     * 应用关闭
     */
    fun appClose() {
        // With no stored start, no app_stop is pushed, and the it > 0 check also skips a zero or
        // negative value.
        sEventStartTimeMap["app_start"]?.let {
            if (it > 0) {
                // Duration is integer seconds, truncated: an elapsed 2999 ms gives 2.
                eventCore.pushEvent(
                    "app_stop",
                    getEventMap().put("duration", (System.currentTimeMillis() - it).div(1000))
                        .map()
                )
                // Removing the entry makes a second appClose push nothing until appStart runs
                // again.
                sEventStartTimeMap.remove("app_start")
            }
        }
    }

    /**
     * 启动页点击
     */
    fun startPageClick(id: String, image: String, url: String) {
        eventCore.pushEvent(
            "start_page_click",
            getEventMap().put("id", id).put("image", image).put("url", url).map()
        )
    }

    /**
     * 一键登录点击
     */
    fun quickLoginClick() {
        eventCore.pushEvent("quick_login_click", getEventMap().map())
    }

    /**
     * 账号密码登录点击
     */
    fun accountLoginClick(username: String) {
        eventCore.pushEvent(
            "account_login_click",
            getEventMap().put("username", username).map()
        )
    }

    /**
     * 手机号码登录点击
     */
    fun mobilePhoneNumberLoginClick(mobile: String) {
        eventCore.pushEvent(
            "mobile_phone_number_login_click",
            getEventMap().put("mobile", mobile).map()
        )
    }

    /**
     * 公告点击
     */
    fun noticeClick(id: Int) {
        eventCore.pushEvent("notice_click", getEventMap().put("id", id).map())
    }

    /**
     * pageName is both the map key and the event name that pageClose later pushes; restarting a
     * page overwrites its start time.
     */
    fun pageStart(pageName: String) {
        sEventStartTimeMap[pageName] = System.currentTimeMillis()
    }

    fun pageClose(
        pageName: String,
        customMap: HashMap<String, Any>? = null
    ) {
        // Like appClose, an unstarted page or a non-positive start time pushes nothing.
        sEventStartTimeMap[pageName]?.let {
            if (it > 0) {
                // Without customMap only duration is sent. With it, the customMap entries are put
                // before duration; for example, 5400 ms elapsed gives duration 5.
                val map = if (customMap == null) getEventMap().put(
                    "duration",
                    (System.currentTimeMillis() - it).div(1000)
                ).map() else getEventMap().put(customMap).put(
                    "duration",
                    (System.currentTimeMillis() - it).div(1000)
                ).map()
                eventCore.pushEvent(
                    pageName,
                    map
                )
                // Clearing the start makes repeated closes, such as from mainEventByPosition, push
                // nothing.
                sEventStartTimeMap.remove(pageName)
            }
        }
    }
    /**
     * position must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException at the
     * array access. For position 1, playpage_exposure is (re)started, then homepage_exposure and
     * mypage_exposure are closed, each pushing only if it had been started.
     */
    fun mainEventByPosition(position:Int){
        pageStart(mainFragmentEvent[position])
        mainFragmentEvent.forEachIndexed { index, s ->
            if (position!=index){
                pageClose(s)
            }
        }
    }
    //首页Banner点击(id Banner id)
    fun homepageBannerClick(id: Int) {
        // Like the other click methods below, it pushes straight away and uses no start time.
        eventCore.pushEvent("homepage_banner_click", getEventMap().put("id", id).map())
    }
    //首页每日推荐下载点击(gameId游戏ID,game_name游戏名称）
    fun homepageDailyRecommendDownloadClick(id: Int, game_name: String) {
        eventCore.pushEvent(
            "homepage_daily_recommend_download_click",
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }
    //首页日榜推荐下载点击(gameId游戏ID,game_name游戏名称）
    fun homepagePopularRecommendDownloadClick(id: Int, game_name: String) {
        eventCore.pushEvent(
            "homepage_popular_recommend_download_click",
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }
    //首页通用的下载点击
    fun normalDownloadClick(statKey:String,id: Int, game_name: String) {
        // The event name comes from the caller's statKey rather than a fixed string, so any key
        // given is pushed with the same id and game_name fields.
        eventCore.pushEvent(
            statKey,
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }
    //首页热门推荐下载点击(gameId游戏ID,game_name游戏名称）
    fun homepagePopularGameDownloadClick(id: Int, game_name: String) {
        eventCore.pushEvent(
            "homepage_popular_game_download_click",
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }

    //首页热门推荐复制点击(gameId游戏ID,game_name游戏名称）
    fun homepagePopularGameCopyClick(id: Int, game_name: String) {
        eventCore.pushEvent(
            "homepage_popular_game_copy_click",
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }
    //播放页游戏列表开始点击
    fun playPageGameListStartClick(id: Int, game_name: String) {
        eventCore.pushEvent(
            "playpage_game_list_start_click",
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }
    //播放页游戏列表复制点击
    fun playPageGameListCopyClick(id: Int, game_name: String) {
        eventCore.pushEvent(
            "playpage_game_list_copy_click",
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }
    //播放页Banner点击(id Banner id)
    fun playPageBannerClick(id: Int) {
        eventCore.pushEvent("playpage_banner_click", getEventMap().put("id", id).map())
    }
    //我的页面设置按钮点击
    fun myPageSettingClick() {
        // Events from here to the recharge methods carry only what getEventMap provides, since no
        // keys are added.
        eventCore.pushEvent("mypage_setting_click", getEventMap().map())
    }
    //我的页面设置容器的昵称编辑点击
    fun myPageSettingNicknameClick() {
        eventCore.pushEvent("mypage_setting_nickname_click", getEventMap().map())
    }
    //我的页面设置改昵称弹窗的取消/确定点击
    fun myPageSettingModifyNickNameClick() {
        eventCore.pushEvent("mypage_setting_modify_nickname_click", getEventMap().map())
    }
    //我的页面设置容器的绑定手机号编辑点击
    fun myPageSettingBindMobileClick() {
        eventCore.pushEvent("mypage_setting_bind_mobile_click", getEventMap().map())
    }
    //我的页面设置绑定手机号弹窗的确定点击
    fun myPageSettingBindMobileConfirmClick() {
        eventCore.pushEvent("mypage_setting_bind_mobile_confirm_click", getEventMap().map())
    }
    //我的页面设置绑定手机号弹窗的解绑点击
    fun myPageSettingBindMobileUnbindClick() {
        eventCore.pushEvent("mypage_setting_bind_mobile_unbind_click", getEventMap().map())
    }
    //我的页面设置解绑手机号弹窗的确定点击
    fun myPageSettingBindMobileUnbindConfirmClick() {
        eventCore.pushEvent("mypage_setting_bind_mobile_unbind_confirm_click", getEventMap().map())
    }
    //我的页面设置解绑手机号弹窗的取消点击
    fun myPageSettingBindMobileUnbindCancelClick() {
        eventCore.pushEvent("mypage_setting_bind_mobile_unbind_cancel_click", getEventMap().map())
    }
    //我的页面设置容器的实名认证编辑点击
    fun myPageSettingCertificationClick() {
        eventCore.pushEvent("mypage_setting_certification_click", getEventMap().map())
    }
    //我的页面设置实名认证弹窗的确定点击
    fun myPageSettingCertificationConfirmClick() {
        eventCore.pushEvent("mypage_setting_certification_confirm_click", getEventMap().map())
    }
    //我的页面账单按钮点击
    fun myPageBillClick() {
        eventCore.pushEvent("mypage_bill_click", getEventMap().map())
    }
    //我的页面客服按钮点击
    fun myPageCustomerServiceClick() {
        eventCore.pushEvent("mypage_customer_service_click", getEventMap().map())
    }
    //我的页面Banner点击
    fun myPageBannerClick(id: Int) {
        eventCore.pushEvent("mypage_banner_click", getEventMap().put("id", id).map())
    }
    //充值支付方式点击
    fun rechargePaymentMethodClick(recharge_type: Int) {
        // recharge_type is passed through as given, with no check of its value.
        eventCore.pushEvent("recharge_payment_method_click", getEventMap().put("recharge_type", recharge_type).map())
    }
    //充值点击确认支付
    fun rechargeConfirmClick() {
        eventCore.pushEvent("recharge_confirm_click", getEventMap().map())
    }
    //充值失败
    fun rechargeFailExposure() {
        eventCore.pushEvent("recharge_fail_exposure", getEventMap().map())
    }

    /**
     * 多人联机页统计
     * eventName是当前页面的定义好的eventName
     * obj是拓展数据的一个对象，如果是没有拓展数据可以不传
     */
    fun pageEventStatistic(eventName: String?,obj:Any?=null){
        // eventName is nullable and passed on unchanged; obj defaults to null, and its conversion
        // is left to ObjectToMapUtil.objectToMap, whose result is merged into the map.
        eventCore.pushEvent(eventName,getEventMap().put(ObjectToMapUtil.objectToMap(obj)).map())
    }
    /**
     * 云手机页面的游戏tab点击
     * positon传递下标从0开始
     * obj 传递一个对象
     */
    fun pageEventStatisticWithPostion(eventName: String?,obj:Any?=null,position:Int=0){
        // position defaults to 0 and is put before the fields taken from obj.
        eventCore.pushEvent(eventName,getEventMap().put("position",position).put(ObjectToMapUtil.objectToMap(obj)).map())
    }
    /**
     * 应用页面埋点,有描述的,
     * eventName是当前页面的定义好的eventName
     * obj是拓展数据的一个对象，如果是没有拓展数据可以不传
     */
    fun pageEventStatisticWithTip(eventName: String?,obj:Any?=null,tip:String?){
        // tip is nullable with no default, so callers must pass it, and it is stored under descTip
        // before obj's fields.
        eventCore.pushEvent(eventName,getEventMap().put("descTip",tip).put(ObjectToMapUtil.objectToMap(obj)).map())
    }
    //云手机支付页立即购买点击埋点
    fun cloudPageBuyNowClick(obj:Any?,buyCount:Int,desc:String){
        // obj's converted fields go in first, followed by buyCount and buyDesc.
        eventCore.pushEvent(
            "cloudphone_chargepage_chargeclick",
            getEventMap().put(ObjectToMapUtil.objectToMap(obj)).put("buyCount", buyCount).put("buyDesc", desc).map()
        )
    }
    //云手机点击确定购买按钮
    fun cloudPageSureBuyClick(obj:Any?,chargeType:Int,chargeTypeStr:String){
        // Same order as cloudPageBuyNowClick: obj's fields first, then chargeType and
        // chargeTypeStr.
        eventCore.pushEvent(
            "cloudphone_chargepage_sureclick",
            getEventMap().put(ObjectToMapUtil.objectToMap(obj)).put("chargeType", chargeType).put("chargeTypeStr", chargeTypeStr).map()
        )
    }
}
