/*
 * Routes cloud-device, account and configuration requests to one of two backends: the CPC phone
 * and user APIs from CpcApiManager, or the SQC path through SqcApi and SqcRequestManager. The
 * choice is made on each call from the static CloudAppClientInternal.PlatformConfig.isCpc flag,
 * and reqUserPhoneIp also lets a bundle key override it. Most CPC methods turn an HttpCallback
 * response into IRequestListener calls: status 200 gives onSuccess with the body string, any other
 * status gives onError with the status code and error text, and a null response gives onError with
 * an empty or localized connect-failed message. Some methods hand their work to ThreadExecutor,
 * while reqCheckPhoneInfo, reqDownloadI18LanguageConfig, reqGetUserWorkerDomainByBakTopDomainName
 * and reqReboot return the backend's string result directly. The static mIsUserOnboardHttpApi flag
 * turns off token renewal and SDK init config.
 */
package com.zallevan.client.api.dispatch;

import android.os.Bundle;
import android.text.TextUtils;

import com.zallevan.client.api.CloudShareApiType;
import com.zallevan.client.api.IRequestListener;
import com.zallevan.client.exception.ForceCloseException;
import com.zallevan.client.player.CloudAppClientInternal;
import com.zallevan.client.player.SdkConfigRequester;
import com.zallevan.client.request.SqcRequestManager;
import com.zallevan.client.request.cpc.CpcApiManager;
import com.zallevan.client.request.cpc.CpcPhoneIpHelper;
import com.zallevan.client.request.cpc.HttpDomainHelper;
import com.zallevan.client.trace.TraceReporter;
import com.zallevan.client.utils.Utils;
import com.cylara.utils.AppContext;
import com.cylara.utils.Log;
import com.cylara.utils.ThreadExecutor;
import com.sq.api.core.HttpResponse;
import com.sq.api.core.callbak.HttpCallback;
import com.sq.sdk.cloudgame.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lombok.SneakyThrows;

/**
 * PS:   https接口调用类
 * PS:   由于用户接入 http api，保持统一API
 */
public final class HttpApiDispatch {

    public static final String TAG = "HttpApiDispatch";

    /**
     * Shared static switch, written only by setUseHttpApi. When it is true, renewalClientToken and
     * reqSdkInitConfig return at once without sending anything. No other method here reads it.
     */
    public static boolean mIsUserOnboardHttpApi;

    // 是否支持用户通过OpenApi形式调用
    public static boolean isUserOnboardHttpApi() {
        return mIsUserOnboardHttpApi;
    }


    /**
     * Takes effect from the next call of renewalClientToken or reqSdkInitConfig. A renewal already
     * queued on ThreadExecutor still runs, because the flag is checked before the task is queued,
     * not inside it.
     */
    public static void setUseHttpApi(boolean value) {
        mIsUserOnboardHttpApi = value;
    }


    /**
     * 续期客户端token
     */
    public static void renewalClientToken(Bundle bundle) {
        // The check runs on the caller's thread, before anything is queued, so nothing is
        // scheduled while the flag is set.
        if (mIsUserOnboardHttpApi) {
            return;
        }
        // The renewal runs on ThreadExecutor, so the caller returns at once. The platform flag is
        // read inside the task, so the branch follows the flag's value when the task runs, not
        // when the call was made.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (CloudAppClientInternal.PlatformConfig.isCpc) {
                    Log.info(TAG, "pending  to renewalClientToken ");
                    // Errors raised while building or sending the CPC request are only printed.
                    // There is no listener, so the caller never learns that the renewal failed.
                    try {
                        CpcApiManager.getInstance()
                                .getPhoneApi()
                                .renewalToken(bundle, new HttpCallback() {
                                    @Override
                                    public void onResponse(HttpResponse response) {
                                        // Only a non-null response with status 200 is acted on,
                                        // and only by a log line. Other statuses and a null
                                        // response pass without any trace.
                                        if (response != null && response.getStatusCode() == 200) {
                                            String result = response.getBodyByteString();
                                            Log.info(TAG, "renewalClientToken success");
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    // The SQC renewal takes only the application context. The caller's bundle is
                    // not passed on, so its contents play no part on this path.
                    SqcRequestManager.getInstance().renewalToken(AppContext.get());
                }
            }
        });
    }


    /**
     * 请求截图
     */
    public static void reqCaptureScreenshot(Bundle bundle, IRequestListener listener) {
        // Only the SQC branch reaches a backend. In CPC mode the listener is never called, so
        // callers should not wait on it there.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG,  " pending todo reqCaptureScreenshot ");
        } else {
            // Passes the caller's bundle and listener to SqcApi unchanged. Results and errors
            // reach the listener from SqcApi.
            com.zallevan.client.request.SqcApi.captureScreenshot(bundle, listener);
        }
    }


    /**
     * SneakyThrows lets the checked JSONException from parsing the result escape without a throws
     * clause, so a malformed body reaches the caller as an unchecked throw. The method returns
     * true only on CPC, when the result has code "1" and the cloud type derived from the server
     * differs from the bundle's "cloud_type"; every other case returns false.
     */
    @SneakyThrows
    public static boolean reqCheckPhoneInfo(Bundle bundle) {
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            // The guaji keys from an earlier call are dropped before the bundle is copied, so the
            // request never carries old values. They are written back from the response further
            // down.
            if (bundle.containsKey("guajiModeStatus")) {
                bundle.remove("guajiModeStatus");
            }
            if (bundle.containsKey("guajiModePkgName")) {
                bundle.remove("guajiModePkgName");
            }
            // Read before the request, because the bundle is changed afterwards and this value is
            // compared with the server's answer at the end.
            String inputCloudType = bundle.getString("cloud_type");
            // The request gets its own bundle through putAll. The caller's bundle is then used
            // only as the target for the fields copied out of the response.
            Bundle tempBundle = new Bundle();
            tempBundle.putAll(bundle);
            // The null callback makes this call return its body string directly, and the method
            // reads the result from that return value.
            String result = CpcApiManager.getInstance().getPhoneApi().checkPhoneInfo(tempBundle, null);
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // optString turns a numeric code into text, so both "1" and the number 1 in the
                // JSON pass this test. Any other code falls through to return false.
                if ("1".equals(jsonObject.optString("code"))) {
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    // optInt returns 0 and optString returns "" when a key is absent, so missing
                    // fields become 0 or empty values instead of errors.
                    int guajiModeStatus = jsonData.optInt("guajiModeStatus");
                    int startFlowBizType = jsonData.optInt("startFlowBizType");
                    String startFlowPkg = jsonData.optString("startFlowPkg");
                    int startFlowType = jsonData.optInt("startFlowType");

                    // 返回的startFlowBizType为1时视为云游戏，否则为云手机
                    String cloudTypeReturn = startFlowBizType == 1 ? "cloudapp" : "cloudphone";
                    // The try covers only the three optional identity fields. If it fails, the
                    // error is logged and the guaji fields below are still written.
                    try {
                        if (jsonData.has("deviceId")) {
                            // Each field is copied only when present, so an existing deviceId or
                            // instanceId in the caller's bundle stays if the server leaves it out.
                            bundle.putString("deviceId", jsonData.optString("deviceId"));
                        }
                        if (jsonData.has("instanceId")) {
                            bundle.putString("instanceId", jsonData.optString("instanceId"));
                        }
                        if (jsonData.has("bindStatus")) {
                            bundle.putInt("bindStatus", jsonData.optInt("bindStatus"));
                        }
                    } catch (Exception e){
                        Log.error(TAG, "reqCheckPhoneInfo, jsonData.has(deviceId) error:" + e.getMessage());
                    }
                    // Always written on the code "1" path, so the caller sees 0 and an empty
                    // package name when the server sends neither.
                    bundle.putInt("guajiModeStatus", guajiModeStatus);
                    bundle.putString("guajiModePkgName", startFlowPkg);
                    Log.info(TAG, "AndyFlow phone/info result:" + jsonData.toString());
                    // Worked example: the input cloud_type is "cloudphone" and startFlowBizType is
                    // 1, so the derived type is "cloudapp", the strings differ and the method
                    // returns true. With startFlowBizType 0 the derived type is "cloudphone", it
                    // matches and the method returns false. A missing cloud_type (null) never
                    // matches, so the method returns true.
                    if (cloudTypeReturn.equals(inputCloudType)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } else {
            // The SQC branch only logs and falls through to return false.
            Log.info(TAG, "checkPhoneInfo Not support in SQC");
        }
        return false;
    }


    /**
     * 云分享API统一调用入口
     * 目前只支持云分享CPC模式接入
     */
    public static void reqCloudShareApi(CloudShareApiType apiType, Bundle bundle, IRequestListener listener) {
        // Only the SQC branch goes to a backend. In CPC mode the listener is not called.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG, "pending  to reqCloudShareApi ");
        } else {
            // apiType, bundle and listener go to SqcApi.cloudShareApi unchanged.
            com.zallevan.client.request.SqcApi.cloudShareApi(apiType, bundle, listener);
        }
    }


    /**
     * 请求分配设备
     * bundle： 条件参数
     */
    public static void reqDeviceDistribute(final Bundle bundle, final IRequestListener requestListener) {
        // The CPC response is adapted to the listener. Status 200 sends the raw body to onSuccess.
        // Any other status sends "code : error", for example "500 : " when the response has no
        // error object. A null response sends an empty string.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            try {
                CpcApiManager.getInstance()
                        .getUserApi().deviceDistribute(bundle, new HttpCallback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                if (response != null) {
                                    if (response.getStatusCode() == 200) {
                                        if (requestListener != null) {
                                            requestListener.onSuccess(response.getBodyByteString());
                                        }
                                    } else {
                                        int errorCode = response.getStatusCode();
                                        String errorStr = "";
                                        if (response.getError() != null) {
                                            errorStr = response.getError().toString();
                                        }
                                        if (requestListener != null) {
                                            requestListener.onError(errorCode + " : " + errorStr);
                                        }
                                    }
                                } else {
                                    if (requestListener != null) {
                                        requestListener.onError("");
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                // Exceptions thrown while starting the CPC request are only printed, and the
                // listener is not told.
                e.printStackTrace();
            }
        } else {
            // The SQC path hands the same bundle and listener to SqcApi.deviceDistribute.
            com.zallevan.client.request.SqcApi.deviceDistribute(bundle, requestListener);
        }
    }

    /**
     * 让手机设备进入冻结状态
     * bundle： 条件参数
     */
    public static void reqDeviceFreeze(Bundle bundle, IRequestListener listener) {
        // Only the SQC branch sends a request. In CPC mode the method logs and returns.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG, " pending todo requestDeviceFreeze ");
        } else {
            // The bundle and listener go to SqcApi.deviceFreeze unchanged.
            com.zallevan.client.request.SqcApi.deviceFreeze(bundle, listener);
        }
    }

    /**
     * 获取当前用户拥有的云手机
     */
    public static void reqDeviceList(Bundle bundle, IRequestListener requestListener) {
        // Uses the same status handling as reqDeviceDistribute: the raw body on 200, "code :
        // error" on other statuses, an empty string for a null response.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            try {
                CpcApiManager.getInstance()
                        .getUserApi().deviceList(bundle, new HttpCallback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                if (response != null) {
                                    if (response.getStatusCode() == 200) {
                                        if (requestListener != null) {
                                            requestListener.onSuccess(response.getBodyByteString());
                                        }
                                    } else {
                                        int errorCode = response.getStatusCode();
                                        String errorStr = "";
                                        if (response.getError() != null) {
                                            errorStr = response.getError().toString();
                                        }
                                        if (requestListener != null) {
                                            requestListener.onError(errorCode + " : " + errorStr);
                                        }
                                    }
                                } else {
                                    if (requestListener != null) {
                                        requestListener.onError("");
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                // A failure while starting the request is only printed, and the listener gets no
                // callback.
                e.printStackTrace();
            }
        } else {
            // The SQC path passes the bundle and listener straight through.
            com.zallevan.client.request.SqcApi.deviceList(bundle, requestListener);
        }
    }


    /**
     * 请求回收云手机
     * bundle： 条件参数
     */
    public static void reqDeviceRecycle(final Bundle bundle, final IRequestListener requestListener) {
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG, " pending todo reqDeviceRecycle ");
            // The CPC request follows the log line. The listener contract matches
            // reqDeviceDistribute, including the empty-string error for a null response.
            try {
                CpcApiManager.getInstance()
                        .getUserApi().deviceRecycle(bundle, new HttpCallback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                if (response != null) {
                                    if (response.getStatusCode() == 200) {
                                        if (requestListener != null) {
                                            requestListener.onSuccess(response.getBodyByteString());
                                        }
                                    } else {
                                        int errorCode = response.getStatusCode();
                                        String errorStr = "";
                                        if (response.getError() != null) {
                                            errorStr = response.getError().toString();
                                        }
                                        if (requestListener != null) {
                                            requestListener.onError(errorCode + " : " + errorStr);
                                        }
                                    }
                                } else {
                                    if (requestListener != null) {
                                        requestListener.onError("");
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                // Exceptions thrown while starting the call are printed, and the listener is left
                // uncalled.
                e.printStackTrace();
            }
        } else {
            // On SQC, the bundle and listener go to SqcApi.deviceRecycle.
            com.zallevan.client.request.SqcApi.deviceRecycle(bundle, requestListener);
        }
    }

    /**
     * 请求设备续期
     */
    public static void reqDeviceRenewal(Bundle bundle, IRequestListener listener) {
        // Only the SQC branch sends a request. In CPC mode the listener is not called.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG, "pending  to reqDeviceRenewal ");
        } else {
            com.zallevan.client.request.SqcApi.deviceRenewal(bundle, listener);
        }
    }


    /**
     * 获取默认的多语言文案配置，当前为同步有返回值接口
     *
     * @return 默认文案配置
     */
    public static String reqDownloadI18LanguageConfig(String str, String language, Bundle exParams) {
        // The config text is returned to the caller as a string, so this runs on the calling
        // thread. In CPC mode all three arguments go to downloadI18nConfig unchanged.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG, " CPC to reqDownloadI18LanguageConfig ");
            return CpcApiManager.getInstance().getPhoneApi().downloadI18nConfig(str, language, exParams);
        } else {
            // A null or empty name becomes "default" before the request path is formatted, so the
            // path always has a name in it.
            if (TextUtils.isEmpty(str)) {
                str = "default";
            }
            // The Chinese template is the default. The name str is put into it with String.format.
            String requestPath = String.format(AppContext.get().getString(R.string.config_i18n_cn), str);
            // Only the exact string "en" switches to the English template. Values such as "EN",
            // "en-US" or null keep the Chinese path.
            if ("en".equals(language)) {
                requestPath = String.format(AppContext.get().getString(R.string.config_i18n_en), str);
            }
            Log.info(TAG, "SQC reqDownloadI18LanguageConfig request_path == " + requestPath);
            // exParams is not used on this path. Only the formatted path and the application
            // context reach SqcRequestManager.
            return SqcRequestManager.getInstance().downloadDefaultI18Config(AppContext.get(), requestPath);
        }
    }


    /**
     * 根据手机号获取用户id
     */
    public static void reqGetUserIdByPhoneNumber(Bundle bundle, IRequestListener listener) {
        // The whole call runs on ThreadExecutor, so the listener is called from whatever thread
        // the CPC callback uses, not from the caller's thread.
        ThreadExecutor.getInstance().execute(() -> {
            if (CloudAppClientInternal.PlatformConfig.isCpc) {
                try {
                    CpcApiManager.getInstance()
                            .getUserApi().userIdByPhoneNumber(bundle, response -> {
                                // With a null listener the response is ignored entirely.
                                if (listener != null) {
                                    if (response != null) {
                                        if (response.getStatusCode() == 200) {
                                            listener.onSuccess(response.getBodyByteString());
                                        } else {
                                            // The status code and the error text are joined
                                            // without a separator. For example, status 404 with
                                            // error text "x" gives "404x". When the response has
                                            // no error object, the localized connect-failed string
                                            // is used instead.
                                            listener.onError(response.getStatusCode() + (response.getError() != null ?
                                                    response.getError().toString() : AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed)));
                                        }
                                    } else {
                                        listener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                                    }
                                }
                            });
                } catch (Exception e) {
                    // Exceptions thrown while starting the request are reported as the localized
                    // connect-failed message, not as the exception text.
                    if (listener != null) {
                        listener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                    }
                }
            } else {
                // In SQC mode nothing is requested and the listener is never called.
                Log.info(TAG, "reqGetUserIdByPhoneNumber");
            }
        });
    }


    /**
     * 获取用户worker包自定义域名
     * bundle： 条件参数
     */
    @SneakyThrows
    public static String reqGetUserWorkerDomainByBakTopDomainName(Bundle bundle) {
        // An empty string is the result for SQC mode, an empty or unusable response, and the case
        // where no listed domain resolves.
        String httpDomain = "";

        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            // The null callback makes userWorkerDomain return its body string directly.
            // SneakyThrows lets a JSONException from parsing the body reach the caller unchecked.
            String domainInfoStr = CpcApiManager.getInstance()
                    .getUserApi().userWorkerDomain(bundle, null);
            if (!TextUtils.isEmpty(domainInfoStr)) {
                JSONObject jsonObject = new JSONObject(domainInfoStr);
                if (jsonObject.has("data")) {
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    if (null != jsonData) {
                        JSONArray domainInfoList = jsonData.optJSONArray("domainInfoList");
                        if (null != domainInfoList) {
                            // The first endpointDomain that resolves wins. Example: for the list
                            // [a, b, c], where a does not resolve and b does, a is reported and
                            // logged, b is returned, and c is never checked.
                            for (int i = 0, len = domainInfoList.length(); i < len; i++) {
                                JSONObject domainInfo = domainInfoList.optJSONObject(i);
                                if (null != domainInfo && domainInfo.has("endpointDomain")) {
                                    String endpointDomain = domainInfo.optString("endpointDomain");
                                    if (!TextUtils.isEmpty(endpointDomain)) {
                                        // 确认上报的地址能够被域名接口解析
                                        if (HttpDomainHelper.getInstance().isResolvable(endpointDomain)) {
                                            httpDomain = endpointDomain;
                                            break;
                                        } else {
                                            // 记录错误日志, endpointDomain is not resolvable
                                            TraceReporter.getInstance().report(bundle, "reqGetUserWorkerDomainByBakTopDomainName", 1L, "endpointDomain is not resolvable " + endpointDomain);
                                            Log.info(TAG, "reqGetUserWorkerDomainByBakTopDomainName, endpointDomain is not resolvable: " + endpointDomain);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return httpDomain;
    }


    /**
     * 请求安装黑名单
     */
    public static void reqInstallBlackList(Bundle bundle, IRequestListener iRequestListener) {
        // Both branches run on ThreadExecutor, so the caller returns before any request is sent.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (CloudAppClientInternal.PlatformConfig.isCpc) {
                    Log.info(TAG, "pending to reqInstallBlackList ");
                    try {
                        CpcApiManager.getInstance()
                                .getPhoneApi()
                                .installBlackList(bundle, new HttpCallback() {
                                    @Override
                                    public void onResponse(HttpResponse response) {
                                        // The null check wraps the whole callback, so with no
                                        // listener the response is not examined at all.
                                        if (iRequestListener != null) {
                                            if (response != null) {
                                                if (response.getStatusCode() == 200) {
                                                    String result = response.getBodyByteString();
                                                    iRequestListener.onSuccess(result);
                                                } else {
                                                    int errorCode = response.getStatusCode();
                                                    String errorStr = response.getError() != null ?
                                                            response.getError().toString() : AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed);
                                                    // The code and the error text are joined without a
                                                    // separator, for example "500" plus the error text.
                                                    iRequestListener.onError(errorCode + errorStr);
                                                }
                                            } else {
                                                iRequestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                                            }
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        // A failure while starting the request becomes the localized
                        // connect-failed error.
                        if (iRequestListener != null) {
                            iRequestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                        }
                    }
                } else {
                    // The SQC request is built from scratch. Only these three keys are sent, and
                    // every other entry in the caller's bundle is dropped.
                    Bundle blackListBundle = new Bundle();
                    // The caller's "clientGroupCode" is sent under the key "appGroupCode". A
                    // missing value is sent as null.
                    blackListBundle.putString("appGroupCode", bundle.getString("clientGroupCode"));
                    // The member id comes from SqcRequestManager, not from the caller's bundle.
                    blackListBundle.putString("fkMemberId", SqcRequestManager.getInstance().getMemId());
                    // The page size is a fixed string, not an int.
                    blackListBundle.putString("pageSize", "100");
                    com.zallevan.client.request.SqcApi.installBlackList(blackListBundle, iRequestListener);
                }
            }
        });
    }


    /**
     * bundle： 条件参数
     * 获取日志上传地址
     */
    public static void reqLogUploadObsUrl(final Bundle bundle, final IRequestListener iRequestListener) {
        // Runs on the caller's thread with no surrounding try, so an exception from starting the
        // CPC request reaches the caller.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            CpcApiManager.getInstance()
                    .getPhoneApi()
                    .requestUploadLogTempUrl(bundle, new HttpCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            // With a null listener the response is ignored.
                            if (iRequestListener != null) {
                                if (response != null) {
                                    if (response.getStatusCode() == 200) {
                                        String result = response.getBodyByteString();
                                        iRequestListener.onSuccess(result);
                                    } else {
                                        int errorCode = response.getStatusCode();
                                        String errorStr =
                                                response.getError() != null ?
                                                        response.getError().toString() : AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed);
                                        // The status code and the error text are joined with no
                                        // separator, as in reqInstallBlackList.
                                        iRequestListener.onError(errorCode + errorStr);
                                    }
                                } else {
                                    iRequestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                                }
                            }
                        }
                    });
        } else {
            // The SQC path passes the bundle and listener to SqcApi.logUploadObsUrl unchanged.
            com.zallevan.client.request.SqcApi.logUploadObsUrl(bundle, iRequestListener);
        }
    }


    /**
     * 通知截图已完成
     */
    public static void reqNotifyScreenshot(final Bundle bundle, final IRequestListener requestListener) {
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG, " todo reqNotifyScreenshot ");
            // The CPC request follows the log line. Status 200 sends the raw body to the listener.
            try {
                CpcApiManager.getInstance()
                        .getPhoneApi()
                        .notifyScreenshot(bundle, new HttpCallback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                if (response != null) {
                                    if (response.getStatusCode() == 200) {
                                        if (requestListener != null) {
                                            requestListener.onSuccess(response.getBodyByteString());
                                        }
                                    } else {
                                        int errorCode = response.getStatusCode();
                                        // When the response has no error object, the localized
                                        // connect-failed string stands in for it. The listener
                                        // then gets "code : text".
                                        String errorStr = response.getError() != null ?
                                                response.getError().toString() : AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed);
                                        if (requestListener != null) {
                                            requestListener.onError(errorCode + " : " + errorStr);
                                        }
                                    }
                                } else {
                                    if (requestListener != null) {
                                        requestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                // Unlike several methods above, a failure while starting the request is both
                // printed and reported to the listener as connect-failed.
                e.printStackTrace();
                if (requestListener != null) {
                    requestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                }
            }
        } else {
            // SQC mode passes the bundle and listener through unchanged.
            com.zallevan.client.request.SqcApi.notifyScreenshot(bundle, requestListener);
        }
    }


    /**
     * 轮询服务器获取截图地址
     * requestListener： 请求后的监听回调
     */
    public static void reqPollingGetCaptureScreenshotUrl(final IRequestListener requestListener) {

        // The shared SDK bundle from SqcRequestManager is read before the platform check, so it
        // must be non-null even in CPC mode or the method throws.
        Bundle bundle = SqcRequestManager.getInstance().getBundle();
        // Only six entries are copied into a fresh bundle, so the shared bundle is never changed
        // here.
        Bundle pollingScreenshotBundle = new Bundle();
        pollingScreenshotBundle.putString("traceCode", bundle.getString("traceCode"));
        pollingScreenshotBundle.putString("accessToken", bundle.getString("accessToken"));
        pollingScreenshotBundle.putString("secretKey", bundle.getString("secretKey"));
        pollingScreenshotBundle.putString("userId", bundle.getString("userId"));                          // 用户id
        pollingScreenshotBundle.putString("userPhoneId", bundle.getString("userPhoneId"));           // 手机id
        // The SDK "token" is sent under the key "roomPlayerSession".
        pollingScreenshotBundle.putString("roomPlayerSession", bundle.getString("token"));            // sdk的当前的token

        // Only the SQC branch starts polling. In CPC mode the listener is not called.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG, " pending todo reqPollingGetCaptureScreenshotUrl ");
        } else {
            com.zallevan.client.request.SqcApi.pollCaptureScreenshotUrl(pollingScreenshotBundle, requestListener, 10, 3000L);
        }
    }


    /**
     * 重启云手机
     * bundle： 条件参数
     */
    public static String reqReboot(Bundle bundle) {
        // The null callback makes reboot return its result string directly, and that string is
        // handed back to the caller.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            return CpcApiManager.getInstance().getPhoneApi().reboot(bundle, null);
        } else {
            // In SQC mode the caller's entries are merged into the shared SDK bundle, and a key
            // present in both is overwritten by the caller's value. The merge changes the shared
            // bundle, and later readers of it see the change.
            Bundle sdkBundle = SqcRequestManager.getInstance().getBundle();
            if (sdkBundle != null) {
                sdkBundle.putAll(bundle);
                // The secret key is read after the merge, so a "secretKey" in the caller's bundle
                // takes precedence over the stored one.
                Utils.updateSecretKey(sdkBundle.getString("secretKey"));
            }
            // Reboot is still requested when the SDK bundle is null. In that case the caller's
            // bundle is neither merged nor used.
            return SqcRequestManager.getInstance().reboot(AppContext.get());
        }
    }


    /**
     * 记录新的编解码信息
     */
    public static void reqRecordCodec(Bundle bundle) {
        // Runs on ThreadExecutor, and the try covers both platform branches. Any failure is only
        // printed, and the caller gets no result.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (CloudAppClientInternal.PlatformConfig.isCpc) {
                        Log.info(TAG, " to reqRecordCodec ");
                        // In CPC mode the caller's bundle is sent along.
                        CpcApiManager.getInstance()
                                .getPhoneApi().recordCodec(bundle);
                    } else {
                        // The SQC path takes only the application context and ignores the bundle.
                        SqcRequestManager.getInstance().recordNewCodec(AppContext.get());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注册userId
     *
     * @param bundle
     */
    public static void reqRegisterUserId(Bundle bundle, final IRequestListener requestListener) {
        // Only CPC mode has a branch. In SQC mode nothing is sent and the listener is not called.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG, "  to reqRegisterUserId ");
            try {
                CpcApiManager.getInstance()
                        .getUserApi().registerUserId(bundle, new HttpCallback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                // A null response gives no callback at all, unlike the methods
                                // above that report connect-failed for it.
                                if (response != null && requestListener != null) {
                                    if (response.getStatusCode() == 200) {
                                        String data = response.getBodyByteString();
                                        requestListener.onSuccess(data);
                                    } else {
                                        int errorCode = response.getStatusCode();
                                        String errorStr = response.getError() != null ?
                                                response.getError().toString() : AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed);
                                        // The code and the error text are joined without a
                                        // separator.
                                        requestListener.onError(errorCode + errorStr);
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                if (requestListener != null) {
                    // The raw exception message is passed on, so the listener can receive null
                    // when the exception has no message.
                    requestListener.onError(e.getMessage());
                }
            }
        }
    }


    /**
     * 上报日志上传的记录
     */
    public static void reqReortObsLogRecord(Bundle bundle, IRequestListener listener) {
        // Runs on the caller's thread with no try, so an exception from starting the CPC request
        // reaches the caller.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            CpcApiManager.getInstance()
                    .getPhoneApi()
                    .reportObsLogRecord(bundle, new HttpCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            if (listener != null) {
                                if (response != null) {
                                    if (response.getStatusCode() == 200) {
                                        String result = response.getBodyByteString();
                                        listener.onSuccess(result);
                                    } else {
                                        int errorCode = response.getStatusCode();
                                        String errorStr =
                                                response.getError() != null ?
                                                        response.getError().toString() : AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed);
                                        // The status code is put straight in front of the error
                                        // text, with no separator.
                                        listener.onError(errorCode + errorStr);
                                    }
                                } else {
                                    listener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                                }
                            }
                        }
                    });
        } else {
            // SQC mode hands the bundle and listener to SqcApi.reportObsLogRecord.
            com.zallevan.client.request.SqcApi.reportObsLogRecord(bundle, listener);
        }
    }


    /**
     * 上报安装修复结果
     */
    public static void reqReportSdkInstallFixResult(Bundle bundle, IRequestListener requestListener) {
        // Both branches run on ThreadExecutor, and the caller returns before the request starts.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (CloudAppClientInternal.PlatformConfig.isCpc) {
                    Log.info(TAG, "  to reqReportSDKInstallResult ");
                    try {
                        CpcApiManager.getInstance()
                                .getUserApi()
                                .reportSdkInstallResult(bundle, new HttpCallback() {
                                    @Override
                                    public void onResponse(HttpResponse response) {
                                        // The response is ignored when there is no listener.
                                        if (requestListener != null) {
                                            if (response != null) {
                                                if (response.getStatusCode() == 200) {
                                                    String data = response.getBodyByteString();
                                                    requestListener.onSuccess(data);
                                                } else {
                                                    int errorCode = response.getStatusCode();
                                                    String errorStr = response.getError() != null ?
                                                            response.getError().toString() : AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed);
                                                    requestListener.onError(errorCode + errorStr);
                                                }
                                            } else {
                                                requestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                                            }
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        // A failure while starting the request is reported as the localized
                        // connect-failed message.
                        if (requestListener != null) {
                            requestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                        }
                    }
                } else {
                    // In SQC mode the method only logs, and the listener is never called.
                    Log.info(TAG, "reqReportSDKInstallResult");
                }
            }
        });
    }


    /**
     * 请求房间权限
     */
    public static void reqRoomRightGrant(Bundle bundle,  IRequestListener listener) {
        // Only the SQC branch sends a request. In CPC mode the method logs and returns.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG, "pending  to reqRoomRightGrant ");
        } else {
            // The bundle and listener go to SqcApi.roomRightGrant unchanged.
            com.zallevan.client.request.SqcApi.roomRightGrant(bundle, listener);
        }
    }


    /**
     * 刷新房间权限
     */
    public static void reqRoomRightRefresh(Bundle bundle, IRequestListener listener) {
        // Only the SQC branch sends a request. In CPC mode the listener is left uncalled.
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG, "pending  to reqRoomRightRefresh ");
        } else {
            // The bundle and listener go to SqcApi.roomRightRefresh unchanged.
            com.zallevan.client.request.SqcApi.roomRightRefresh(bundle, listener);
        }
    }


    /**
     * 请求SDK初始化配置
     */
    public static void reqSdkInitConfig() {
        // The whole method is skipped while the shared flag is set.
        if (!mIsUserOnboardHttpApi) {
            // SdkConfigRequester runs on both platforms, with an empty bundle, before any
            // SQC-specific request.
            SdkConfigRequester.request(new Bundle());
            if (!CloudAppClientInternal.PlatformConfig.isCpc) {
                // SQC mode also requests its own init config. It passes a null listener, so the
                // result never comes back through this method.
                com.zallevan.client.request.SqcApi.sdkInitConfig(new Bundle(), null);
            }
        }

    }


    /**
     * 获取SDK最新修复的版本
     */
    public static void reqSdkLatestFixVersion(Bundle bundle, IRequestListener requestListener) {
        // Both branches run on ThreadExecutor, and the caller does not wait for the request.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (CloudAppClientInternal.PlatformConfig.isCpc) {
                    Log.info(TAG, "  to reqSdkLatestFixVersion ");
                    try {
                        CpcApiManager.getInstance()
                                .getUserApi()
                                .sdkLatestFixVersion(bundle, new HttpCallback() {
                                    @Override
                                    public void onResponse(HttpResponse response) {
                                        // The response is not examined when the listener is null.
                                        if (requestListener != null) {
                                            if (response != null) {
                                                if (response.getStatusCode() == 200) {
                                                    String result = response.getBodyByteString();
                                                    requestListener.onSuccess(result);
                                                } else {
                                                    int errorCode = response.getStatusCode();
                                                    String errorStr = response.getError() != null ?
                                                            response.getError().toString() : AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed);
                                                    // The code and the error text are joined without a
                                                    // separator.
                                                    requestListener.onError(errorCode + errorStr);
                                                }
                                            } else {
                                                requestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                                            }
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        // A failure while starting the request becomes the localized
                        // connect-failed error.
                        if (requestListener != null) {
                            requestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                        }
                    }
                } else {
                    // In SQC mode the method only logs, and the listener gets no callback.
                    Log.info(TAG, "reqSdkLatestFixVersion");
                }
            }
        });
    }


    /**
     * 获取系统公告
     */
    public static void reqSystemAnnocument(Bundle bundle, IRequestListener requestListener) {
        if (CloudAppClientInternal.PlatformConfig.isCpc) {
            Log.info(TAG, "  to reqSystemAnnocument ");
            try {
                CpcApiManager.getInstance()
                        .getPhoneApi()
                        .systemAnnouncement(bundle, new HttpCallback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                // All steps of handling the response share one try. A failed
                                // check, missing or malformed JSON, or a failed put all end in the
                                // catch below and become onError or the injected notice.
                                try {
                                    // Any exception thrown by the checker goes to the catch below,
                                    // where a ForceCloseException is handled apart from other
                                    // exceptions.
                                    com.zallevan.client.request.cpc.CpcResponseChecker.check(response);
                                    String respContent= response.getBodyByteString();
                                    // getJSONObject throws when "data" is missing or not an
                                    // object, so that case reaches onError with the JSON
                                    // exception's message.
                                    JSONObject dataJson = new JSONObject(respContent).getJSONObject("data");
                                    // 将labelType转换为warnType再通知外部
                                    if (null != dataJson && dataJson.has("labelType")) {
                                        // labelType 2 adds warnType 1, and labelType 5 adds
                                        // warnType 2. Any other labelType leaves the data without
                                        // a warnType. Only the "data" object is sent on, not the
                                        // whole response.
                                        if (dataJson.getInt("labelType") == 2){
                                            dataJson.put("warnType", 1);
                                        } else if (dataJson.getInt("labelType") == 5){
                                            dataJson.put("warnType", 2);
                                        }
                                    }

                                    if (requestListener != null) {
                                        requestListener.onSuccess(dataJson.toString());
                                    }
                                } catch (Exception e) {
                                    String errorStr;
                                    if (e instanceof ForceCloseException) {
                                        // 在返回为5021002时，注入一个错误码对应的公告
                                        if (((ForceCloseException) e).getErrCode() == 5021002) {
                                            JSONObject noticeObject = new JSONObject();
                                            try {
                                                noticeObject.put("warnType", 1);
                                                noticeObject.put("content", ((ForceCloseException) e).getErrCode() + "[" + ((ForceCloseException) e).getOriginCode() + "] " + ((ForceCloseException) e).getErrMsg());
                                                String resp = noticeObject.toString();
                                                if (requestListener != null) {
                                                    requestListener.onSuccess(resp);
                                                }
                                                // The return stops the code below from also calling
                                                // onError after the injected notice has been sent.
                                                return;
                                            } catch (JSONException jsonException) {
                                                // If building the notice fails, the JSON exception's
                                                // message is sent through onError instead.
                                                errorStr = jsonException.getMessage();
                                            }
                                        } else {
                                            //其他错误码，走默认逻辑
                                            errorStr = ((ForceCloseException) e).getErrCode() + " : " + ((ForceCloseException) e).getErrMsg();
                                        }
                                    } else {
                                        // Any other exception is reported by its message, which
                                        // can be null.
                                        errorStr = e.getMessage();
                                    }

                                    if (requestListener != null) {
                                        requestListener.onError(errorStr);
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                // A failure while starting the request is printed and its message, possibly null,
                // is sent to the listener.
                e.printStackTrace();
                if (requestListener != null) {
                    requestListener.onError(e.getMessage());
                }
            }
        } else {
            com.zallevan.client.request.SqcApi.systemAnnouncement(bundle, requestListener);
        }
    }


    /**
     * 获取临时授权Token
     */
    public static void reqTempAuthToken(Bundle bundle, IRequestListener requestListener) {
        // The outer try covers both platforms. Exceptions thrown while starting either request are
        // only printed, and the listener is not told.
        try {
            if (CloudAppClientInternal.PlatformConfig.isCpc) {
                CpcApiManager.getInstance()
                        .getUserApi().tempAuthToken(bundle, new HttpCallback() {
                            @Override
                            public void onResponse(HttpResponse response) {
                                if (response != null) {
                                    if (response.getStatusCode() == 200) {
                                        // On status 200 the listener gets the token that
                                        // OpenApiResponseParser parses out of the response, not
                                        // the raw body.
                                        String tokenStr = com.zallevan.client.request.cpc.openapi.OpenApiResponseParser.parseTempAuthToken(response);
                                        if (requestListener != null) {
                                            requestListener.onSuccess(tokenStr);
                                        }
                                    } else {
                                        // Other statuses are reported as "code : error", with an
                                        // empty error part when the response has none.
                                        int errorCode = response.getStatusCode();
                                        String errorStr = "";
                                        if (response.getError() != null) {
                                            errorStr = response.getError().toString();
                                        }
                                        if (requestListener != null) {
                                            requestListener.onError(errorCode + " : " + errorStr);
                                        }
                                    }
                                } else {
                                    if (requestListener != null) {
                                        // A null response is reported as an empty error string.
                                        requestListener.onError("");
                                    }
                                }
                            }
                        });
            } else {
                com.zallevan.client.request.SqcApi.tempAuthToken(bundle, requestListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户云手机IP，直接调用，不需要加入子队列
     */
    public static void reqUserPhoneIp(Bundle bundle, IRequestListener requestListener) {
        // The global platform flag is the default. A bundle that contains "isPlatformCpc"
        // overrides it for this call only. Example: with the global flag true and the bundle value
        // false, the request goes to SQC.
        boolean isCpcMode = CloudAppClientInternal.PlatformConfig.isCpc;
        if (bundle != null && bundle.containsKey("isPlatformCpc")) {
            // 如果传值，以传值为准
            isCpcMode = bundle.getBoolean("isPlatformCpc");
        }
        Log.info(TAG, "  to reqUserPhoneIp isCpc " + isCpcMode);
        if (isCpcMode) {
            try {
                // The CPC request works on its own bundle, built with putAll. A null caller bundle
                // gives an empty one, and the IP data from the response is later applied to this
                // copy, not to the caller's bundle.
                final Bundle newBundle = new Bundle();
                if (bundle != null) {
                    newBundle.putAll(bundle);
                }
                Log.info(TAG, " reqUserPhoneIp newBundle == " + newBundle);
                CpcApiManager.getInstance().getPhoneApi().userPhoneIp(newBundle, new HttpCallback() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        if (response != null) {
                            // Parsing and applying the IP data share one try. A body that is not
                            // valid JSON is reported as the localized connect-failed message, not
                            // as the parse error.
                            try {
                                if (response.getStatusCode() == 200) {
                                    String ipInfo = response.getBodyByteString();
                                    Log.info(TAG, "reqUserPhoneIp onResponse respContent == " + ipInfo);
                                    JSONObject jsonObject = new JSONObject(ipInfo);
                                    // optJSONObject returns null when "data" is missing or not an
                                    // object. That null goes to applyIpInfo as it is.
                                    JSONObject dataJson = jsonObject.optJSONObject("data");
                                    CpcPhoneIpHelper.applyIpInfo(newBundle, dataJson);
                                    if (requestListener != null) {
                                        // The listener gets the full raw body, not just the "data"
                                        // part.
                                        requestListener.onSuccess(ipInfo);
                                    }
                                } else {
                                    int errorCode = response.getStatusCode();
                                    String errorStr = response.getError() != null ?
                                            response.getError().toString() : AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed);
                                    if (requestListener != null) {
                                        // The code and the error text are joined without a
                                        // separator.
                                        requestListener.onError(errorCode + errorStr);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (requestListener != null) {
                                    requestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                                }
                            }
                        } else {
                            if (requestListener != null) {
                                requestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // A failure while starting the CPC request becomes the localized connect-failed
                // error.
                if (requestListener != null) {
                    requestListener.onError(AppContext.get().getString(R.string.streamsdk_dialog_api_msg_connect_failed));
                }
            }
        } else {
            // SQC mode gets the caller's original bundle, which may be null, not a copy.
            com.zallevan.client.request.SqcApi.userPhoneIp(bundle, requestListener);
        }
    }
}
