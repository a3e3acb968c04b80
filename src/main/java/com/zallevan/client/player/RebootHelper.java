/*
 * Tracks device reboots per user phone id, keeping each one's token, start time and status in a
 * map persisted to SharedPreferences. It polls on a private HandlerThread until the device's
 * screenshot socket runs, five minutes pass, or its IP is unknown. init must run first: it creates
 * the handler, loads the cache, and either resumes checks for entries left in READY, FAILURE or
 * REBOOTING, or, when nothing is stored, connects screenshot sockets for all known phones.
 * onRebootResult starts tracking when the reply code is "1" and schedules the first check after 30
 * s, with later checks every 5 s through message 5001. Each progress report is sent as a
 * "reboot_progress" JSON message, then its status is stored and cached; FINISH drops the entry.
 */
package com.zallevan.client.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.zallevan.client.api.CloudAppClient;
import com.zallevan.client.cache.BundleCache;
import com.zallevan.client.utils.SpUtils;
import com.zallevan.client.utils.Utils;
import com.cylara.utils.ContextProvider;
import com.cylara.utils.Log;
import com.sq.sdk.cloudgame.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RebootHelper implements Handler.Callback {
    /**
     * Preferences key under which the whole reboot map is written.
     */
    public String cacheKey = "rebootCfg";
    /**
     * Set by init; the file is named after the package plus "_reboot".
     */
    public SharedPreferences preferences;

    /**
     * Keyed by user phone id; each Bundle holds "token", "userPhoneId", "maxTrialTime" (start of
     * the current wait, ms) and "status" (a RebootState.status). Null until init or the first
     * accepted reboot, and again after destroy.
     */
    public Map<String, Bundle> rebootBundles;
    /**
     * Processes message 5001 (reboot check) on handlerThread; created by ensureHandler and cleared
     * by destroy.
     */
    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * Interval handed to CloudAppClient.connectDevices; stays 60 unless init receives a positive
     * value.
     */
    public int internalSeconds = 60;
    /**
     * Held while the phone map is read and devices are connected in startScreenshotConnect, so
     * concurrent callers connect one at a time.
     */
    public final Object lock = new Object();

    /**
     * Holder idiom: INSTANCE is built once, when InstanceHolder is first initialised by the JVM.
     */
    public static class InstanceHolder {
        public static final RebootHelper INSTANCE = new RebootHelper();
        public static RebootHelper get() {
            return InstanceHolder.INSTANCE;
        }
    }

    public RebootHelper() {

    }

    public static RebootHelper getInstance(){
        return InstanceHolder.get();
    }

    /**
     * A null context returns before anything is set up, leaving handler and preferences null; a
     * non-positive interval keeps the previous value.
     */
    public void init(Context context, int internalSeconds){
        if (context == null){
            return;
        }
        if (internalSeconds > 0){
            this.internalSeconds = internalSeconds;
        }
        Log.info("RebootHelper", "------ init ----");
        ensureHandler();
        preferences = context.getSharedPreferences(context.getPackageName() + "_reboot", Context.MODE_PRIVATE);
        // The loaded map may be null or empty, which checkOnInit treats as having no pending
        // reboots.
        rebootBundles = BundleCache.getInstance().read(preferences, cacheKey);
        //初始化检查一次
        checkOnInit();
    }

    private void checkOnInit(){
        //app 启动，检测 对应的属状态
        Log.info("RebootHelper", "onInitCheck ");
        if (rebootBundles != null && rebootBundles.size() > 0){
            Log.info("RebootHelper", "onInitCheck size "+rebootBundles.size());
            for (Map.Entry<String, Bundle> entry: rebootBundles.entrySet()) {
                String userPhone = entry.getKey();
                Bundle bundle = entry.getValue();
                if (bundle == null){
                    continue;
                }
                int lastStatus = bundle.getInt("status", Integer.MIN_VALUE);
                Log.info("RebootHelper", "onInitCheck lastStatus "+lastStatus);
                // NONE and FINISH entries are left alone; only unfinished or failed reboots are
                // checked again.
                if (lastStatus == RebootState.READY.status || lastStatus == RebootState.FAILURE.status ||lastStatus == RebootState.REBOOTING.status){
                    //ready, failure, rebooting
                    String ip = SpUtils.getIP(userPhone);
                    if (TextUtils.isEmpty(ip)){
                        Log.info("RebootHelper", " Not found the userPhone ip ");
                        continue;
                    }
                    // Restarts the five-minute window from now so an entry stored before the app
                    // restarted is not timed out at once by its old start time.
                    bundle.putLong("maxTrialTime", System.currentTimeMillis());
                    // The first check runs immediately on this thread; doCheckReboot schedules the
                    // following ones 5 s apart.
                    doCheckReboot(userPhone);
                }
            }
        }else {
            //没有开机记录，
            //创建一条连接的信息。把所有的P手机都连上屏幕截图的websocket
            startScreenshotConnect(new Bundle());
        }
    }

    /**
     * 连接屏幕截图的websocket
     *
     */
    public void startScreenshotConnect(Bundle bundle) {
        // A null id list means every known phone is connected.
        startScreenshotConnect(bundle, null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 5001){
            //请求开机结果
            Log.info("RebootHelper", "CHECK_REBOOT doing ...... ");
            doCheckReboot(msg.obj);
        }
        return false;
    }

    /**
     * 1 反馈到前端，告诉开机开始。
     * 2 检测心跳websocket
     * 3 反馈结果前端
     */
    public void onRebootResult(Bundle bundle, String message) {
        // message is the reply JSON; an empty message, a code other than "1", or unparsable JSON
        // (caught) starts nothing.
        Log.info("RebootHelper", "onRebootResult "+message);
        if (TextUtils.isEmpty(message)){
            return;
        }
        try {
            JSONObject obj = new JSONObject(message);
            String code = obj.optString("code");
            obj.optString("message");
            if ("1".equals(code)){
                //请求开机成功
                Log.info("RebootHelper", " start to detect ... ");
                String userId = bundle.getString("userPhoneId");
                if (rebootBundles == null){
                    rebootBundles = new HashMap<>();
                }
                DeviceSessionManager.getInstance().onRebootStarted(userId);
                // New READY entry stamped with the current time, replacing any earlier one for the
                // same id; the request's "accessToken" is stored as "token".
                rebootBundles.put(userId, fillRebootBundle(bundle, null, RebootState.READY.status));
                //反馈前端并更新本地状态缓存
                sendRebootProgress(userId, RebootState.READY.status, 0L);
                //检测心跳，30s 之后每隔 5s 检测一次
                if (handler != null) {
                    Message msg = handler.obtainMessage(5001);
                    msg.what = 5001;
                    msg.obj = userId;
                    //30s 之后再发起轮询
                    handler.sendMessageDelayed(msg, 30000L);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Drops one entry; once the map is empty, all pending 5001 checks are cancelled and polling
     * stops.
     */
    private void releaseEntry(String userId){
        Log.info("RebootHelper", "---- release entry --- ");
        if (!TextUtils.isEmpty(userId) && rebootBundles.size() > 0 && rebootBundles.containsKey(userId)){
            rebootBundles.remove(userId);
        }
        Log.info("RebootHelper", " device size "+rebootBundles.size());
        if (rebootBundles.size() == 0){
            Log.info("RebootHelper", "---- removeMessages --- ");
            if (handler != null) {
                handler.removeMessages(5001);
            }
        }
    }

    /**
     * Creates the thread and handler only once, so a repeated init reuses them.
     */
    private void ensureHandler(){
        if (handler == null) {
            handlerThread = new HandlerThread("RebootHelper");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper(), this);
        }
    }

    /**
     * Preferences are not cleared, so a later init resumes from the cached entries; quitSafely
     * finishes messages already due and drops delayed ones.
     */
    public void destroy(){
        Log.info("RebootHelper", "---- destroy --- ");
        if (rebootBundles != null) {
            rebootBundles.clear();
            rebootBundles = null;
        }
        if (handler != null) {
            handler.removeMessages(5001);
            handler = null;
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
    }


    /**
     * 判断是否已经开机了。如果没有开机，5 s 之后再次检查，最长 5 分钟
     */
    private boolean doCheckReboot(Object msg) {
        //步骤 1 判断有没有 开机的 userId
        if (rebootBundles == null || rebootBundles.size() == 0){
            return false;
        }
        if (msg == null){
            return false;
        }
        try {
            // The message object is the user phone id; anything else throws ClassCastException,
            // which is caught and yields false.
            String userId = (String) msg;
            Bundle bundle = rebootBundles.get(userId);
            Log.info("RebootHelper", "doCheckReboot --- status " + bundle.getInt("status"));
            long maxTrial = bundle.getLong("maxTrialTime", 0L);
            // Example: maxTrialTime 1,000,000 and now 1,270,000 gives 270,000 ms, below the
            // 300,000 ms limit, so checking continues.
            long spendTime = System.currentTimeMillis() - maxTrial;
            Log.info("RebootHelper", "doCheckReboot spentTime " + spendTime);
            String ip = SpUtils.getIP(userId);
            // Without an IP the device cannot be reached: report NONE and stop tracking it.
            if (TextUtils.isEmpty(ip)) {
                //Not found the ip
                sendRebootProgress(userId, RebootState.NONE.status, spendTime);
                releaseEntry(userId);
                return false;
            }
            // 5 * 60 * 1000 = 300,000 ms since the window started.
            if (spendTime > 5 * 60 * 1000L) {
                //最大重试时间 5 分钟
                Log.info("RebootHelper", "reboot timeout return failure ");
                sendRebootProgress(userId, RebootState.FAILURE.status, spendTime);
                releaseEntry(userId);
                return false;
            }
            // A running screenshot socket for this id counts as the device being back up.
            boolean isOnline = CloudAppClientInternal.isScreenshotSocketRunning(userId);
            if (isOnline) {
                //在线则结束。不再轮询了
                sendRebootProgress(userId, RebootState.FINISH.status, spendTime);
                releaseEntry(userId);
            } else {
                //继续发起重试
                sendRebootProgress(userId, RebootState.REBOOTING.status, spendTime);
                // Each retry reconnects screenshot sockets for every known phone with the saved
                // token, because no id list is passed.
                Bundle connectBundle = new Bundle();
                connectBundle.putString("accessToken", bundle.getString("token"));
                startScreenshotConnect(connectBundle);
                //5 s 之后再去检查
                Message message = handler.obtainMessage(5001);
                message.what = 5001;
                message.obj = userId;
                handler.sendMessageDelayed(message, 5 * 1000L);
            }
            // True means the reboot either finished or another check was scheduled.
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds one request with a fresh random "userId", the token, compressRatio defaulting to 1
     * and quality to 100 when not positive, and, for each id, its IP, port, box id and a
     * screenshot path ending in "/screenshots/<id>.png" under external Documents.
     */
    private void connectDevices(List<String> userPhoneIds, String token, double compressRatio, int quality) throws JSONException {
        Log.info("RebootHelper", "detectConnectWs "+userPhoneIds+", internal "+internalSeconds);
        String path = null;
        if (ContextProvider.getContext() != null){
            path = ContextProvider.getContext()
                    .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/screenshots";
        }
        JSONObject obj = new JSONObject();
        obj.put("userId", UUID.randomUUID().toString());
        obj.put("token", token);
        obj.put("compressRatio", compressRatio <= 0 ? 1 : compressRatio);
        obj.put("quality", quality <= 0 ? 100 : quality);
        JSONArray array = new JSONArray();
        for (String userPhoneId: userPhoneIds) {
            JSONObject entry = new JSONObject();
            entry.put("userPhoneId", userPhoneId);
            entry.put("screenshotPath", path + "/" +userPhoneId+".png");
            entry.put("address", SpUtils.getIP(userPhoneId));
            entry.put("aport", SpUtils.getPort(userPhoneId));
            entry.put("deviceId", SpUtils.getBoxId(userPhoneId));
            array.put(entry);
        }
        obj.put("devices", array);
        // the token is left out of the log
        Log.info("RebootHelper", "detectConnectWs "+array.toString());
        CloudAppClient.connectDevices(obj, internalSeconds);
    }

    public void startScreenshotConnect(Bundle bundle, List<String> userPhoneIds) {
        Log.info("RebootHelper", "startWsScreenshotConnect begin ");
        // A null bundle or missing "accessToken" gives an empty token, and compressRatio and
        // quality stay 0, so connectDevices uses its defaults.
        String token = !Utils.isEmptyValue(bundle, "accessToken") ?
                bundle.getString("accessToken") : "";
        double compressRatio = 0;
        int quality = 0;
        if (bundle != null){
            compressRatio = bundle.getDouble("compressRatio");
            quality = bundle.getInt("quality");
        }
        synchronized (lock) {
            Map<String, String> ipMap = SpUtils.getUserPhoneInfoMap();
            Log.info("RebootHelper", "startWsScreenshotConnect localIps is null ? "+(ipMap == null));
            if (ipMap != null && ipMap.size() > 0) {
                List<String> userIds = new ArrayList<>(ipMap.size());
                for (Map.Entry<String, String> entry: ipMap.entrySet()) {
                    // Map values are the user phone ids; the keys are not used here.
                    String userId = entry.getValue();
                    if (TextUtils.isEmpty(userId)){
                        continue;
                    }
                    // A null or empty filter list keeps every id; otherwise only listed ids are
                    // connected.
                    if (userPhoneIds != null && userPhoneIds.size() > 0){
                        if (!userPhoneIds.contains(userId)){
                            Log.info("RebootHelper", "startWsScreenshotConnect Not found the userPhoneId in specify device list "+userId);
                            continue;
                        }
                    }
                    userIds.add(userId);
                }
                Log.info("RebootHelper", "startWsScreenshotConnect "+userIds.size());
                // Nothing is sent when no id survives the filter.
                if (userIds.size() > 0) {
                    try {
                        connectDevices(userIds, token, compressRatio, quality);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 收到启动结果，再次反馈前端，开机成功。
     */
    public void onLaunchResult(Bundle bundle) {
        if (bundle == null){
            return;
        }
        String userPhoneId = bundle.getString("userPhoneId");
        Log.info("RebootHelper", " onLaunchResult BEGIN  "+userPhoneId);
        if (TextUtils.isEmpty(userPhoneId)){
            return;
        }
        // Only ids with a tracked reboot are reported.
        if (rebootBundles == null || !rebootBundles.containsKey(userPhoneId)){
            return;
        }
        long spendTime = 0;
        try {
            Bundle last = rebootBundles.get(userPhoneId);
            Log.info("RebootHelper", "onLaunchResult --- status " + last.getInt("status"));
            long maxTrial = last.getLong("maxTrialTime", 0L);
            spendTime = System.currentTimeMillis() - maxTrial;
            Log.info("RebootHelper", "onLaunchResult FINISH spentTime " + spendTime);
        }catch (Exception e){
            e.printStackTrace();
        }
        // FINISH is reported even if reading the elapsed time failed (costTime 0); updateStatus
        // then removes the entry.
        sendRebootProgress(userPhoneId, RebootState.FINISH.status, spendTime);
    }
    
    /**
     * With a null src the result is returned untouched (a new empty Bundle if result was null);
     * otherwise the time is stamped now and "accessToken" is saved as "token".
     */
    private Bundle fillRebootBundle(Bundle src, Bundle result, int status){
        if (result == null){
            result = new Bundle();
        }
        if (src != null){
            result.putString("token", src.getString("accessToken"));
            result.putString("userPhoneId", src.getString("userPhoneId"));
            result.putLong("maxTrialTime", System.currentTimeMillis());
            result.putInt("status", status);
        }
        return result;
    }

    /**
     * The message text follows the status; REBOOTING and any unknown value use the rebooting text.
     * costTime is whole seconds, so 270,000 ms becomes 270. The message is sent even if building
     * the JSON threw part way.
     */
    private void sendRebootProgress(String userId, int status, long spendTime){
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "reboot_progress");
            obj.putOpt("status", status);
            obj.putOpt("userPhoneId", userId);
            if (status == RebootState.READY.status){
                obj.putOpt("message", ContextProvider.getContext().getString(R.string.streamsdk_ui_prepar_reboot));
            }else if (status == RebootState.FINISH.status){
                obj.putOpt("message", ContextProvider.getContext().getString(R.string.streamsdk_ui_reboot_complete));
            }else if (status == RebootState.FAILURE.status){
                obj.putOpt("message", ContextProvider.getContext().getString(R.string.streamsdk_ui_reboot_failed));
            }else if (status == RebootState.NONE.status){
                obj.putOpt("message", ContextProvider.getContext().getString(R.string.streamsdk_ui_not_start_phone));
            } else {
                obj.putOpt("message", ContextProvider.getContext().getString(R.string.streamsdk_ui_rebooting));
            }
            obj.putOpt("timestamp", System.currentTimeMillis());
            obj.putOpt("costTime", (spendTime / 1000L));
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.info("RebootHelper", " callback " + obj.toString());
        CloudAppClientInternal.sendExtMessage(obj.toString());
        updateStatus(userId, status);
    }

    private void updateStatus(String userId, int status){
        Bundle currentBundle = rebootBundles.get(userId);
        if (currentBundle != null){
            // MAX_VALUE marks a bundle with no stored status yet.
            int lastStatus = currentBundle.getInt("status", Integer.MAX_VALUE);
            Log.info("RebootHelper", "lastStatus " + lastStatus);
            // Repeats of the same status are skipped, so every 5 s REBOOTING report does not
            // rewrite the cache; READY and a first status are always written.
            if (status == lastStatus && (lastStatus != RebootState.READY.status &&
                    lastStatus != Integer.MAX_VALUE)){
                Log.info("RebootHelper", "same the status ...");
                return;
            }
            // FINISH removes the entry before writing, so the cached map no longer holds this
            // device.
            if (status == RebootState.FINISH.status){
                releaseEntry(userId);
            }
            Log.info("RebootHelper", "updateCache writeToCache ..." + status);
            currentBundle.putInt("status", status);
            writeToCache();
        }
    }

    /**
     * Writes the whole map, replacing the stored copy.
     */
    private void writeToCache(){
        BundleCache.getInstance().write(preferences, cacheKey, rebootBundles);
    }

    /**
     * True only for READY or REBOOTING; FAILURE, FINISH, NONE, unknown ids and a null map give
     * false.
     */
    public boolean isDeviceRebooting(String userPhoneId){
        try {
            if (!TextUtils.isEmpty(userPhoneId) && rebootBundles != null) {
                Bundle currentBundle = rebootBundles.get(userPhoneId);
                if (currentBundle != null) {
                    int lastStatus = currentBundle.getInt("status", Integer.MIN_VALUE);
                    Log.info("RebootHelper", "isDeviceRebooting status " + lastStatus);
                    if (lastStatus == RebootState.READY.status || lastStatus == RebootState.REBOOTING.status) {
                        Log.info("RebootHelper", "isDeviceRebooting return  ");
                        return true;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * These ints are what gets persisted and sent to the front end, so changing them breaks cached
     * entries and the reported statuses.
     */
    public static enum RebootState{
        READY(-1), REBOOTING(0), FINISH(1), FAILURE(2), NONE(3);
        public int status;

        RebootState(int status) {
            this.status = status;
        }
    }
}
