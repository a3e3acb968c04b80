/*
 * Helpers for the cloud phone and cloud idle ("mount") features: launching a cloud machine, buying
 * or renewing one, building an info text, logging start and error events, and pinning launcher
 * shortcuts. A launch goes from launchCloudGame to requestCloudPhoneToken, which uses the cached
 * cloudToken or makes a client_token request. It then builds a Bundle of options, optionally calls
 * the install endpoint, opens CloudAppContainerActivity, and records a start log and a click
 * event. tokenLoadingView is shared so that either the token request or the launch step can close
 * the loading dialog. launchMountCloudGame adds a sub-account pick and a free-machine lookup
 * before the same launch, and cloudRenewal and buyCloudAgain both end in buyCloudPhone.
 */
package com.cyvitra.zybox.util

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.zenvono.libx.HttpX
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zallevan.client.api.CloudAppClient
import com.zallevan.client.player.PlayerType
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudBuyLastModel
import com.cyvitra.zybox.model.CloudDeviceModel
import com.cyvitra.zybox.model.CloudPhoneBuyModel
import com.cyvitra.zybox.model.CloudPhoneConfig
import com.cyvitra.zybox.model.CloudPhoneMachine
import com.cyvitra.zybox.model.CloudTokenEntity
import com.cyvitra.zybox.model.SubAccountModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity
import com.cyvitra.zybox.ui.activity.CloudAppContainerActivity
import com.cyvitra.zybox.ui.activity.SplashActivity
import com.cyvitra.zybox.ui.dialog.AddDesktopConfirmDialog
import com.cyvitra.zybox.ui.dialog.CloudPlayTipDialog
import com.cyvitra.zybox.ui.dialog.LoadingDialog
import com.cyvitra.zybox.ui.dialog.MessageBottomDialog
import com.cyvitra.zybox.ui.dialog.SelectSubAccountDialog
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import org.json.JSONObject

/**
 * A singleton, so every field below is process-wide state shared by all callers.
 */
object CloudAppUtil {

    /**
     * When non-null, requestCloudPhoneToken hands this token on without a request and without any
     * expiry check. launchCloudGame sets it back to null once its launch step runs, so each launch
     * normally fetches a fresh token.
     */
    var cloudToken: CloudTokenEntity? = null

    /**
     * The same builder instance is passed to callback at init, so listeners registered later
     * through registerListener reach callback too.
     */
    private var mListener = CloudListenerBuilder()

    /**
     * Loading dialog of the launch in progress. The token request dismisses and clears it on
     * failure, and launchCloudGame clears the reference once a token arrives.
     */
    private var tokenLoadingView: BasePopupView? = null

    var callback = CloudAppCallback(mListener)

    /**
     * Runs the block against the shared builder; repeated calls keep changing that one instance
     * rather than replacing it.
     */
    fun registerListener(listenerBuilder: CloudListenerBuilder.() -> Unit) {
        listenerBuilder(mListener)
    }

    /**
     * pkg, isLandscape and phoneType override the machine's own package, direction and item_type;
     * blank or null means the machine's value is used. The method returns before showing any
     * dialog if the yunapp enable flag is true or both package names are blank.
     */
    fun launchCloudGame(context: Context, token: String?, data: CloudPhoneMachine, pkg: String = "", isLandscape: String = "", phoneType: Int? = null) {
        if (YunPhoneParameter.yunPhoneConfig?.yunapp?.enable == true) {
            "非常抱歉，云机正在维护中，详情请查看云机公告".showToast()
            return
        }
        if (pkg.isBlank() && data.`package`.isBlank()) {
            "游戏packageName为空，无法启动云机".showToast()
            return
        }
        // Outside touches cannot close it; it is closed by the token-failure path or by the launch
        // step below.
        val view = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(LoadingDialog(context))
        view.show()
        tokenLoadingView = view

        val pkgName = if (pkg.isBlank()) data.`package` else pkg
        val direction = if (isLandscape.isBlank()) data.direction else isLandscape
        // Example: phoneType null and item_type 2 give intValue 2, so further down the package
        // comes from the cloud phone config instead of pkgName.
        val intValue = phoneType ?: data.item_type
        LogUtils.iTag("CloudAppUtil", "pkg:$pkgName,user_phone_id:${data.user_phone_id},is_high:${data.is_high},is_landscape:$direction,sourceMode:${data.source}")
        // With a cached cloudToken this block runs at once; otherwise it runs only after a
        // client_token reply with code 0.
        requestCloudPhoneToken(data.user_phone_id, intValue) {
            tokenLoadingView = null
            CloudAppClient.setMemberId(it.member_id.toString())
            CloudAppClient.setPlayerType(PlayerType.PLAYER_ACS)
            CloudAppClient.setClientGroupCode("0")
            CloudAppClient.setClientGroupCode("AF")
            // Every option for the container activity travels as a Bundle extra, and the same
            // bundle is later turned into the start log.
            val bundle = bundleOf()
            bundle.putString("accessToken", it.access_token)
            bundle.putString("secretKey", it.secret_key)
            // Only type 1 uses the resolved package and the optional token, wrapped as JSON under
            // the key box_token in config. Any other type takes the package from
            // GlobalParameter.boxConfig.cloudPhoneConfig, which requestCloudPhoneConfig fills.
            if (intValue == 1) {
                if (!token.isNullOrBlank()) {
                    val jsonObject = JSONObject()
                    jsonObject.put("box_token", token)
                    bundle.putString("config", jsonObject.toString())
                }
                bundle.putString("pkgName", pkgName)
            } else {
                bundle.putString("pkgName", GlobalParameter.boxConfig?.cloudPhoneConfig?.`package`)
            }
            bundle.putString("userId", UserManager.getLoginUser()?.ucid)
            bundle.putString("userPhoneId", data.user_phone_id)
            bundle.putBoolean("useQueue", false)
            bundle.putBoolean("fastLaunch", true)
            bundle.putInt("vencType", 1)
            bundle.putString("orientation", direction)
            bundle.putInt("is_high", data.is_high)
            bundle.putInt("type", intValue)
            bundle.putInt("source_mode", data.source)
            bundle.putLong("endTime", data.end_ts)
            bundle.putString("phoneName", data.name)
            bundle.putInt("screen", data.screen)
            bundle.putBoolean("free_aspect", true)
            // Screen 1, 2 and 3 give width 9 with height 16, 18 or 20. Screen 0 and any other
            // value add no size keys.
            when(data.screen){
                1 -> {//16:9
                    bundle.putInt("screen_width",9)
                    bundle.putInt("screen_height",16)
                }
                2 -> {//18:9
                    bundle.putInt("screen_width",9)
                    bundle.putInt("screen_height",18)
                }
                3 -> {//20:9
                    bundle.putInt("screen_width",9)
                    bundle.putInt("screen_height",20)
                }
            }
            // Type 2 machines that are not yet activated first fetch a package list from the box
            // server. The list is passed as a comma-joined string, for example ["a","b"] becomes
            // "a,b". The container starts only when that reply has code 0; otherwise the loading
            // dialog just closes.
            if(intValue == 2 && !data.is_handle){
                AFApiCore.boxRequest("api/game_plan/install",null,object :
                    HttpX.IPlainTextResult {
                    // An install error only logs and closes the dialog, so the container is not
                    // opened.
                    override fun onError(code: Int, message: String) {
                        LogUtils.iTag("CloudAppUtil",message)
                        view.dismiss()
                    }

                    override fun onResult(json: String) {
                        val model: ApiResult<List<String>> =
                            GsonUtils.getGson().fromJson(json, object : TypeToken<ApiResult<List<String>>>() {}.type)
                        if (model.code == 0) {
                            // A code 0 reply with an empty list still launches, just without
                            // uninstall_pkgs.
                            if (model.data.isNotEmpty()) {
                                bundle.putString("uninstall_pkgs",model.data.joinToString(","))
                            }
                            ActivityUtils.startActivity(bundle, CloudAppContainerActivity::class.java)
                            view.dismiss()
                        }else{
                            view.dismiss()
                        }
                    }
                })
            }else{
                ActivityUtils.startActivity(bundle, CloudAppContainerActivity::class.java)
                view.dismiss()
            }
            // This runs as soon as the container is started or the install request is sent, not
            // after that reply. The start log and click event are therefore recorded even when the
            // install reply later stops the launch.
            cloudToken = null
            reportCloudStartLog(bundle)
            CloudEventManager.cloudPhoneActionClick(1,data.user_phone_id)
        }

    }

    /**
     * type is sent to the server as given, next to user_phone_id.
     */
    private fun requestCloudPhoneToken(
        userPhoneId: String,
        type: Int,
        invoker: ((CloudTokenEntity) -> Unit)?
    ) {
        if (cloudToken != null) {
            invoker?.invoke(cloudToken!!)
        } else {
            val params = hashMapOf<String, Any?>("user_phone_id" to userPhoneId, "type" to type)
            AFApiCore.coreRequest("api/services/yun_app/config/client_token", params, object :
                HttpX.IPlainTextResult {
                // On failure the server message appears in a toast and the dialog closes; invoker
                // is not called, so no launch follows.
                override fun onError(code: Int, message: String) {
                    LogUtils.iTag("CloudAppUtil", message)
                    ToastUtils.showShort("云机token获取失败：$message")
                    tokenLoadingView?.dismiss()
                    tokenLoadingView = null
                }

                override fun onResult(json: String) {
                    val model: ApiResult<CloudTokenEntity> = GsonUtils.getGson().fromJson(json, object : TypeToken<ApiResult<CloudTokenEntity>>() {}.type)
                    // A reply with a nonzero code shows no toast and does not call the invoker; it
                    // only closes the loading dialog.
                    if(model != null && model.code == 0){
                        // The token is stored before invoking, and launchCloudGame then clears it
                        // again.
                        cloudToken = model.data
                        invoker?.invoke(cloudToken!!)
                    }else{
                        tokenLoadingView?.dismiss()
                        tokenLoadingView = null
                    }
                }
            })
        }
    }

    /**
     * Stores the loaded config in GlobalParameter.boxConfig: type 1 goes to mountPhoneConfig and
     * any other type to cloudPhoneConfig, which launchCloudGame reads for the package of
     * non-type-1 machines. The reply handler is wrapped in LifecyclePlainTextResult with
     * lifecycleOwner.
     */
    fun requestCloudPhoneConfig(
        lifecycleOwner: LifecycleOwner,
        type: Int,
        invoker: ((CloudPhoneConfig) -> Unit)?
    ) {
        val params = hashMapOf<String, Any?>("type" to type)
        AFApiCore.coreRequest("api/services/yun_app/config/get", params,
            LifecyclePlainTextResult(lifecycleOwner,object :
                HttpX.IPlainTextResult {
            // Errors are only logged; invoker is not called and the stored config stays as it was.
            override fun onError(code: Int, message: String) {
                LogUtils.iTag("CloudAppUtil", message)
            }

            override fun onResult(json: String) {
                val model: ApiResult<CloudPhoneConfig> = GsonUtils.getGson().fromJson(json, object : TypeToken<ApiResult<CloudPhoneConfig>>() {}.type)
                // A nonzero code leaves both configs untouched and skips invoker.
                if(model != null && model.code == 0){
                    if(type == 1){
                        GlobalParameter.boxConfig?.mountPhoneConfig = model.data
                    }else{
                        GlobalParameter.boxConfig?.cloudPhoneConfig = model.data
                    }
                    invoker?.invoke(model.data)
                }
            }
        }))
    }

    /**
     * A blank userPhoneId opens a new purchase with the given type and isHigh, and callback is not
     * passed on. Otherwise the device is renewed: type 1 passes no isHigh, while any other type
     * passes it. Example: buyCloudPhone() opens a new type 2, isHigh 0 purchase.
     */
    fun buyCloudPhone(
        type: Int = 2,
        userPhoneId: String? = null,
        isHigh: Int = 0,
        callback: ((type: Int, is_high: Int, model: CloudPhoneBuyModel?, isSuccess: Boolean) -> Unit)? = null
    ) {
        if(userPhoneId.isNullOrBlank()){
            BuyCloudPhoneActivity.startBuyCloudPhoneActivity(null,0,0,type,isHigh,null)
        }else{//续费
            if(type == 1){
                BuyCloudPhoneActivity.startBuyCloudPhoneActivity(userPhoneId,1, callback = callback)
            }else{
                BuyCloudPhoneActivity.startBuyCloudPhoneActivity(userPhoneId,2,isHigh, callback = callback)
            }
        }
    }

    /**
     * @param context 页面上下文
     * @param projectId 项目Id
     * @param packageId 包号
     * @param pkg 需要传递的包名
     */
    fun launchMountCloudGame(context: Context, projectId: Int, packageId: Int, pkg: String = "", direction: String = "",subInvoker: ((Boolean)->Unit)? = null, machineInvoker: ((SubAccountModel) -> Unit)? = null, launchInvoker: (() -> Unit)? = null){
        // Sub-accounts are requested for the project with type 1.
        AFApiCore.coreRequest("api/services/yun_app/game/sublist", hashMapOf<String,Any>("project_id" to projectId, "type" to 1), object : HttpX.IPlainTextResult{
            override fun onError(code: Int, message: String) {
                ToastUtils.showShort(message)
                subInvoker?.invoke(false)
            }

            override fun onResult(json: String) {
                // subInvoker gets true as soon as any reply arrives, before the data is checked.
                subInvoker?.invoke(true)
                val model: ApiResult<List<SubAccountModel>> = GsonUtils.getGson().fromJson(
                    json,
                    object : TypeToken<ApiResult<List<SubAccountModel>>>() {}.type
                )
                // An empty list means no game account exists yet, so a toast ends the flow.
                if(model.data.isEmpty()){
                    ToastUtils.showShort("您还未进入过游戏，无法进行挂机操作，请先进入游戏登录后再操作")
                    return
                }
                // The dialog is shown on the current top activity, not on the context that was
                // passed in.
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .asCustom(SelectSubAccountDialog(ActivityUtils.getTopActivity(),packageId,model.data, {
                        if(it == null){
                            ToastUtils.showShort("未选择账号")
                            return@SelectSubAccountDialog
                        }
                        // Without machineInvoker, the status of type 1 machines is fetched. When
                        // use equals total, a tip dialog with the total is shown; otherwise the
                        // first free machine is launched. Example: total 3 and use 2 with one free
                        // entry launches that entry.
                        if(machineInvoker == null){
                            AFApiCore.coreRequest("api/services/yun_app/machine/status", hashMapOf<String,Any>("type" to 1), object :
                                HttpX.IPlainTextResult{
                                override fun onError(code: Int, message: String) {
                                    ToastUtils.showShort(message)
                                }

                                override fun onResult(json: String) {
                                    val model: ApiResult<CloudDeviceModel> = GsonUtils.getGson().fromJson(json, object : TypeToken<ApiResult<CloudDeviceModel>>(){}.type)
                                    if(model.data.total == model.data.use){
                                        XPopup.Builder(ActivityUtils.getTopActivity())
                                            .asCustom(CloudPlayTipDialog(ActivityUtils.getTopActivity(),model.data.total)).show()
                                    }else{
                                        val cloudMachine = model.data.free_list.firstOrNull()
                                        if(cloudMachine == null){
                                            ToastUtils.showShort("没有空闲的云设备")
                                        }else{
                                            // Passing 1 as phoneType forces the type 1 path, so
                                            // the sub-account's subtoken goes into config as
                                            // box_token.
                                            launchCloudGame(context,it.subtoken,cloudMachine,pkg,direction,1)
                                            launchInvoker?.invoke()
                                        }
                                    }
                                }

                            })
                        }else if(it != null){
                            machineInvoker.invoke(it)
                        }
                    })).show()
            }

        })
    }

    /**
     * Type 1 has two names, for isHigh 0 and for any other value. Other types map isHigh 0, 1 and
     * 2 and any other value to four tiers.
     */
    fun getCloudPhoneName(type: Int, isHigh: Int): String {
        return if (type == 1) {
            if(isHigh == 0){
                "云挂机-标清流畅版"
            }else{
                "云挂机-高清极速版"
            }
        } else {
            when(isHigh){
                0 -> "云手机-标清版"
                1 -> "云手机-豪华版"
                2 -> "云手机-尊享版"
                else -> "云手机-至尊版"
            }
        }
    }

    /**
     * Builds a multi-line summary with one label and value per line, each line ending in a
     * newline.
     */
    fun convertCloudInfo(data: CloudPhoneMachine): String {
        val builder = StringBuilder()
        builder.append("设备昵称：")
        builder.append(data.name)
        builder.append("\n")
        builder.append("设备号：")
        builder.append(data.user_phone_id)
        builder.append("\n")
        builder.append("设备版本：")
        builder.append(getCloudPhoneName(data.item_type, data.is_high))
        builder.append("\n")
        builder.append("购买时间：")
        // start_ts and end_ts are seconds; multiplying by 1000 gives the milliseconds TimeUtils
        // expects, so 1,000 seconds becomes 1,000,000 ms.
        builder.append(TimeUtils.millis2String(data.start_ts * 1000))
        builder.append("\n")
        builder.append("到期时间：")
        builder.append(TimeUtils.millis2String(data.end_ts * 1000))
        builder.append("\n")
        builder.append("设备状态：")
        builder.append(if (data.running_status == 0) "空闲" else "运行中")
        builder.append("\n")
        // The package line is skipped when the package is empty or equals qcom.android.
        if (!StringUtils.isEmpty(data.`package`) && "qcom.android" != data.`package`) {
            builder.append("当前游戏包名：")
            builder.append(data.`package`)
            builder.append("\n")
        }
        builder.append("设备方向：")
        // Directions "1" and "2" get their own labels; any other string, blank included, shows the
        // adaptive label.
        builder.append(if (data.direction == "1") "横屏" else if (data.direction == "2") "竖屏" else "自适应")
        builder.append("\n")
        builder.append("设备来源：")
        builder.append(data.source)
        builder.append("\n")
        builder.append("设备显示比例：")
        // Screen values outside 0 to 3 are shown as the raw number.
        builder.append(
            when (data.screen) {
                0 -> "全屏"
                1 -> "16:9"
                2 -> "18:9"
                3 -> "20:9"
                else -> {
                    data.screen
                }
            }
        )
        builder.append("\n")
        builder.append("是否已激活：")
        builder.append(if (data.is_handle) "是" else "否")
        builder.append("\n")

        return builder.toString()
    }

    /**
     * Copies each bundle extra as its toString() into a map, adds code, message and profile, and
     * passes the map to AliYunLog under cloud_error. These three keys overwrite bundle entries
     * with the same name. A null bundle skips the log, and any exception is only logged locally.
     */
    fun reportCloudErrorLog(bundle: Bundle?,code: Int,message: String,profile: String){
        if(bundle == null) return
        try {
            val map = mutableMapOf<String,String>()
            bundle.keySet().forEach {
                // A null extra becomes the string "null" through Kotlin's nullable toString().
                map[it] = bundle[it].toString()
            }
            map["errorCode"] = code.toString()
            map["errorMessage"] = message
            map["profile"] = profile
            AliYunLog.addLog("cloud_error",map)
        }catch (e: Exception){
            LogUtils.iTag("start_cloud_phone","上传云机错误日志失败")
        }
    }

    /**
     * Makes the same copy as the error log, without extra fields, under start_cloud_phone;
     * launchCloudGame calls it with the launch bundle.
     */
    private fun reportCloudStartLog(bundle: Bundle?) {
        if(bundle == null) return
        try {
            val map = mutableMapOf<String,String>()
            bundle.keySet().forEach {
                map[it] = bundle[it].toString()
            }
            AliYunLog.addLog("start_cloud_phone",map)
        }catch (e: Exception){
            LogUtils.iTag("start_cloud_phone","上传云机启动日志失败")
        }
    }

    /**
     * Null data does nothing. Only a successful type 1 renewal shows a message; other types and
     * failures show nothing here.
     */
    fun cloudRenewal(context: Context, renewalData: CloudPhoneMachine?) {
        if(renewalData == null) {
            return
        }
        StatisticManager.pageEventStatistic("cloudphone_chargepage_click",renewalData)
        // The lambda receives the type, quality and model reported by the purchase page; quality
        // is compared with the device's current is_high.
        buyCloudPhone(renewalData.item_type,renewalData.user_phone_id,renewalData.is_high){ type, quality, model, isSuccess ->
            if(isSuccess && type == 1){
                var confirmTip: String = "您已成功续费云挂机-${if(quality == 0) "标清" else "高清"}-${model?.day}天"
                if(renewalData.is_high != quality){//如果续费的套餐和当前不一致
                    val oldQuality = if (renewalData.is_high == 0) "标清" else "高清"
                    // Remaining time from now until end_ts, counted in days.
                    val day = TimeUtils.getTimeSpanByNow(renewalData.end_ts * 1000, TimeConstants.DAY)
                    val endTime = TimeUtils.millis2String(renewalData.end_ts * 1000)
                    val afterQuality = if (renewalData.is_high == 0) "标清" else "高清"
                    val newQuality = if (quality == 0) "标清" else "高清"
                    confirmTip += "，目前$oldQuality"+"还剩余${day}天，${endTime}时，将为你把此设备由$afterQuality"+"切换至$newQuality"
                }
                context.createGeneralDialog().asCustom(MessageBottomDialog(context,confirmTip)).show()
            }
        }
    }

    /**
     * Reopens the purchase page with the last bought type and level when goods/last returns code 0
     * and non-empty data. On error, or in any other case, it falls back to the default new
     * purchase.
     */
    fun buyCloudAgain() {
        StatisticManager.pageEventStatistic("cloudphone_add_click")
        AFApiCore.coreRequest("api/services/yun_app/goods/last", null, object : HttpX.IPlainTextResult{
            override fun onError(code: Int, message: String) {
                buyCloudPhone()
            }

            override fun onResult(json: String) {
                val model: ApiResult<CloudBuyLastModel> = GsonUtils.getGson().fromJson(json, object : TypeToken<ApiResult<CloudBuyLastModel>>(){}.type)
                if(model.code == 0 && ObjectUtils.isNotEmpty(model.data)){
                    buyCloudPhone(model.data.type,null,model.data.is_high)
                }else{
                    buyCloudPhone()
                }
            }

        })
    }

    /**
     * Pinning is requested only when the launcher supports it. A pinned shortcut with the same id
     * stops the flow with a toast. For type 1, any pinned shortcut whose intent has cloudPhoneType
     * 1 also stops it, so this method never adds a second type 1 shortcut.
     */
    fun createCloudShortcut(context: Context, id: String, name: String, cloudPhoneType: Int, isHigh: Int) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortcutInfoList = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)

            // return inside forEach leaves createCloudShortcut itself, so no dialog is shown.
            shortcutInfoList.forEach {
                if (it.id == id) {
                    ToastUtils.showShort("此设备已创建快捷方式")
                    return
                }
                if (cloudPhoneType == 1) { //云挂机类型
                    if (it.intent.getIntExtra("cloudPhoneType", -1) == 1) {
                        ToastUtils.showShort("云挂机设备只能创建一个快捷方式")
                        return
                    }
                }
            }
            XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .asCustom(
            AddDesktopConfirmDialog(context, cloudPhoneType,{
            // The shortcut is built only when the confirm dialog runs this block.
            val builder = ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(name)
                .setIcon(
                    IconCompat.createWithResource(
                        context,
                        if (cloudPhoneType == 2) when(isHigh){
                            0 -> R.mipmap.icon_cloud_vip
                            1 -> R.mipmap.icon_cloud_gvip
                            2 -> R.mipmap.icon_cloud_kvip
                            else -> R.mipmap.icon_cloud_xvip
                        } else R.mipmap.icon_cloud_mount
                    )
                )
            // The shortcut opens SplashActivity with user_phone_id and cloudPhoneType extras; the
            // duplicate check above and updateCloudShortcut read cloudPhoneType back.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.component = ComponentName(context.packageName, SplashActivity::class.java.name)
            intent.putExtra("user_phone_id", id)
            intent.putExtra("cloudPhoneType", cloudPhoneType)
            val info = builder.setIntent(intent).build()
            val successCallback =
                ShortcutManagerCompat.createShortcutResultIntent(context, info)
            // The result intent is wrapped in a broadcast PendingIntent; from Android 12 on a
            // mutability flag is required, so FLAG_IMMUTABLE is set there.
            val successPendingIntent = PendingIntent.getBroadcast(
                context, 0, successCallback,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
            ShortcutManagerCompat.requestPinShortcut(context, info, successPendingIntent.intentSender)
        })).show()
        } else {
            ToastUtils.showShort("桌面启动器不支持创建快捷方式")
        }
    }

    /**
     * Updates only a pinned shortcut with this id; if none is pinned, nothing happens and no toast
     * is shown.
     */
    fun updateCloudShortcut(context: Context, id: String, name: String,icon: IconCompat) {
        if(ShortcutManagerCompat.isRequestPinShortcutSupported(context)){
            val shortcutInfoList = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
            val shortcutInfo = shortcutInfoList.firstOrNull { it.id == id }

            if(shortcutInfo != null){
                val builder = ShortcutInfoCompat.Builder(context, id)
                    .setShortLabel(name)
                    .setIcon(icon)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.component = ComponentName(context.packageName, SplashActivity::class.java.name)
                intent.putExtra("user_phone_id", id)
                // The old cloudPhoneType extra is carried over, defaulting to -1 if missing, so
                // the type survives the update.
                intent.putExtra("cloudPhoneType", shortcutInfo.intent.getIntExtra("cloudPhoneType", -1))
                val info = builder.setIntent(intent).build()
                ShortcutManagerCompat.updateShortcuts(context, listOf(info))
            }
        }else{
            ToastUtils.showShort("桌面启动器不支持更新快捷方式")
        }
    }

    /**
     * Type 1 has two levels, 0 and any other value; other types have 0, 1, 2 and any other value.
     * isChecked picks the selected or the unselect resource. The top cloud phone tier uses mipmap
     * resources while the rest use drawables.
     */
    fun getCloudPhoneIcon(type: Int,level: Int,isChecked: Boolean = true): Int {
        return if (type == 1) {
            if (level == 0) {
                if(isChecked) R.drawable.icon_mount_phone_sd else R.drawable.icon_mount_phone_sd_unselect
            } else {
                if(isChecked) R.drawable.icon_mount_phone_hd else R.drawable.icon_mount_phone_hd_unselect
            }
        } else {
            when(level){
                0 -> {
                    if(isChecked) R.drawable.icon_cloud_phone_vip else R.drawable.icon_cloud_phone_vip_unselect
                }
                1 -> {
                    if(isChecked) R.drawable.icon_cloud_phone_gvip else R.drawable.icon_cloud_phone_gvip_unselect
                }
                2 -> {
                    if(isChecked) R.drawable.icon_cloud_phone_kvip else R.drawable.icon_cloud_phone_kvip_unselect
                }
                else -> {
                    if(isChecked) R.mipmap.icon_cloud_phone_xvip else R.mipmap.icon_cloud_phone_xvip_unselect
                }
            }
        }
    }
}
