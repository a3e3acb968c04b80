/*
 * Drives the cloud SDK from one shared singleton: it sets up and initializes the SDK, builds a
 * start configuration and launches a stream, and pre-loads screenshots for a list of machines. A
 * launch runs in this order: maintenance check, blocking loading dialog, token request, init,
 * StartConfig build, an optional uninstall request, then start. Init is skipped when the last
 * successful init matches the machine's type and supplier. Mutable fields carry state between
 * these calls: the cached init pair, the last StartConfig, the last launched machine, the sub
 * token and the pre-init flag. The object also uploads launch and error logs and opens the
 * purchase flow.
 */
package com.cyvitra.zybox.yunphone.manager

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.Size
import androidx.core.os.bundleOf
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.SubAccountModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.ui.dialog.LoadingDialog
import com.cyvitra.zybox.util.AliYunLog
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.yunphone.model.CloudDeviceModel
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.model.CloudTokenEntity
import com.cyvitra.zybox.yunphone.model.LastLaunchInfo
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.cyvitra.zybox.yunphone.ui.activity.BuyCloudPhoneActivity
import com.cyvitra.zybox.yunphone.ui.dialog.CloudPlayTipDialog
import com.cyvitra.zybox.yunphone.ui.dialog.SelectSubAccountDialog
import com.cyvitra.zybox.yunphone.ui.view.CloudLoadingView
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.sq.sdk.cloudgame.BusinessInfo
import com.sq.sdk.cloudgame.CloudSdk
import com.sq.sdk.cloudgame.CloudType
import com.sq.sdk.cloudgame.DialogUIConfig
import com.sq.sdk.cloudgame.FloatUIConfig
import com.sq.sdk.cloudgame.ICloudSdkApi
import com.sq.sdk.cloudgame.ISdkInitListener
import com.sq.sdk.cloudgame.LaunchHelper
import com.sq.sdk.cloudgame.LoadingUIConfig
import com.sq.sdk.cloudgame.SPlatform
import com.sq.sdk.cloudgame.ScreenshotDevice
import com.sq.sdk.cloudgame.SdkConfig
import com.sq.sdk.cloudgame.StartConfig
import org.json.JSONObject

object CloudAppManager {

    /**
     * Box token for cloud-app launches. launchCloudGame fills it from the caller's token or the
     * token entity, and it is written into the game config as box_token.
     */
    var subToken = ""
    /**
     * The StartConfig built by the latest launch. The start calls in launchCloudGame read this
     * field rather than the local variable, so it must be assigned before either start call runs.
     */
    var startConfig: StartConfig? = null
    /**
     * The machine of the latest launch whose init succeeded. reportCloudErrorLog serializes it
     * into every error log while it is non-null.
     */
    var launchData: CloudPhoneMachine? = null
    /**
     * The platform-type and supplier pair from the last successful init or pre-init. init compares
     * an incoming machine against it to decide whether the SDK can be reused. It is set to null
     * whenever an init fails.
     */
    private var lastLaunchInfo: LastLaunchInfo? = null
    /**
     * Set to true in preScreenshotIntercept once pre-init succeeds. It stops a second pre-init and
     * gates requestScreenshot.
     */
    var isPreInit = false

    /**
     * SDK环境，测试环境使用YYX，其余使用SQC
     */
    private val cloudEnv: SdkConfig.CloudEnv = if (AppUtil.isTestEnv()) {
        SdkConfig.CloudEnv.YYX
    } else {
        SdkConfig.CloudEnv.SQC
    }

    /**
     * 获取云机供应商对应的平台
     */
    private fun getCloudPlatform(supplier: String?): SPlatform.PlatformType {
        // Only the exact supplier string "huawei" maps to SQC. Any other value, including null or
        // a different case such as "Huawei", maps to CPC.
        return if (supplier == "huawei") {
            SPlatform.PlatformType.SQC
        } else {
            SPlatform.PlatformType.CPC
        }
    }

    /**
     * 预初始化
     */
    fun preInit(context: Context, onFail: (() -> Unit)? = null, invoker: (() -> Unit)?) {
        // Initializes the SDK with the shared supplier_init_config credentials and a fixed CPC
        // platform, with no per-machine token. The result comes back through onInitResult.
        val cloudSdk = CloudSdk.getInstance()
        val config = SdkConfig.Builder(cloudEnv).apply {
            // SDK logging is on in every environment except online.
            setEnableLog(!AppUtil.isOnlineEnv())
            setPlatform(SPlatform.PlatformType.CPC)
            val yunPhoneConfig = YunPhoneParameter.yunPhoneConfig
            val supplier_init_config = yunPhoneConfig?.supplier_init_config
            setBusinessInfo(BusinessInfo().apply {
                appLicenseId = supplier_init_config?.license_id
                serverToken = supplier_init_config?.server_token
                proId = supplier_init_config?.merchant_id
                domainName = supplier_init_config?.domain
            })
            setSdkInitListener(object : ISdkInitListener {
                override fun onInitResult(code: Int, msg: String?) {
                    // Only code 0 is a successful init. On any other code the SDK holds no usable
                    // setup, so none is kept for reuse, and onFail is called instead of invoker.
                    if (code != 0) {
                        lastLaunchInfo = null
                        onFail?.invoke()
                        return
                    }
                    LogUtils.iTag("YUN_PHONE", "预初始化成功")
                    // Records a fixed pair, so a later init for a machine with the same type and
                    // supplier reuses this setup instead of tearing the SDK down.
                    lastLaunchInfo = LastLaunchInfo(2, "huoshan")
                    invoker?.invoke()
                }

                override fun onMessage(code: Int, json: String?): Boolean {
                    // SDK messages are handed to CloudListenerManager, and its return value is
                    // passed back to the SDK.
                    return CloudListenerManager.cloudOnMessage(code, json)
                }
            })
        }.create()
        cloudSdk.init(context, config)
    }

    /**
     * 初始化
     */
    fun init(
        context: Context,
        machine: CloudPhoneMachine,
        tokenEntity: CloudTokenEntity,
        onFail: (() -> Unit)? = null,
        invoker: (() -> Unit)?
    ) {

        // Reuse path: when the cached pair equals this machine's item_type and supplier, invoker
        // runs at once without calling fini or init, and onFail is never called. The tokenEntity
        // credentials are then not applied again. For example, after a successful init for
        // item_type 1 with supplier "huawei", another huawei item_type 1 machine skips straight to
        // invoker.
        lastLaunchInfo?.apply {
            if ((machine.item_type == mCloudType) && (supplier == machine.supplier)) {
                invoker?.invoke()
                return
            }
        }

        val cloudSdk = CloudSdk.getInstance()
        // Tear the SDK down before building a new config. lastLaunchInfo keeps its old value until
        // the new init reports back, and is cleared if that init fails.
        cloudSdk.fini()

        val config = SdkConfig.Builder(cloudEnv).apply {
            setEnableLog(!AppUtil.isOnlineEnv())
            setPlatform(getCloudPlatform(machine.supplier))
            // item_type 1 selects the app cloud type with channel code "0". Every other item_type
            // selects the phone type, with the channel prefix from string resources.
            if (machine.item_type == 1) {
                setBusinessChannelCode("0")
                setCloudType(CloudType.CLOUD_TYPE_APP)
            } else {
                setBusinessChannelCode(StringUtils.getString(R.string.channel_prefix))
                setCloudType(CloudType.CLOUD_TYPE_PHONE)
            }
            setBusinessInfo(BusinessInfo().apply {
                // The license ID and server token are set only for CPC machines. Huawei machines
                // (SQC) get only merchant, member and domain.
                if (getCloudPlatform(machine.supplier) == SPlatform.PlatformType.CPC) {
                    appLicenseId = tokenEntity.license_id
                    serverToken = tokenEntity.server_token
                }
                proId = tokenEntity.merchant_id
                memId = tokenEntity.member_id
                domainName = tokenEntity.endpoint_domain
            })
            setSdkInitListener(object : ISdkInitListener {
                override fun onInitResult(code: Int, msg: String?) {
                    // Only code 0 is a successful init. On any other code the SDK is left torn
                    // down, so no earlier setup is kept for reuse, and onFail is called instead
                    // of invoker.
                    if (code != 0) {
                        lastLaunchInfo = null
                        onFail?.invoke()
                        return
                    }
                    LogUtils.iTag("YUN_PHONE", "初始化成功")
                    // The pair is stored only after success, so init can skip the next matching
                    // machine.
                    lastLaunchInfo =
                        LastLaunchInfo(machine.item_type, machine.supplier)
                    invoker?.invoke()
                }

                override fun onMessage(code: Int, json: String?): Boolean {
                    return CloudListenerManager.cloudOnMessage(code, json)
                }
            })
        }.create()
        cloudSdk.init(context, config)
    }

    /**
     * 启动云游戏
     *
     * @param context 上下文
     * @param token subtoken
     * @param data 启动参数
     */
    fun launchCloudGame(context: Context, token: String?, data: CloudPhoneMachine) {

        // A maintenance block returns before any dialog is shown or any request is made.
        if (!launchCloudCheck()) {
            return
        }

        val typeText = if (data.item_type == 1) {
            "云挂机"
        } else {
            "云手机"
        }
        // The token is logged only as "***" or an empty string, so its value never reaches the
        // log.
        LogUtils.iTag(
            "YUN_PHONE",
            "${typeText}模式,token:${if (token.isNullOrBlank()) "" else "***"}," +
                    "user_phone_id:${data.user_phone_id}," +
                    "is_high:${data.is_high}," +
                    "is_landscape:${data.direction}," +
                    "sourceMode:${data.source}"
        )

        // The loading dialog cannot be dismissed by the user. Every path below must close it: a
        // null token entity, a failed init, the immediate-start branch, or either install-request
        // callback.
        val loadingView = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(LoadingDialog(context))
        loadingView.show()

        // The token is fetched per user_phone_id. A null entity only closes the dialog, with no
        // message to the user.
        YunPhoneRequestManager.requestCloudPhoneToken(data.user_phone_id) { entity ->

            if (entity != null) {
                // onFail shows a toast and closes the dialog. The block that follows runs only
                // after a successful or reused init.
                init(context, data, entity, onFail = {
                    ToastUtils.showShort("云机初始化失败")
                    loadingView.dismiss()
                }) {

                    // Assigned before the config is built, so error logs raised while the stream
                    // starts can include this machine.
                    launchData = data

                    val bindConfig = StartConfig.Builder().apply {
                        setToken(entity.access_token)
                        setKey(entity.secret_key)
                        setUserId(entity.user_id)
                        setUserPhoneId(data.user_phone_id)
                        setPlatform(getCloudPlatform(data.supplier))
                        // Only direction "1" gives landscape. Every other value, including an
                        // empty one, gives portrait. The same rule picks the loading background in
                        // getLoadingUIConfig.
                        val orientation = if (data.direction != "1") {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }
                        setOrientation(orientation)
                        customizeFloatUiConfig(getFloatUIConfig(data.item_type))
                        setIdleTime(300)
                        setLoadingUIConfig(getLoadingUIConfig(context, data))
                        setDialogUIConfig(getDialogUIConfig())
                        enableOpenSysBarDefault(false)
                        enableFloatButtonRTTMs(true)

                        // Binding, instance, device, region and domain values apply only to CPC
                        // machines. The optional bind status and region are set only when present.
                        if (getCloudPlatform(data.supplier) == SPlatform.PlatformType.CPC) {
                            entity.bind_status?.let { setBindStatus(it) }
                            setInstanceId(entity.instance_id)
                            setDeviceId(entity.device_id)
                            entity.cloud_region_id?.let { setRegionId(it) }
                            setDomainName(entity.endpoint_domain)
                        }

                        // Cloud-app launches (item_type 1) name the package to start, pass the box
                        // token and disable the back key. Phone launches keep the back key
                        // enabled.
                        if (data.item_type == 1) {
                            setPkgName(data.`package`)

                            // A non-blank caller token takes precedence over the subtoken from the
                            // token entity.
                            if (token.isNullOrBlank().not()) {
                                subToken = token!!
                            } else if (entity.subtoken.isNullOrBlank().not()) {
                                subToken = entity.subtoken!!
                            }

                            // The game config is attached only when a non-blank token is
                            // available.
                            if (subToken.isBlank().not()) {
                                setGameConfig(JSONObject().apply {
                                    put("box_token", subToken)
                                    put("source", "Android")
                                }.toString())
                            }
                            disableBackKey(true)
                        } else {
                            disableBackKey(false)
                        }

                        setListener(CloudListenerManager.cloudSdkListener)
                        setLifecycleListener(CloudListenerManager.cloudLifecycleListener)
                    }.create()
                    // Stored globally because both start branches below read startConfig.
                    startConfig = bindConfig

                    // Only non-handled huawei phones (item_type 2) first call the install
                    // endpoint. There the start and the dialog dismissal happen inside the
                    // callback, while every other machine starts at once.
                    if ((data.item_type == 2) && (data.is_handle.not()) && (data.supplier == "huawei")) {
                        AFApiCore.yunPhoneRequest(
                            "api/game_plan/install",
                            null,
                            object : HttpX.IPlainTextResult {
                                // On an error the message is logged and the dialog is closed. The
                                // start call is reached only through onResult.
                                override fun onError(code: Int, message: String?) {
                                    LogUtils.iTag("YUN_PHONE", message)
                                    loadingView.dismiss()
                                }

                                override fun onResult(json: String?) {
                                    loadingView.dismiss()

                                    // The response is parsed as a list of package names. Each name
                                    // becomes a map key with an empty value, so ["a","b"] is sent
                                    // to requestUploadApps as {a:"", b:""} under "UNINSTALL".
                                    val result = GsonUtils.getGson().fromJson<ApiResult<List<String>>>(
                                        json,
                                        object : TypeToken<ApiResult<List<String>>>() {}.type
                                    )
                                    if (result.code == 0) {
                                        val data = result.data
                                        if (data.isNullOrEmpty().not()) {
                                            val cloudSdk = CloudSdk.getInstance()
                                            val map = HashMap<String, String>()
                                            data.forEach { map[it] = "" }
                                            cloudSdk.requestUploadApps("UNINSTALL", map)
                                        }
                                    }

                                    LogUtils.iTag("YUN_PHONE", "开始启流")
                                    // Start is called whether or not the response code was 0.
                                    CloudSdk.getInstance().start(context, startConfig)
                                }
                            })
                    } else {
                        LogUtils.iTag("YUN_PHONE", "开始启流")
                        CloudSdk.getInstance().start(context, startConfig)
                        loadingView.dismiss()
                    }

                    // These run as soon as the init callback body gets here, without waiting for
                    // the install request's response.
                    reportCloudStartLog(data, entity)
                    CloudEventManager.cloudPhoneActionClick(1, data.user_phone_id)
                }
            } else {
                loadingView.dismiss()
            }

        }
    }

    /**
     * Points the SDK's dialogs at the app's own tips layout.
     */
    private fun getDialogUIConfig(): DialogUIConfig {
        return DialogUIConfig().apply {
            customizeDialogXmlId = R.layout.dialog_cloud_phone_tips_layout
        }
    }

    private fun getLoadingUIConfig(context: Context, data: CloudPhoneMachine): LoadingUIConfig {
        return LoadingUIConfig().apply {
            startLoadingView = CloudLoadingView(context).apply {
                // A saved screenshot of the machine is shown while loading when LaunchHelper
                // reports that it exists. Otherwise a bundled background is used: the landscape
                // image for direction "1" and the portrait image for any other value.
                if (LaunchHelper.isExistScreenshotPicture(data.newScreenshot)) {
                    setScreenThumb(data.newScreenshot)
                } else {
                    val loadingBg = if (data.direction == "1") {
                        R.mipmap.icon_cloud_loading_bg_land
                    } else {
                        R.mipmap.icon_cloud_loading_bg_prot
                    }
                    val loadingBitmap = ConvertUtils.drawable2Bitmap(
                        ResourceUtils.getDrawable(loadingBg)
                    )
                    setScreenThumb(loadingBitmap)
                }
            }
        }
    }

    /**
     * type 1 is a cloud app and any other value is a phone. The type picks the menu layout and the
     * set of custom view IDs.
     */
    private fun getFloatUIConfig(type: Int): FloatUIConfig {
        return FloatUIConfig().apply {
            // The three RTT icons pair by index with the three colors in menuNetRTTColors: good,
            // slow and bad.
            floatBtnNetRTTImgResId = intArrayOf(
                R.mipmap.icon_cloud_float_nice,
                R.mipmap.icon_cloud_float_slow,
                R.mipmap.icon_cloud_float_bad
            )
            // The float button position and size are given as values converted by toPx.
            floatIconLocation = intArrayOf((-5).toPx(), 50.toPx())
            floatBtnSize = Size(40.toPx(), 40.toPx())
            floatMenuLayoutResId = if (type == 1) {
                R.layout.cloud_game_meun_layout
            } else {
                R.layout.cloud_phone_menu_layout
            }
            menuNetRTTColors = arrayOf("#70d307", "#F09536", "#F50000")
            qualityLevelCfg = ICloudSdkApi.QualityLevel.AUTO
            // The cloud-app menu lists eight IDs, including float_quit. The phone menu lists
            // seven, without float_quit.
            customizeViewIds = if (type == 1) {
                intArrayOf(
                    R.id.name_edit_layout,
                    R.id.quality_layout,
                    R.id.float_service,
                    R.id.float_clear,
                    R.id.float_add_desktop,
                    R.id.float_upload_log,
                    R.id.tv_user_phone_id_copy,
                    R.id.float_quit
                )
            } else {
                intArrayOf(
                    R.id.name_edit_layout,
                    R.id.quality_layout,
                    R.id.float_service,
                    R.id.float_clear,
                    R.id.float_add_desktop,
                    R.id.tv_user_phone_id_copy,
                    R.id.float_upload_log
                )
            }
        }
    }

    /**
     * When the config's yunapp entry has enable set, launching is blocked with a maintenance
     * toast. A missing config or yunapp entry lets the launch proceed.
     */
    private fun launchCloudCheck(): Boolean {
        YunPhoneParameter.yunPhoneConfig?.yunapp?.apply {
            if (enable) {
                "非常抱歉，云机正在维护中，详情请查看云机公告".showToast()
                return false
            }
        }

        return true
    }

    /**
     * Hang-up launch flow. It fetches the sub accounts for projectId, lets the user pick one, then
     * either hands that account to machineInvoker or finds a free machine itself and launches the
     * app on it. subInvoker reports only whether the sub-account request got a response.
     */
    fun launchMountCloudGame(
        context: Context,
        projectId: Int,
        packageId: Int,
        pkg: String? = "",
        direction: String = "",
        subInvoker: ((Boolean) -> Unit)? = null,
        machineInvoker: ((SubAccountModel) -> Unit)? = null
    ) {
        AFApiCore.yunPhoneRequest(
            "api/yun_phone/game/sublist",
            hashMapOf("project_id" to projectId, "type" to 1),
            object : HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String?) {
                    ToastUtils.showShort(message)
                    subInvoker?.invoke(false)
                }

                override fun onResult(json: String?) {
                    // true is reported as soon as a response arrives, before it is parsed, even if
                    // the list turns out to be empty.
                    subInvoker?.invoke(true)

                    val result = GsonUtils.getGson().fromJson<ApiResult<List<SubAccountModel>>>(
                        json,
                        object : TypeToken<ApiResult<List<SubAccountModel>>>() {}.type
                    )

                    // An empty sub-account list means the user has never logged into the game, so
                    // no account dialog is shown.
                    if (result.data.isEmpty()) {
                        ToastUtils.showShort("您还未进入过游戏，无法进行挂机操作，请先进入游戏登录后再操作")
                        return
                    }

                    XPopup.Builder(ActivityUtils.getTopActivity())
                        .asCustom(SelectSubAccountDialog(ActivityUtils.getTopActivity(),
                            packageId, result.data, onCallback = { data ->
                                if (data == null) {
                                    ToastUtils.showShort("未选择账号")
                                } else {
                                    // A caller-supplied machineInvoker replaces the built-in
                                    // machine lookup and launch entirely.
                                    if (machineInvoker != null) {
                                        machineInvoker(data)
                                    } else {
                                        AFApiCore.yunPhoneRequest(
                                            "api/yun_phone/machine/status",
                                            hashMapOf("type" to 1),
                                            object : HttpX.IPlainTextResult {
                                                override fun onError(code: Int, message: String?) {
                                                    ToastUtils.showShort(message)
                                                }

                                                override fun onResult(json: String?) {
                                                    val result = GsonUtils.getGson().fromJson<
                                                            ApiResult<CloudDeviceModel>>(
                                                        json,
                                                        object :
                                                            TypeToken<ApiResult<CloudDeviceModel>>() {}.type
                                                    )

                                                    // All machines are in use when total equals use. For
                                                    // example, with total 3 and use 3, the tip dialog
                                                    // shows 3 and nothing is launched.
                                                    if (result.data.total == result.data.use) {
                                                        XPopup.Builder(ActivityUtils.getTopActivity())
                                                            .asCustom(
                                                                CloudPlayTipDialog(
                                                                    ActivityUtils.getTopActivity(),
                                                                    result.data.total
                                                                )
                                                            )
                                                            .show()
                                                        return
                                                    }

                                                    // Only the first free machine is taken.
                                                    val machine = result.data.free_list.firstOrNull()
                                                    if (machine == null) {
                                                        ToastUtils.showShort("没有空闲的云设备")
                                                        return
                                                    }

                                                    if (!pkg.isNullOrBlank()) {
                                                        // The chosen account's subtoken becomes the launch
                                                        // token, so it wins over any token-entity subtoken
                                                        // in launchCloudGame.
                                                        launchCloudGame(context,
                                                            data.subtoken,
                                                            machine.apply {
                                                                // The free machine object from the response is
                                                                // changed in place into a huawei cloud-app launch
                                                                // with the given package and direction.
                                                                supplier = "huawei"
                                                                `package` = pkg
                                                                this.direction = direction
                                                                item_type = 1
                                                            })
                                                    } else {
                                                        ToastUtils.showShort("云游戏包名为空")
                                                    }
                                                }
                                            })
                                    }
                                }
                            }))
                        .show()
                }
            })
    }

    /**
     * Uploads one cloud_error entry with the action, the code as text and the message, plus the
     * last launched machine when one exists.
     */
    fun reportCloudErrorLog(action: String, code: Long, message: String) {
        AliYunLog.addLog("cloud_error", mutableMapOf<String, String>().apply {
            this["action"] = action
            this["errorCode"] = code.toString()
            this["errorMessage"] = message

            launchData?.let {
                this["launchData"] = GsonUtils.toJson(it)
            }
        })
    }

    /**
     * Called after each launch is set up. A null argument just leaves its key out of the entry.
     */
    private fun reportCloudStartLog(data: CloudPhoneMachine?, tokenData: CloudTokenEntity?) {
        AliYunLog.addLog("start_cloud_phone", mutableMapOf<String, String>().apply {
            data?.let {
                this["launchData"] = GsonUtils.toJson(data)
            }
            // The session's credentials are kept out of the upload.
            tokenData?.let {
                this["tokenData"] = GsonUtils.toJson(it.forLog())
            }
        })
    }

    /**
     * When the box config turns on is_open_liehuo (1), the configured URL is opened through
     * SchemeManager. Nothing happens if that URL is null. In every other case the purchase screen
     * opens with type and entry type, plus a renewal user_phone_id only when that value is
     * non-blank.
     */
    fun buyCloudPhone(enterType: Int, type: Int = 2, userPhoneId: String? = "") {
        val config = GlobalParameter.getBoxConfig()
        if (config?.is_open_liehuo == 1) {
            config.liehuo_yun_phone_url?.apply {
                SchemeManager.open(this)
            }
        } else {
            val bundle = bundleOf()
            bundle.putInt("type", type)
            bundle.putInt("ENTER_TYPE", enterType)
            if (!userPhoneId.isNullOrBlank()) {
                bundle.putString("renewal_user_phone_id", userPhoneId)
            }
            ActivityUtils.startActivity(
                bundle,
                BuyCloudPhoneActivity::class.java
            )
        }
    }

    /**
     * Pre-initializes the SDK once and requests screenshots for the given machines. Every branch,
     * including a failed token request, a failed pre-init and a missing supplier config, ends by
     * calling invoker. So the caller always continues, and screenshots are only attempted along
     * the way.
     */
    fun preScreenshotIntercept(
        context: Context,
        machineList: List<CloudPhoneMachine>?,
        invoker: (() -> Unit)?
    ) {
        // An empty list or an earlier successful pre-init skips all work.
        if (machineList.isNullOrEmpty() || isPreInit) {
            invoker?.invoke()
            return
        }

        YunPhoneParameter.yunPhoneConfig?.supplier_init_config?.apply {
            // The first machine's token covers every machine from that same supplier.
            YunPhoneRequestManager.requestCloudPhoneToken(machineList[0].user_phone_id) { entity ->
                if (entity != null) {
                    preInit(context, onFail = { invoker?.invoke() }) {
                        isPreInit = true
                        val list = mutableListOf<ScreenshotDevice>()

                        // Suppliers are handled at most twice: once for the first machine's
                        // supplier and once for the first machine from any other supplier. For
                        // example, with suppliers [huawei, x, y], huawei machines use the first
                        // token, x machines use a second token, and y machines get no screenshot.
                        list.addAll(convertScreenshotData(machineList.filter {
                            it.supplier == machineList[0].supplier
                        }, entity))

                        // 其他供应商的机器需单独获取token
                        val tokenFetchMachine = machineList.find {
                            it.supplier != machineList[0].supplier
                        }

                        if (tokenFetchMachine != null) {
                            YunPhoneRequestManager.requestCloudPhoneToken(
                                tokenFetchMachine.user_phone_id) { tokenEntity ->
                                if (tokenEntity != null) {
                                    list.addAll(convertScreenshotData(machineList.filter {
                                        it.supplier == tokenFetchMachine.supplier
                                    }, tokenEntity))
                                }
                                // Without that token only the first supplier's machines get
                                // screenshots, and the caller continues either way.
                                requestScreenshot(list)
                                invoker?.invoke()
                            }
                        } else {
                            requestScreenshot(list)
                            invoker?.invoke()
                        }
                    }
                } else {
                    invoker?.invoke()
                }
            }
        } ?: run {
            invoker?.invoke()
        }
    }

    /**
     * Does nothing unless pre-init has succeeded and the list is non-empty. The device IDs are
     * registered with the SDK before the screenshot call.
     */
    fun requestScreenshot(list: List<ScreenshotDevice>) {
        if (list.isNotEmpty() && isPreInit) {
            CloudSdk.getInstance().setDeviceList(list.map { it.userPhoneId })
            LogUtils.iTag("SCREENSHOT_DATA", GsonUtils.toJson(list.map { it.userPhoneId }))
            CloudSdk.getInstance().initSdkLineScreenshot(null, list)
        }
    }

    fun convertScreenshotData(
        list: List<CloudPhoneMachine>,
        tokenEntity: CloudTokenEntity
    ): List<ScreenshotDevice> {
        // Every device in the list shares the same token entity's access token, secret and user
        // ID. Only the platform and user_phone_id come from each machine.
        return list.map {
            ScreenshotDevice().apply {
                platform = getCloudPlatform(it.supplier)
                userPhoneId = it.user_phone_id
                tempToken = tokenEntity.access_token
                tempSecret = tokenEntity.secret_key
                userId = tokenEntity.user_id
            }
        }
    }
}
