/*
 * Sends payment requests to the backend through AFApiCore.boxRequest and turns each plain-text
 * reply into an ApiResult with Gson. In both methods a reply whose code is not 0 goes back through
 * the same onError path used for request failures, so callers get one error callback for both
 * kinds of failure. createOrder ends by showing PayCenterDialog with the created order data.
 * createPayOrder picks an endpoint by payment channel and hands the parsed data to its ok
 * callback. The object keeps no state between calls.
 */
package com.cyvitra.zybox.manager

import android.app.Activity
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.OrderCreateResult
import com.cyvitra.zybox.model.OrderInfo
import com.cyvitra.zybox.model.OrderPayResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.dialog.PayCenterDialog
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

object PayManager {
    /**
     * 创建订单
     * @param activity Activity
     * @param orderInfo 订单信息
     * @param payType 支付方式，为空时不传
     * @param error 错误处理回调
     */
    fun createOrder(activity: Activity, orderInfo: OrderInfo, payType: String? = null, error: (code: Int, message: String?) -> Unit) {
        // The eight order fields are always sent, each under the key name this request uses.
        val param = hashMapOf<String, Any>(
            "vorderid" to orderInfo.orderId,
            "fee" to orderInfo.fee,
            "subject" to orderInfo.subject,
            "zone_id" to orderInfo.zoneId,
            "zone_name" to orderInfo.zoneName,
            "role_id" to orderInfo.roleId,
            "role_name" to orderInfo.roleName,
            "role_level" to orderInfo.roleLevel
        )

        //可选参数 开始//
        if (payType != null && payType.isNotEmpty()) {
            // type is sent only for a non-empty payType, so null and an empty string both leave it
            // out.
            param["type"] = payType
        }
        if (!orderInfo.notify_url.isNullOrEmpty()) {
            // notify_url is likewise left out when null or empty.
            param["notify_url"] = orderInfo.notify_url
        }
        //游戏ID
        if (orderInfo.gamePid > 0) {
            // Only a positive gamePid is sent; 0 or a negative value omits game_pid.
            param["game_pid"] = orderInfo.gamePid
        }

        AFApiCore.boxRequest(
            "api/pay/order/create",
            param,
            object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    error.invoke(code, msg)
                }

                override fun onResult(data: String?) {
                    // The TypeToken keeps the generic argument, so data is built as
                    // OrderCreateResult rather than as a plain map.
                    val result =
                        GsonUtils.fromJson<ApiResult<OrderCreateResult>>(
                            data,
                            object : TypeToken<ApiResult<OrderCreateResult>>() {}.type
                        )
                    if (result.code != 0) {
                        // A business failure reuses onError, so the server's code and message
                        // reach the caller's error callback; the return keeps the dialog from
                        // opening.
                        onError(result.code, result.message)
                        return
                    }

                    // The dialog can't be closed by tapping outside or pressing back, so it stays
                    // open until its own code dismisses it.
                    XPopup.Builder(activity)
                        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(PayCenterDialog(activity, result.data))
                        .show()
                }
            }
        )
    }

    /**
     * 支付接口 创建订单或预下单
     * @param orderSn 订单编号   必填
     * @param isAliPay 是否是支付宝支付 true是支付宝支付
     * @param coupon_key 优惠券唯一编号
     * @param balance 支付时使用多少虚拟货币 可传入0 表示不使用虚拟货币
     * @param ok 请求成功
     * @param error 错误处理回调
     */
    fun createPayOrder(
        orderSn: String,
        isAliPay: Boolean,
        ok: (data: OrderPayResult) -> Unit,
        error: (code: Int, message: String?) -> Unit,
        coupon_key: String? = null,
        balance: Int = 0
    ) {
        val param = ParamsX
            .on()
            .put("order_sn", orderSn) //必须
            .map()
        // coupon_key follows the same rule: null or empty is not sent.
        if (coupon_key != null && coupon_key.isNotEmpty()) {
            param["coupon_key"] = coupon_key
        }
        if (balance > 0) {
            // Only a positive balance is sent: balance = 0 leaves the key out, while balance = 50
            // sends 50.
            param["balance"] = balance //可传入0 表示不使用虚拟货币
        }
        // isAliPay chooses between the two request paths; the parameters are the same for both.
        AFApiCore.boxRequest(
            if (isAliPay) "api/pay/alipay/request" else "api/pay/wechat/request",
            param,
            object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    error.invoke(code, msg)
                }

                override fun onResult(data: String?) {
                    val result =
                        GsonUtils.fromJson<ApiResult<OrderPayResult>>(
                            data,
                            object : TypeToken<ApiResult<OrderPayResult>>() {}.type
                        )
                    if (result.code != 0) {
                        onError(result.code, result.message)
                        return
                    }

                    // ok runs only for code 0 and receives result.data as parsed.
                    ok.invoke(result.data)
                }
            }
        )
    }
}
