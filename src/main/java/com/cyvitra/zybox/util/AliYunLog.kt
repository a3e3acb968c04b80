/*
 * Sends analytics events to a remote log service through a single shared producer client.
 * initProducer must run first; it builds the client config with an endpoint, project, store and
 * credentials, a fixed topic, and tags taken from the common request parameters plus a device-info
 * JSON. Until it succeeds, client stays null and every addLog overload quietly drops the event.
 * Each overload adds the same fixed fields (client type, event type, a fresh UUID, current millis
 * and the ucid when logged in) and then appends the caller's own fields.
 */
package com.cyvitra.zybox.util

import android.content.Context
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.aliyun.sls.android.producer.LogProducerResult
import com.zenvono.lib.utils.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.net.AFApiCore
import org.json.JSONObject
import java.util.HashMap
import java.util.UUID

object AliYunLog {
    /**
     * Set only by a successful initProducer; if the config or client constructor throws
     * LogProducerException, it stays null.
     */
    private var client: LogProducerClient? = null
    fun initProducer(context: Context) {
        try {
            val config = LogProducerConfig(
                context,
                "cn-guangzhou.log.aliyuncs.com",
                "clientlog-anfenggame",
                "client-box",
                "YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET"
            );
            config.setTopic("android-box");
            // Every common parameter becomes a tag attached to all logs sent by this client, so
            // these values are fixed at init time and are not refreshed later.
            val commonParams= AFApiCore.collectCommonParams("")
            commonParams.forEach {
                val v = it.value?.let { v ->
                    v.toString()
                }
                // A null parameter value is sent as the literal text "null" rather than being
                // skipped.
                config.addTag(it.key,v?:"null")
            }
            val deviceInfoJson = DeviceUtils.getDeviceInfo(context)

            config.addTag("_device_info",deviceInfoJson)
            config.setDropDelayLog(0);
            config.setDropUnauthorizedLog(0);

            client = LogProducerClient(config) { resultCode, reqId, errorMessage, rawSize, compressedSize ->
                val result = LogProducerResult.fromInt(resultCode)
                if (LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED == result) {

                } else {
                    if (LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID == result) {

                    }
                }

            }
        } catch (e: LogProducerException) {
            e.printStackTrace();
        }
    }

    fun addLog(type:String,map:HashMap<String,String>){
        // Inside apply, this.addLog resolves to the client's own addLog(Log), not back to this
        // overload, so there is no recursion.
        client?.apply {
            val log = Log()
            log.putContent("client_type", "android");
            log.putContent("_type", type);
            // A new random UUID per call, so sending the same event twice yields two distinct log
            // ids.
            log.putContent("_uuid", UUID.randomUUID().toString());
            log.putContent("_time", TimeUtils.getNowMills());
            // The ucid field is added only while a user is logged in, so anonymous events simply
            // lack it.
            if(UserManager.isLogin()){
                log.putContent("_ucid", UserManager.getLoginUser()?.ucid);
            }
            log.putContents(map)
            this.addLog(log);
        }

    }

    /**
     * Same fixed fields as the map overloads, but the caller's fields come from a JSONObject.
     */
    fun addLog(type:String,jsonObject:JSONObject){
        client?.apply {
            val log = Log()
            log.putContent("client_type", "android");
            log.putContent("_type", type);
            log.putContent("_uuid", UUID.randomUUID().toString());
            log.putContent("_time", TimeUtils.getNowMills());
            if(UserManager.isLogin()){
                log.putContent("_ucid", UserManager.getLoginUser()?.ucid);
            }
            log.putContent(jsonObject)
            this.addLog(log);
        }

    }

    /**
     * A HashMap argument picks the HashMap overload; any other read-only Map lands here with
     * identical behavior.
     */
    fun addLog(type:String,map:Map<String,String>){
        client?.apply {
            val log = Log()
            log.putContent("client_type", "android");
            log.putContent("_type", type);
            log.putContent("_uuid", UUID.randomUUID().toString());
            log.putContent("_time", TimeUtils.getNowMills());
            if(UserManager.isLogin()){
                log.putContent("_ucid", UserManager.getLoginUser()?.ucid);
            }
            log.putContents(map)
            this.addLog(log);
        }

    }
}
