/*
 * Answers "isChannelPackage" by reporting whether downloads are shown, plus the app's channel
 * metadata value, as JSON sent through callback and also returned.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.view.BoxWebView.JsMethodHandler
import com.cyvitra.zybox.util.AppUtil

class IsChannelPackageJsHandler : JsMethodHandler("isChannelPackage") {

    override fun onJsCall(
        handler: JsMethodHandler,
        methodName: String,
        params: String
    ): String? {
        // The code inverts this flag: true gives 0 and false gives 1.
        val isShowDownload = AppUtil.isShowDownload()
        // Read from the application manifest meta-data key channel_value and put into the result
        // unchanged.
        val channelName = MetaDataUtils.getMetaDataInApp("channel_value")

        // 构造返回结果
        val result = ParamsX.on()
            .put("code", if (!isShowDownload) 1 else 0)
            .put("channelName", channelName)
            .map()

        // 将结果转为JSON字符串并通过回调返回
        val json = GsonUtils.toJson(result)
        callback(json)

        // The map is serialized a second time, with the same content as the JSON passed to
        // callback.
        return GsonUtils.toJson(result)
    }
}
