/*
 * Wraps the cloud-phone backend endpoints, plus one order endpoint on the box API, as
 * fire-and-callback helpers built on AFApiCore. Responses that carry data are parsed with Gson
 * into an ApiResult envelope, and code 0 is taken as success. Login stores the returned user info
 * in YunPhoneParameter, and the token inside it decides whether later login calls skip the
 * network. Config is also stored in YunPhoneParameter, while the cloud-phone config and client
 * token go to the caller's callback. Machine reports only log, and a successful direction change
 * also broadcasts a CloudDirectionEvent.
 */
package com.cyvitra.zybox.yunphone.manager

import androidx.lifecycle.LifecycleOwner
import com.zenvono.libx.HttpX
import com.zenvono.libx.HttpX.IPlainTextResult
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.google.gson.reflect.TypeToken
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.util.AliYunLog
import com.cyvitra.zybox.yunphone.model.CloudDirectionEvent
import com.cyvitra.zybox.yunphone.model.CloudPhoneConfig
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.model.CloudTokenEntity
import com.cyvitra.zybox.yunphone.model.YunPhoneConfig
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.cyvitra.zybox.yunphone.model.YunPhoneUserInfo

object YunPhoneRequestManager {

    //云手机-是否已经登录
    private fun yunPhoneIsLogin() = !YunPhoneParameter.yunPhoneUserInfo?.token.isNullOrBlank()

    /**
     * 云手机-复制用户登录
     */
    fun loginYunPhone(
        lifecycleOwner: LifecycleOwner,
        loginResult: (Boolean, message: String?) -> Unit
    ) {
        // Short-circuits with success and an empty message, so the login callback may run
        // synchronously on the caller's thread rather than after a request.
        if (yunPhoneIsLogin()) {
            loginResult.invoke(true, "")
            return
        }
        // Exchanges the main app's ucid and token for a cloud-phone session. Either value may be
        // null when no main user is logged in, and the request is still sent.
        AFApiCore.yunPhoneRequest(
            "api/ucuser/login",
            hashMapOf(
                "ucid" to UserManager.loginUser?.ucid,
                "token" to UserManager.loginUserToken
            ),
            LifecyclePlainTextResult(
                lifecycleOwner, object : IPlainTextResult {
                    // The error code is dropped; callers only get false and the transport message.
                    override fun onError(error: Int, message: String?) {
                        loginResult.invoke(false, message)
                    }

                    override fun onResult(result: String) {
                        val typeToken =
                            object : TypeToken<ApiResult<YunPhoneUserInfo>>() {}
                        val parseValue =
                            GsonUtils.getGson().fromJson<ApiResult<YunPhoneUserInfo>>(
                                result,
                                typeToken.type
                            )
                        // Only code 0 stores the user info. Any other code leaves earlier state
                        // untouched and passes the server message through.
                        if (parseValue.code == 0) {
                            // Stored data may be null or hold a blank token; in that case
                            // yunPhoneIsLogin stays false and the next call logs in again.
                            YunPhoneParameter.yunPhoneUserInfo = parseValue.data
                            loginResult.invoke(true, "")
                        } else {
                            loginResult.invoke(false, parseValue.message)
                        }
                    }
                })
        )
    }

    /**
     * 云手机-获取配置
     */
    fun requestYunPhoneConfig(lifecycleOwner: LifecycleOwner) {
        AFApiCore.yunPhoneRequest(
            "api/config/get",
            null,
            LifecyclePlainTextResult(
                lifecycleOwner, object : IPlainTextResult {
                    // Failures are ignored, so YunPhoneParameter.yunPhoneConfig keeps whatever
                    // value it had before.
                    override fun onError(error: Int, message: String?) {}

                    override fun onResult(result: String) {
                        val typeToken =
                            object : TypeToken<ApiResult<YunPhoneConfig>>() {}
                        val parseValue =
                            GsonUtils.getGson().fromJson<ApiResult<YunPhoneConfig>>(
                                result,
                                typeToken.type
                            )
                        // Null-safe on the parsed envelope, so a null parse result simply skips
                        // the assignment.
                        if (parseValue?.code == 0) {
                            YunPhoneParameter.yunPhoneConfig = parseValue.data
                        }
                    }
                })
        )
    }

    /**
     * 请求云游配置
     */
    fun requestCloudPhoneConfig(
        lifecycleOwner: LifecycleOwner,
        invoker: ((CloudPhoneConfig) -> Unit)?
    ) {
        // Unlike requestYunPhoneConfig, nothing is stored here; the parsed config goes only to the
        // caller.
        AFApiCore.yunPhoneRequest(
            "api/yun_phone/config/get",
            hashMapOf("type" to 2),
            LifecyclePlainTextResult(
                lifecycleOwner, object : IPlainTextResult {
                    // Errors are only logged, and the invoker is never called, so callers get no
                    // failure signal.
                    override fun onError(error: Int, message: String?) {
                        LogUtils.iTag("YUN_PHONE", message)
                    }

                    override fun onResult(result: String) {
                        val typeToken = object : TypeToken<ApiResult<CloudPhoneConfig>>() {}
                        val parseValue: ApiResult<CloudPhoneConfig>? =
                            GsonUtils.getGson().fromJson(result, typeToken.type)
                        if (parseValue?.code == 0) {
                            // data may be null even with code 0. It is passed on as-is to a
                            // callback typed as non-null.
                            invoker?.invoke(parseValue.data)
                        }
                    }
                })
        )
    }

    /**
     * 取消订单已使用的优惠券
     */
    fun cancelCoupon(lifecycleOwner: LifecycleOwner, orderSn: String?) {
        // A null or blank order number sends nothing.
        if (!orderSn.isNullOrBlank()) {
            // Uses the box API rather than the cloud-phone API, and the outcome is not observed.
            AFApiCore.boxRequest(
                "api/pay/order/cancel_coupon",
                hashMapOf("order_sn" to orderSn),
                LifecyclePlainTextResult(
                    lifecycleOwner, object : IPlainTextResult {
                        override fun onError(error: Int, message: String?) {

                        }

                        override fun onResult(result: String) {
                        }
                    }
                )
            )
        }
    }


    /**
     * 上报云游游戏内部挂机
     */
    fun cloudOnHook(data: CloudPhoneMachine, subToken: String) {
        // Takes a bare callback instead of a lifecycle wrapper, so the result is handled even
        // after the screen that started it is gone.
        AFApiCore.yunPhoneRequest(
            "api/yun_phone/machine/onhook",
            hashMapOf(
                "user_phone_id" to data.user_phone_id,
                "package" to data.`package`,
                "direction" to data.direction,
                "subToken" to subToken
            ),
            object : HttpX.IPlainTextResult {
                // Failures are logged only and not retried.
                override fun onError(error: Int, message: String?) {
                    LogUtils.iTag("YUN_PHONE", message)
                }

                override fun onResult(result: String) {
                    LogUtils.iTag("YUN_PHONE", "挂机上报成功！")
                }
            }
        )
    }


    /**
     * 上报云游游戏内部启动
     */
    fun cloudMachineReport(data: CloudPhoneMachine) {
        // Sends only the phone id. Package and direction from the same CloudPhoneMachine are not
        // included.
        AFApiCore.yunPhoneRequest(
            "api/yun_phone/machine/report",
            hashMapOf(
                "user_phone_id" to data.user_phone_id
            ),
            object : HttpX.IPlainTextResult {
                override fun onError(error: Int, message: String?) {
                    LogUtils.iTag("YUN_PHONE", message)
                }

                override fun onResult(result: String) {
                    LogUtils.iTag("YUN_PHONE", "云手机启流上报成功！")
                }
            }
        )
    }

    /**
     * 设置云手机横竖屏
     */
    fun cloudSetDirection(userPhoneId: String, mDirection: String) {
        // The direction string is sent exactly as given.
        AFApiCore.yunPhoneRequest(
            "api/yun_phone/machine/set_direction",
            hashMapOf("user_phone_id" to userPhoneId, "direction" to mDirection),
            object : IPlainTextResult {
                override fun onError(error: Int, message: String?) {
                }

                override fun onResult(result: String) {
                    // The event is posted only after the server accepts the change, so listeners
                    // never see a direction the backend rejected.
                    sendEvent(CloudDirectionEvent(userPhoneId, mDirection))
                    // The log treats "1" as landscape and every other value as portrait.
                    LogUtils.iTag("YUN_PHONE", "已设置屏幕方向:${if (mDirection == "1") "横屏" else "竖屏"}")
                }
            }
        )
    }

    /**
     * 关闭云游戏
     * @param invoker true 关闭成功，false 关闭失败
     */
    fun closeCloudGame(userPhoneId: String, pkg: String, invoker: ((Boolean) -> Unit)?) {
        // The subtoken comes from CloudAppManager state, not from a parameter, so its value
        // depends on what CloudAppManager last held.
        AFApiCore.yunPhoneRequest(
            "api/yun_phone/machine/closed",
            hashMapOf(
                "user_phone_id" to userPhoneId,
                "package" to pkg
            ).apply {
                // The key is added only when the subtoken is non-blank. Otherwise the request
                // carries just the phone id and package.
                if (!CloudAppManager.subToken.isNullOrBlank()) {
                    put("subtoken", CloudAppManager.subToken)
                }
            },
            object : IPlainTextResult {
                // The invoker runs before the toast shows, so a callback that closes the screen
                // still triggers the toast.
                override fun onError(error: Int, message: String?) {
                    LogUtils.iTag("YUN_PHONE", "结束挂机失败")
                    invoker?.invoke(false)
                    ToastUtils.showShort(message)
                }

                override fun onResult(result: String) {
                    LogUtils.iTag("YUN_PHONE", "结束挂机成功")
                    invoker?.invoke(true)
                }
            }
        )
    }

    //请求云手机的token
    fun requestCloudPhoneToken(userPhoneId: String, invoker: ((CloudTokenEntity?) -> Unit)?) {
        AFApiCore.yunPhoneRequest(
            "api/yun_phone/config/client_token",
            hashMapOf("user_phone_id" to userPhoneId),
            object : IPlainTextResult {
                // Error path order: log to AliYunLog with the transport code, log locally, toast,
                // then signal null to the caller.
                override fun onError(error: Int, message: String?) {
                    // No parsed data exists here, so only the error code and message reach the
                    // upload.
                    reportCloudTokenLog(userPhoneId, null, error, message)
                    LogUtils.iTag("YUN_PHONE", message)
                    ToastUtils.showShort("云机token获取失败：$message")
                    invoker?.invoke(null)

                }

                override fun onResult(result: String) {
                    val typeToken =
                        object : TypeToken<ApiResult<CloudTokenEntity>>() {}
                    val parseValue =
                        GsonUtils.getGson().fromJson<ApiResult<CloudTokenEntity>>(
                            result,
                            typeToken.type
                        )
                    // Runs before the code check, so successful and rejected responses are both
                    // uploaded. parseValue may be null, in which case only the phone id is logged.
                    reportCloudTokenLog(userPhoneId, parseValue)
                    // A non-zero code and a null envelope both end up in the else branch and give
                    // the caller null.
                    if (parseValue?.code == 0) {
                        invoker?.invoke(parseValue.data)
                    } else {
                        invoker?.invoke(null)
                        // With a null envelope the message shows as the literal text "null".
                        ToastUtils.showShort("云机token获取失败：${parseValue?.message}")
                    }

                }
            }
        )
    }


    /**
     * 日志上报
     */
    private fun reportCloudTokenLog(
        userPhoneId: String,
        data: ApiResult<CloudTokenEntity>?,
        errorCode: Int = 0,
        errorMsg: String? = ""
    ) {
        // One log entry is built from the given arguments and sent under a single topic.
        AliYunLog.addLog("start_cloud_token", buildMap<String, String> {
            put("userPhoneId", userPhoneId)
            // As in the start log, the session's credentials are kept out of the upload.
            data?.let {
                // If forLog yields null, the elvis falls back to it.data itself.
                put("tokenData", GsonUtils.toJson(it.copy(data = it.data?.forLog() ?: it.data)))
            }
            // A code of 0, the default, marks the success path, so the key is omitted there.
            if (errorCode != 0) {
                put("errorCode", errorCode.toString())
            }
            // The default empty message and a blank server message both leave this key out.
            if (!errorMsg.isNullOrBlank()) {
                put("errorMsg", errorMsg)
            }
        })
    }
}
