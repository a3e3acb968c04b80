/*
 * Builds a JSON object describing one request or response and prints it as a debug JSON log under
 * TAG. Payloads are turned into generic Gson values, so they nest as JSON instead of appearing as
 * one quoted string. Any exception is caught and logged as a single error line.
 */
package com.cyvitra.zybox.util

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import org.json.JSONObject

object NetUtils {
    const val TAG = "AF_URL"
    fun responseLogPrint(url: String?, data: String?) {
        try {
            val jo = JSONObject()
            jo.put("des", "返回日志")
            if (!url.isNullOrBlank()) jo.put("返回url", url)
            // The body string is parsed as JSON, so a body that is not valid JSON goes to the
            // catch block and only the error line is logged.
            if (!data.isNullOrBlank()) jo.put("data", GsonUtils.fromJson(data, Any::class.java))
            LogUtils.json(LogUtils.D, TAG, jo)
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "返回gson解析异常")
        }
    }

    fun requestLogPrint(url: String?, data: Any?) {
        try {
            val jo = JSONObject()
            jo.put("des", "请求日志")
            if (!url.isNullOrBlank()) jo.put("请求url", url)
            // Serializing to JSON and parsing back turns any object into plain maps and lists that
            // JSONObject can hold.
            if (ObjectUtils.isNotEmpty(data)) jo.put(
                "data",
                GsonUtils.fromJson(GsonUtils.toJson(data), Any::class.java)
            )
            LogUtils.json(LogUtils.D, TAG, jo)
        } catch (e: Exception) {
            LogUtils.eTag(TAG, "请求gson解析异常")
        }
    }
}
