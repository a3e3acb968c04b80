/*
 * Reports analytics events through one shared ZYEventImpl held by this singleton. init() calls
 * setUp, registers public fields (ids, start time, environment) and passes the context and event
 * id/key to the core only when a key is configured. Most reporting methods fill a ParamsX builder
 * and hand its map, with an event name, to pushEvent; the login-result, switch and load-time
 * methods build a plain HashMap instead. Timed events share one map of start timestamps:
 * appStart/appClose and pageStart/pageClose record a start in milliseconds, and the close call
 * reports elapsed seconds and then drops the entry.
 */
package com.cyvitra.zybox.manager.event

import com.blankj.utilcode.util.StringUtils
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.net.ZenvoNoParameter
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.util.ObjectToMapUtil
import com.zy.statistic.api.ZYEventImpl

/**
 * A Kotlin object, so every caller shares the same event core and the same start-time map for the
 * life of the process.
 */
object StatisticManager {
    private val eventCore: ZYEventImpl = ZYEventImpl()
    @JvmStatic fun getEventCore() = eventCore

    /**
     * Every builder-based event starts from ParamsX.on() here; the chained put calls add the
     * event's own fields before map() turns the builder into the HashMap that is pushed.
     */
    private fun getEventMap(): ParamsX {
        return ParamsX.on()
    }

    //统计时间
    private val sEventStartTimeMap = HashMap<String, Long>()

    //主界面事件统计key
    private val mainFragmentEvent = arrayOf("homepage_exposure", "playpage_exposure", "mypage_exposure")

    /**
     * Public fields are registered before the key check, so they are set even when the method
     * returns early without calling eventCore.init.
     */
    fun init() {
        eventCore.setUp()
        eventCore.addOrUpdatePublicData(
            "\$use_zenvono_sdk",
            StringUtils.getString(R.string.channel_prefix).lowercase()
        )
        eventCore.addOrUpdatePublicData("\$pid", ZenvoNoParameter.get().getAppId())
        // When rrid is blank (empty or whitespace only), the retailer value is used for $rid
        // instead.
        eventCore.addOrUpdatePublicData(
            "\$rid",
            ZenvoNoParameter.get().rrid.ifBlank { ZenvoNoParameter.get().retailer })
        eventCore.addOrUpdatePublicData("\$cid", ZenvoNoParameter.get().cid)
        eventCore.addOrUpdatePublicData("\$gid", ZenvoNoParameter.get().gid)
        // Start time is stored in whole seconds: for example 1,700,000,123,456 ms becomes
        // 1,700,000,123.
        eventCore.addOrUpdatePublicData("\$start_time", System.currentTimeMillis() / 1000)
        // The safe call passes null as $start_id when GlobalParameter.initData has not been set.
        eventCore.addOrUpdatePublicData(
            "\$start_id",
            GlobalParameter.initData?.init_uk
        )
        // The environment tag depends only on AppUtil.isOnlineEnv(): "prod" when it returns true,
        // otherwise "test".
        eventCore.addOrUpdatePublicData(
            "\$env", if (AppUtil.isOnlineEnv()) {
                "prod"
            } else {
                "test"
            }
        )
        val appId = ZenvoNoParameter.get().getZyEventId()
        val key = ZenvoNoParameter.get().getZyEventKey()
        // Without a key the core is set up and given public data, but eventCore.init is never
        // called.
        if (key.isNullOrBlank()) {
            return
        }
        // appId is converted with toString(), so a null id reaches the core as the text "null".
        eventCore.init(BoxApp.getAppContext(), appId.toString(), key)
    }

    /**
     * Registers $ucid with addOrUpdatePublicData, the call init uses for its public fields; it has
     * no guard of its own and can be called at any time.
     */
    fun addUcid(ucid: String) {
        eventCore.addOrUpdatePublicData("\$ucid", ucid)
    }

    /**
     * 应用启动
     * @param fromPkg 启动包名（跳转来源）
     */
    fun appStart(fromPkg: String?) {
        // The start time is recorded before the blank check, so appClose still reports app_stop
        // even when no app_start event was sent.
        sEventStartTimeMap["app_start"] = System.currentTimeMillis()
        if (fromPkg.isNullOrBlank()) {
            return
        }
        // app_start is pushed only when a non-blank source package is given, carried as
        // start_channel.
        eventCore.pushEvent("app_start", getEventMap().put("start_channel", fromPkg).map())
    }

    /**
     * 应用关闭
     */
    fun appClose() {
        // The variable holds the start timestamp in milliseconds from appStart, not a duration.
        val duration = sEventStartTimeMap["app_start"]
        // Nothing is reported when appStart was never called or its entry was already consumed, so
        // a second appClose is silent.
        if (duration != null && duration > 0) {
            val endTime = System.currentTimeMillis()
            // Elapsed time uses integer division: a start of 1,000,000 ms and an end of 1,065,500
            // ms gives 65,500 / 1000 = 65 seconds.
            eventCore.pushEvent(
                "app_stop",
                getEventMap().put("duration", (endTime - duration) / 1000).map()
            )
            // Removing the entry means a later app_stop needs a fresh appStart.
            sEventStartTimeMap.remove("app_start")
        }
    }

    /**
     * 启动页面点击
     * @param id 活动id
     * @param image 活动图片链接
     * @param url 跳转链接
     */
    fun startPageClick(id: String, image: String, url: String) {
        eventCore.pushEvent("start_page_click", getEventMap().put("id", id).put("image", image).put("url", url).map())
    }

    /**
     * 快捷登录点击
     */
    fun quickLoginClick() {
        // The three login_click methods differ by login_type: 1 for quick login, 3 for account
        // login, 2 for mobile login.
        eventCore.pushEvent("login_click", getEventMap().put("login_type", "1").map())
    }

    /**
     * 账号登录点击
     * @param username 登录账号
     */
    fun accountLoginClick(username: String) {
        // Here the fields go in as one HashMap through put, not as chained single puts.
        eventCore.pushEvent(
            "login_click", getEventMap().put(
                hashMapOf<String, Any>(
                    "username" to username,
                    "login_type" to 3
                )
            ).map()
        )
    }

    /**
     * 手机号登录点击
     * @param mobile 手机号
     */
    fun mobilePhoneNumberLoginClick(mobile: String) {
        eventCore.pushEvent(
            "login_click", getEventMap().put(
                hashMapOf<String, Any>(
                    "mobile" to mobile,
                    "login_type" to 2
                )
            ).map()
        )
    }

    /**
     * 页面开始
     * @param pageName 页面名称
     */
    fun pageStart(pageName: String) {
        // Calling pageStart again for the same name overwrites the earlier timestamp, so the
        // duration is measured from the latest start.
        sEventStartTimeMap[pageName] = System.currentTimeMillis()
    }

    /**
     * 页面关闭
     * @param pageName 页面名称
     * @param customMap 附加参数
     */
    fun pageClose(pageName: String, customMap: HashMap<String, Any>? = null) {
        // The page name is both the key into the start-time map and the event name pushed on
        // close.
        val duration = sEventStartTimeMap[pageName]
        // A page that was never started, or was already closed, produces no event.
        if (duration != null && duration > 0) {
            val endTime = System.currentTimeMillis()
            // With no customMap only duration is sent; otherwise the custom entries are put first
            // and duration is added after them.
            val eventMap: HashMap<String, Any> = if (customMap == null) {
                getEventMap().put("duration", (endTime - duration) / 1000).map()
            } else {
                getEventMap().put(customMap).put("duration", (endTime - duration) / 1000).map()
            }
            eventCore.pushEvent(pageName, eventMap)
            // The entry is removed after pushing, so each pageStart yields at most one report.
            sEventStartTimeMap.remove(pageName)
        }
    }

    /**
     * 根据索引处理对应主页面
     * @param position
     */
    fun mainEventByPosition(position: Int) {
        //所在选中的界面处理逻辑
        pageStart(mainFragmentEvent[position])
        // position must be 0, 1 or 2, or the array lookup above throws. For position 1,
        // playpage_exposure starts timing, then homepage_exposure and mypage_exposure are closed;
        // a tab that was not running sends nothing.
        mainFragmentEvent.forEachIndexed { i, s ->
            if (position != i) {
                pageClose(s)
            }
        }
    }

    /**
     * 主页banner点击
     * @param id
     */
    fun homepageBannerClick(id: Int) {
        // Banner id is sent as an Int under id.
        eventCore.pushEvent("homepage_banner_click", getEventMap().put("id", id).map())
    }

    /**
     * 主页每日推荐下载点击
     * @param id
     * @param game_name
     */
    fun homepageDailyRecommendDownloadClick(id: Int, game_name: String) {
        eventCore.pushEvent(
            "homepage_daily_recommend_download_click",
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }

    /**
     * 主页热门推荐下载点击
     * @param id
     * @param game_name
     */
    fun homepagePopularRecommendDownloadClick(id: Int, game_name: String) {
        eventCore.pushEvent(
            "homepage_popular_recommend_download_click",
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }

    /**
     * 通用下载点击
     * @param statKey 事件名称
     * @param id
     * @param game_name
     */
    fun normalDownloadClick(statKey: String, id: Int, game_name: String) {
        // Same payload as the fixed download-click methods, but the caller chooses the event name.
        eventCore.pushEvent(
            statKey,
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }

    /**
     * 主页热门游戏下载点击
     * @param id
     * @param game_name
     */
    fun homepagePopularGameDownloadClick(id: Int, game_name: String) {
        eventCore.pushEvent(
            "homepage_popular_game_download_click",
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }

    /**
     * 主页热门游戏复制点击
     * @param id
     * @param game_name
     */
    fun homepagePopularGameCopyClick(id: Int, game_name: String) {
        eventCore.pushEvent(
            "homepage_popular_game_copy_click",
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }

    /**
     * 玩界面游戏列表启动游戏点击
     * @param id
     * @param game_name
     */
    fun playPageGameListStartClick(id: Int, game_name: String) {
        // The event name pushed is play_page_game_list_download_click.
        eventCore.pushEvent(
            "play_page_game_list_download_click",
            getEventMap().put("id", id).put("game_name", game_name).map()
        )
    }

    /**
     * 我的页面设置点击
     */
    fun myPageSettingClick() {
        // Settings and page clicks from here on send no fields of their own, only the map built
        // from ParamsX.on().
        eventCore.pushEvent("mypage_setting_click", getEventMap().map())
    }

    /**
     * 设置-昵称点击
     */
    fun myPageSettingNicknameClick() {
        eventCore.pushEvent("mypage_setting_nickname_click", getEventMap().map())
    }

    /**
     * 设置-昵称-修改昵称点击
     */
    fun myPageSettingModifyNickNameClick() {
        eventCore.pushEvent("mypage_setting_modify_nickname_click", getEventMap().map())
    }

    /**
     * 设置-昵称-绑定手机点击
     */
    fun myPageSettingBindMobileClick() {
        eventCore.pushEvent("mypage_setting_bind_mobile_click", getEventMap().map())
    }

    /**
     * 设置-昵称-绑定手机-确认按钮(绑定确认)点击
     */
    fun myPageSettingBindMobileConfirmClick() {
        eventCore.pushEvent("mypage_setting_bind_mobile_confirm_click", getEventMap().map())
    }

    /**
     * 设置-昵称-绑定手机-解绑手机点击
     */
    fun myPageSettingBindMobileUnbindClick() {
        eventCore.pushEvent("mypage_setting_bind_mobile_unbind_click", getEventMap().map())
    }

    /**
     * 设置-昵称-绑定手机-解绑手机-确认按钮(解绑确认)点击
     */
    fun myPageSettingBindMobileUnbindConfirmClick() {
        eventCore.pushEvent("mypage_setting_bind_mobile_unbind_confirm_click", getEventMap().map())
    }

    /**
     * 设置-昵称-绑定手机-解绑手机-取消按钮(取消解绑)点击
     */
    fun myPageSettingBindMobileUnbindCancelClick() {
        eventCore.pushEvent("mypage_setting_bind_mobile_unbind_cancel_click", getEventMap().map())
    }

    /**
     * 设置-实名认证点击
     */
    fun myPageSettingCertificationClick() {
        eventCore.pushEvent("mypage_setting_certification_click", getEventMap().map())
    }

    /**
     * 设置-实名认证-确认按钮(确认认证)点击
     */
    fun myPageSettingCertificationConfirmClick() {
        eventCore.pushEvent("mypage_setting_certification_confirm_click", getEventMap().map())
    }

    /**
     * 我的账单按钮点击
     */
    fun myPageBillClick() {
        eventCore.pushEvent("mypage_bill_click", getEventMap().map())
    }

    /**
     * 我的-客服按钮点击
     */
    fun myPageCustomerServiceClick() {
        eventCore.pushEvent("mypage_customer_service_click", getEventMap().map())
    }

    /**
     * 充值支付方式按钮点击
     * @param recharge_type 支付方式
     */
    fun rechargePaymentMethodClick(recharge_type: Int) {
        // recharge_type is passed through unchanged as an Int.
        eventCore.pushEvent(
            "recharge_payment_method_click",
            getEventMap().put("recharge_type", recharge_type).map()
        )
    }

    /**
     * 充值确认按钮点击
     */
    fun rechargeConfirmClick() {
        eventCore.pushEvent("recharge_confirm_click", getEventMap().map())
    }

    /**
     * 充值失败弹窗曝光
     */
    fun rechargeFailExposure() {
        eventCore.pushEvent("recharge_fail_exposure", getEventMap().map())
    }

    /**
     * 通用页面事件上报
     * @param eventName 事件名称
     * @param obj 参数
     */
    fun pageEventStatistic(eventName: String?, obj: Any? = null) {
        // All fields of the map that ObjectToMapUtil.objectToMap builds from obj are added; obj
        // defaults to null.
        eventCore.pushEvent(
            eventName, getEventMap()
                .put(ObjectToMapUtil.objectToMap(obj))
                .map()
        )
    }

    /**
     * 通用页面事件上报
     * @param eventName 事件名称
     * @param obj 参数
     * @param position 位置
     */
    fun pageEventStatisticWithPosition(eventName: String?, obj: Any? = null, position: Int = 0) {
        // position is put before the object's fields and defaults to 0.
        eventCore.pushEvent(
            eventName, getEventMap().put("position", position)
                .put(ObjectToMapUtil.objectToMap(obj))
                .map()
        )
    }

    /**
     * 通用页面事件上报
     * @param eventName 事件名称
     * @param obj 参数
     * @param tip 提示
     */
    fun pageEventStatisticWithTip(eventName: String?, obj: Any? = null, tip: String?) {
        // tip may be null and is sent under descTip ahead of the object's fields.
        eventCore.pushEvent(
            eventName, getEventMap().put("descTip", tip)
                .put(ObjectToMapUtil.objectToMap(obj))
                .map()
        )
    }

    /**
     * 桌面云机充值页【立即购买】点击
     * @param obj 参数
     * @param buyCount 购买数量
     * @param desc 购买描述
     */
    fun cloudPageBuyNowClick(obj: Any?, buyCount: Int, desc: String) {
        // Object fields go in first, then buyCount and buyDesc.
        eventCore.pushEvent(
            "cloudphone_chargepage_chargeclick", getEventMap()
                .put(ObjectToMapUtil.objectToMap(obj))
                .put("buyCount", buyCount)
                .put("buyDesc", desc)
                .map()
        )
    }

    /**
     * 桌面云机充值页【确认购买】点击
     * @param obj 参数
     * @param chargeType 支付方式
     * @param chargeTypeStr 支付方式描述
     */
    fun cloudPageSureBuyClick(obj: Any?, chargeType: Int, chargeTypeStr: String) {
        // Object fields go in first, then the payment type as both a number and a description.
        eventCore.pushEvent(
            "cloudphone_chargepage_sureclick", getEventMap()
                .put(ObjectToMapUtil.objectToMap(obj))
                .put("chargeType", chargeType)
                .put("chargeTypeStr", chargeTypeStr)
                .map()
        )
    }

    /**
     * 登录点击
     * @param loginType 登录方式
     */
    fun loginClick(loginType: Int) {
        // Login-result events like this one push a plain HashMap, without going through ParamsX.
        eventCore.pushEvent("login_method_select", hashMapOf<String, Any>("login_method" to loginType))
    }

    /**
     * 登录成功
     * @param uid
     */
    fun loginSuccess(uid: String) {
        eventCore.pushEvent("login_success", hashMapOf<String, Any>("uid" to uid))
    }

    /**
     * 登录失败
     * @param msg
     */
    fun loginFail(msg: String?) {
        // msg may be null and is sent as the value of msg.
        eventCore.pushEvent("login_fail", hashMapOf<String, Any?>("msg" to msg))
    }

    /**
     * 绑定手机号失败
     * @param msg
     */
    fun bindMobileFail(msg: String?) {
        // Pushed under the event name bind_mobile_conflict.
        eventCore.pushEvent("bind_mobile_conflict", hashMapOf<String, Any?>("msg" to msg))
    }

    /**
     * 【玩】界面加载完成
     * @param duration 加载耗时
     */
    fun playingWelfareLoadingCompleted(duration: String) {
        // duration is taken as a String from the caller and sent under the event name
        // homepage_impression.
        eventCore.pushEvent("homepage_impression", hashMapOf<String, Any>("duration" to duration))
    }

    /**
     * 游戏切换
     * @param sourcePackageId 当前游戏ID
     * @param targetPackageId 目标游戏ID
     */
    fun playingSwitchGame(sourcePackageId: Int?, targetPackageId: Int?) {
        // Either package id may be null; both keys are always present in the map.
        eventCore.pushEvent(
            "game_switch",
            hashMapOf<String, Any?>("sourcePackageId" to sourcePackageId, "targetPackageId" to targetPackageId)
        )
    }

    /**
     * banner 点击
     * @param from 来源
     * @param obj Banner对象
     * @param position Banner索引
     */
    fun bannerClickWithPosition(from: String?, obj: Any? = null, position: Int = 0) {
        // from and position are put before the object's fields; position defaults to 0.
        eventCore.pushEvent(
            "banner_click",
            getEventMap().put("from", from).put("position", position).put(ObjectToMapUtil.objectToMap(obj)).map()
        )
    }

    /**
     * 显示角色绑定弹窗事件
     * @param from 来源
     */
    fun showRoleBindDialog(from: String?) {
        // Only the source is sent, under from.
        eventCore.pushEvent(
            "role_bind_popup_show",
            getEventMap().put("from", from).map()
        )
    }

    /**
     * 角色绑定确定按钮点击事件
     * @param gameId 游戏ID
     * @param roleId 角色ID
     */
    fun roleBindConfirm(gameId: Int?, roleId: String?) {
        // roleId is put before gameId; either may be null.
        eventCore.pushEvent(
            "role_bind_confirm",
            getEventMap().put("roleId", roleId).put("gameId", gameId).map()
        )
    }

    /**
     * 角色绑定成功事件
     * @param gameId 游戏ID
     * @param roleId 角色ID
     */
    fun roleBindSuccess(gameId: Int?, roleId: String?) {
        // Same fields and order as roleBindConfirm, under the event role_bind_success.
        eventCore.pushEvent(
            "role_bind_success",
            getEventMap().put("roleId", roleId).put("gameId", gameId).map()
        )
    }

    /**
     * 游戏详情页加载完成事件
     * @param duration 加载耗时
     */
    fun gameDetailLoadingCompleted(duration: String) {
        // duration is a caller-supplied String, sent under game_detail_enter.
        eventCore.pushEvent("game_detail_enter", hashMapOf<String, Any?>("duration" to duration))
    }

    /**
     * 定制游戏个人信息界面的查看事件
     */
    fun userProfileView(duration: String) {
        // Sends only the caller-supplied duration string, under user_profile_view.
        eventCore.pushEvent("user_profile_view", hashMapOf<String, Any?>("duration" to duration))
    }
}
