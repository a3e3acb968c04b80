/*
 * Answers "pay" by parsing the page's JSON order fields into an OrderInfo and passing it to
 * PayManager.createOrder with pay type "2". Blank input, a missing vorderid or a parse error each
 * show a toast and stop. No path calls back directly; a payment result reaches the page later
 * through onPayResultEvent, which uses this handler's callback. Every path returns null.
 */
package com.cyvitra.zybox.ui.fragment

import android.widget.Toast
import com.cyvitra.zybox.manager.PayManager
import com.cyvitra.zybox.model.OrderInfo
import com.cyvitra.zybox.ui.view.BoxWebView.JsMethodHandler
import org.json.JSONObject

class PayJsHandler(private val fragment: WebFragment) : JsMethodHandler("pay") {

    override fun onJsCall(handler: JsMethodHandler, methodName: String, params: String): String? {
        try {
            // 检查参数是否为空
            if (params.isBlank()) {
                fragment.activity?.let {
                    Toast.makeText(it, "创建订单失败，参数为空", Toast.LENGTH_SHORT).show()
                }
                return null
            }

            // 解析JSON参数
            val jsonObject = JSONObject(params)

            // 提取参数
            val vorderid = jsonObject.optString("vorderid", "")
            // optInt gives 0 when the key is absent, and converts a numeric string such as "600"
            // to 600.
            val fee = jsonObject.optInt("fee", 0)
            val subject = jsonObject.optString("subject", "")
            val zoneId = jsonObject.optString("zone_id", "")
            val zoneName = jsonObject.optString("zone_name", "")
            val roleId = jsonObject.optString("role_id", "")
            val roleName = jsonObject.optString("role_name", "")
            val roleLevel = jsonObject.optInt("role_level", 0)
            val gamePid = jsonObject.optInt("game_pid", 0)
            val notifyUrl = jsonObject.optString("notify_url", "")

            // 验证必要参数
            if (vorderid.isEmpty()) {
                fragment.activity?.let {
                    Toast.makeText(it, "创建订单失败，缺少必要参数", Toast.LENGTH_SHORT).show()
                }
                return null
            }

            // 创建订单信息对象
            val orderInfo = OrderInfo(
                vorderid,
                fee,
                subject,
                zoneId,
                zoneName,
                roleId,
                roleName,
                roleLevel,
                gamePid,
                notifyUrl
            )

            // 使用PayManager创建订单并拉起支付
            fragment.activity?.let { activity ->
                PayManager.createOrder(
                    activity = activity,
                    orderInfo = orderInfo,
                    payType = "2"
                ) { code, msg ->
                    Toast.makeText(activity, "创建订单失败$msg", Toast.LENGTH_SHORT).show()
                }
            }

            // The lambda given to createOrder only shows a toast with msg and ignores code. If the
            // activity is gone, no order is created and null is still returned.
            return null

        } catch (e: Exception) {
            // Also catches exceptions thrown while building OrderInfo or during the synchronous
            // part of createOrder.
            fragment.activity?.let {
                Toast.makeText(it, "创建订单失败，参数解析错误: ${e.message}", Toast.LENGTH_SHORT).show()
            }
            return null
        }
    }

    override fun isSync(): Boolean {
        return false
    }
}
