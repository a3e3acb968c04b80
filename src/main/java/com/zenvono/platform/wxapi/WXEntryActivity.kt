/*
 * Receives WeChat SDK callbacks for authorization and sharing, with handleIntent in onCreate or
 * onNewIntent routing each result into onResp. For a successful authorization, onResp exchanges
 * the code for openid and unionid on a worker thread through httpGet and readStream. It stores
 * them in wxInfo, then hands them to thirdLogin or thirdBind depending on the response state.
 * Share results are forwarded to the callback ShareActivity exposes, and the handled paths end by
 * finishing the activity.
 */
package com.zenvono.platform.wxapi

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.zenvono.game.EventBusHelper
import com.zenvono.game.Events.LoginResultEvent
import com.zenvono.game.Events.ThirdBindEvent
import com.zenvono.game.GameApp
import com.zenvono.game.data.source.remote.ApiParams
import com.zenvono.game.data.source.remote.ApiRequest
import com.zenvono.game.data.source.remote.ApiRequest2
import com.zenvono.game.ui.share.ShareActivity
import com.zenvono.game.util.ToastUtils
import com.zenvono.platform.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    companion object {
        val TAG = "WXEntryActivity"
    }

    /**
     * Set on the worker thread in onResp before thirdLogin or thirdBind is called; thirdBind reads
     * it back in its success lambda.
     */
    private var wxInfo: WXInfo? = null

    /**
     * Copies the stream into memory 1024 bytes at a time until read returns -1. It then closes
     * both streams and decodes the bytes with the platform default charset. Any exception is
     * logged and yields null.
     */
    private fun readStream(stream: InputStream): String? {
        try {
            var out = ByteArrayOutputStream()
            var buffer = ByteArray(1024)
            do {
                var count = stream.read(buffer)
                if (count == -1) {
                    break
                }
                out.write(buffer, 0, count)
            } while (true)
            out.close()
            stream.close()
            return String(out.toByteArray())
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        return null
    }

    data class WXInfo(val openId: String, val unionid: String)

    /**
     * Joins paramsMap into a query string in HashMap iteration order, URL-encoding only the values
     * as UTF-8, so {code=abc, grant_type=authorization_code} gives
     * "code=abc&grant_type=authorization_code" in some order. host and path are concatenated
     * directly, so one of them must supply the slash. Returns the body, null if reading failed, or
     * an empty string on any other exception, so callers must treat both null and empty as
     * failure.
     */
    private fun httpGet(host: String, path: String, paramsMap: HashMap<String, String>): String? {
        try {
            var output = StringBuilder()
            for ((index, key) in paramsMap.keys.withIndex()) {
                if (index > 0) {
                    output.append("&")
                }
                output.append(String.format("%s=%s", key, URLEncoder.encode(paramsMap[key], "utf-8")))
            }
            var url = "$host$path?${output.toString()}"
            var connection = URL(url).openConnection() as HttpURLConnection
            // Both connect and read give up after five seconds, which lands in the catch block and
            // an empty result.
            connection.connectTimeout = 5 * 1000
            connection.readTimeout = 5 * 1000
            connection.useCaches = true
            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-Type", "application/json")
            connection.addRequestProperty("Connection", "Keep-Alive")
            connection.connect()
            var inStream = connection.inputStream
            var result = readStream(inStream)
            connection.disconnect()
            return result
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        return ""
    }


    /**
     * Sends the login map to the server. On success the returned user data is saved through
     * GameApp, and either outcome finishes the activity.
     */
    private fun thirdLogin(map: HashMap<String, Any>) {
        ApiRequest.ApiCalls.thirdPartyLogin(map, { response ->
            GameApp.saveUser(response.data)
            finish()
        }, { error ->
            ToastUtils.showToast(this, error.message)
            finish()
        }, { isFinishing })
    }

    /**
     * On success posts ThirdBindEvent with the server uid and the ids from wxInfo, then finishes.
     * If wxInfo or either id is null, the lambda returns early without posting or finishing.
     */
    private fun thirdBind(map: HashMap<String, Any>) {
        ApiRequest.ApiCalls.thirdPartyBind(map, { response ->
            var uid = response.uid
            var openId = wxInfo?.openId ?: return@thirdPartyBind
            var unionId = wxInfo?.unionid ?: return@thirdPartyBind
            EventBusHelper.post(ThirdBindEvent("weixin", uid, openId, unionId))
            finish()
        }, { error ->
            ToastUtils.showToast(this, error.message)
            finish()
        }, { isFinishing })
    }





    /**
     * The back key does nothing, so this screen closes only through the finish calls in the result
     * paths.
     */
    override fun onBackPressed() {}

    override fun onCreate(bundle: Bundle?) {
        // Zero enter and exit animations, so the loading screen appears without a transition.
        overridePendingTransition(0, 0)
        super.onCreate(bundle)
        setContentView(R.layout.activity_loading)
        // handleIntent parses the SDK result carried by the launching intent and calls onResp on
        // this handler.
        GameApp.getWxApi().handleIntent(intent, this)
    }

    /**
     * A new intent delivered to an existing instance is dispatched the same way as the one from
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        GameApp.getWxApi().handleIntent(intent, this)
    }


    override fun onReq(req: BaseReq) {}

    /**
     * Dispatches on response type: authorization and share results are handled, and any other type
     * is ignored without finishing.
     */
    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {//第三方登录应用
            resp as SendAuth.Resp
            val code = resp.code
            // Only ERR_OK carries a code worth exchanging. A cancel posts
            // LoginResultEvent("cancel"), and every other error code posts "failed".
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                val params = HashMap<String, String>()
                params["appid"] = "YOUR_WX_APP_ID"
                params["secret"] = "YOUR_WX_APP_SECRET"
                params["code"] = code
                params["grant_type"] = "authorization_code"
                // The token request is blocking network I/O, and Android forbids that on the main
                // thread, so it runs on a new thread.
                Thread {
                    val result = httpGet("https://api.weixin.qq.com/", "sns/oauth2/access_token", params)
                    if (!result.isNullOrEmpty()) {
                        try {
                            var jObject = JSONObject(result)
                            // Both ids are required. A reply lacking either, such as an error
                            // object, shows a toast and finishes.
                            if (jObject.has("openid") && jObject.has("unionid")) {
                                var openid = jObject.getString("openid")
                                var unionid = jObject.getString("unionid")
                                wxInfo = WXInfo(openid, unionid)
                                // The state echoed in the auth response picks the branch: the
                                // login marker goes to thirdLogin, and any other value, null
                                // included, goes to thirdBind. Both maps carry the same fields:
                                // type, both ids, app key and signature.
                                if ("zenvono_game_login" == resp.state) {
                                    //微信登录
                                    val map = ApiRequest2.builder()
                                            .add("type", "weixin")
                                            .add("openid", openid)
                                            .add("unionid", unionid)
                                            .add(ApiParams.appKey())
                                            .add(ApiParams.signature())
                                            .build()
                                    thirdLogin(map)
                                } else {
                                    //微信绑定
                                    val map = ApiRequest2.builder()
                                            .add("type", "weixin")
                                            .add("openid", openid)
                                            .add("unionid", unionid)
                                            .add(ApiParams.appKey())
                                            .add(ApiParams.signature())
                                            .build()
                                    thirdBind(map)
                                }
                            } else {
                                ToastUtils.showToast(this, "网络异常")
                                finish()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            ToastUtils.showToast(this, "数据异常")
                            finish()
                        }
                    } else {
                        // A null or empty body means the HTTP exchange failed, so listeners get
                        // the same "failed" event as an SDK error.
                        EventBusHelper.post(LoginResultEvent("failed"))
                        finish()
                    }
                }.start()
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showToast(this, "操作取消了")
                EventBusHelper.post(LoginResultEvent("cancel"))
                finish()
            } else {
                ToastUtils.showToast(this, "操作失败了")
                EventBusHelper.post(LoginResultEvent("failed"))
                finish()
            }
        } else if (resp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//微信分享
            // Share results hide the container, notify ShareActivity's callback if one is set, and
            // finish regardless of outcome.
            var container = this.findViewById<LinearLayout>(com.zenvono.game.R.id.container)
            container.visibility = View.GONE
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ShareActivity.callback()?.onWXShareSuccess()
            } else {
                ShareActivity.callback()?.onWXShareFail()
            }
            finish()
        }
    }

    /**
     * Implemented by whatever ShareActivity.callback() returns. Exactly one method is called per
     * share response.
     */
    interface WXShareCallback {
        fun onWXShareSuccess()
        fun onWXShareFail()
    }


}
