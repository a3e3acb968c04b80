/*
 * Decides per user whether playback should move from the PLAYER_RTSA type to PLAYER_ACS after
 * repeated RTSA failures, and persists that decision in SharedPreferences. onRtsaError classifies
 * an error, stores a record of the retry count and switch time under the user's id, and returns a
 * code for the retry flow. doTerminateRetryPrefer turns those codes into a player type. At the
 * next launch, onLaunchCheck reads the record to keep PLAYER_ACS inside the time window, or to
 * fall back to RTSA once the window has passed. init must run first to load the records and set
 * the preferences used for saving.
 */
package com.zallevan.client.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.zallevan.client.cache.CacheManager;
import com.zallevan.client.cache.SpCache;
import com.zallevan.client.launch.LaunchContext;
import com.zallevan.client.request.PlayRequest;
import com.zallevan.client.trace.EventTracer;
import com.cylara.acsdk.adapter.AcsPlayer;
import com.cylara.utils.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Rtsa2StreamHelper {
    private final static String TAG = "Rtsa2StreamHelper";
    /**
     * Keyed by userPhoneId, or by userId when that is empty. Each Bundle holds an int "count" and
     * a "changeTime" string of epoch milliseconds, which is "0" when no switch was made. The field
     * is static, so all instances share it.
     */
    public static Map<String, Bundle> records;
    public static SharedPreferences prefs;
    public boolean enabled = true;
    public int maxCount = 1;
    /**
     * The default window is 30 minutes, 1,800,000 ms; setParams replaces it.
     */
    public int maxTimeOutMs = 30 * 60 * 1000;

    public Rtsa2StreamHelper() {
    }

    /**
     * The nested holder defers building the instance until getInstance first runs, and class
     * initialization guarantees a single instance.
     */
    public static class Holder {
        public static final Rtsa2StreamHelper INSTANCE = new Rtsa2StreamHelper();

        public static Rtsa2StreamHelper get() {
            return INSTANCE;
        }
    }

    public void setParams(boolean enable, int maxOnErr, int maxTimeOutInMinute) {
        this.enabled = enable;
        this.maxCount = maxOnErr;
        // Converts minutes to milliseconds: 30 gives 1,800,000.
        this.maxTimeOutMs = maxTimeOutInMinute * 60 * 1000;
        EventTracer.getInstance().traceStep(LaunchContext.getInstance().getBundle(), "setParams"
                , String.format(" 设置参数值: " + enabled + maxCount + maxTimeOutMs));
    }

    public static Rtsa2StreamHelper getInstance() {
        return Holder.get();
    }

    public void init(Context context) {
        Log.info(TAG, "---- init ------ ");
        try {
            // Failures here are only printed and leave records null, which every reader treats as
            // having no records.
            prefs = context.getSharedPreferences(context.getPackageName() + "_rtsa2stream", Context.MODE_PRIVATE);
            records = SpCache.getInstance().readMap(prefs, "SpRtsa2Stream");
            printRecords();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void release() {

    }

    public void onLaunchCheck(Bundle bundle) {
        try {
            if (!enabled) {
                EventTracer.getInstance().traceStep(bundle, "onLaunchCheckRtsa2Stream", "未启用 Rtsa2Stream 切换功能 ");
                Log.info(TAG, "onLaunchCheckRtsa2Stream disable return ");
                return;
            }
            String userPhoneId = bundle.getString("userPhoneId");
            if (TextUtils.isEmpty(userPhoneId)) {
                userPhoneId = bundle.getString("userId");
            }
            if (TextUtils.isEmpty(userPhoneId) || !enabled) {
                Log.info(TAG, "onLaunchCheckRtsa2Stream not to do sth ");
                return;
            }
            // 有效的记录 并且在30分钟内 设置 PlayerType 为stream, 否则为rtsa
            if (isTimeoutRecord(userPhoneId)) {
                // Expired case: isTimeoutRecord has already deleted the record, so the cached
                // launch data is invalidated and PLAYER_RTSA is forced. A live switch keeps
                // PLAYER_ACS, and any other state leaves the current type.
                CacheManager.getInstance().invalidate(bundle);
                PlayRequest.setPlayerType(PlayerTypeConstants.PLAYER_RTSA);

                EventTracer.getInstance().traceStep(bundle, "onLaunchCheckRtsa2Stream",
                        "上一次rtsa2stream切换已超过30分钟, 重新切回rtsa");
                Log.info(TAG, "setPlayerType PLAYER_RTSA ");
            } else if (hasRtsaErrTransferRecord(userPhoneId)) {
                Log.info(TAG, "onLaunchCheckRtsa2Stream with boxstream " + userPhoneId);
                // 进行boxstream 的转推
                PlayRequest.setPlayerType(PlayerType.PLAYER_ACS);
                Log.info(TAG, "setPlayerType PLAYER_ACS ");
                EventTracer.getInstance().traceStep(bundle, "onLaunchCheckRtsa2Stream",
                        "上一次rtsa2stream切换未超过30分钟, 继续走boxstream");
            } else {
                Log.info(TAG, "setPlayerType use default is " + PlayRequest.getPlayerType());

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private boolean hasRtsaErrTransferRecord(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        if (records == null) {
            return false;
        }
        if (records.size() == 0) {
            return false;
        }
        if (!records.containsKey(userId)) {
            return false;
        }
        Bundle bundle = records.get(userId);
        if (bundle == null) {
            return false;
        }
        // A missing count reads as -1 and fails the count > 0 check below.
        int count = bundle.getInt("count", -1);
        String changeTime = bundle.getString("changeTime");
        if (TextUtils.isEmpty(changeTime)) {
            return false;
        }
        // A non-numeric time throws NumberFormatException, which onLaunchCheck catches, leaving
        // the player type as it was.
        long entryTime = Long.parseLong(changeTime);
        if (count > 0) {
            long leftTime = System.currentTimeMillis() - entryTime;
            Log.info(TAG, "isHasRtsaErrTransferRecord leftTime " + leftTime);
            // With maxCount 1, a record of count 2 written 10 minutes ago in a 30-minute window
            // gives true. The "0" time written for low counts lies far in the past, and its count
            // does not exceed maxCount anyway.
            return count > maxCount && leftTime < maxTimeOutMs;
        }
        return false;
    }


    /**
     * Maps the previous and next terminate codes to the code that should drive the retry, setting
     * PLAYER_ACS wherever the stream path is chosen.
     */
    public int doTerminateRetryPrefer(int lastTerminateType, int nextTerminateType) {
        Log.error(TAG, " ------ action RETRY -----" + lastTerminateType + ", " + nextTerminateType);
        if (nextTerminateType == 5021303) {
            // 设置为 stream 类型
            PlayRequest.setPlayerType(PlayerType.PLAYER_ACS);
            Log.info(TAG, " doTerminateRetryPrefer rtsa2stream 1 setPlayerType player_acs ");

            return nextTerminateType;
        } else if (lastTerminateType == 5021303 && nextTerminateType == 5021304) {
            // A 5021304 that follows 5021303 keeps the switch. The player type is set again, the
            // retry count restarts under 5021303, and that earlier code is returned. Any other
            // pair returns nextTerminateType unchanged.
            PlayRequest.setPlayerType(PlayerType.PLAYER_ACS);
            Log.info(TAG, " doTerminateRetryPrefer rtsa2stream 2 setPlayerType player_acs ");
            RetryHelper.getInstance().updateLastRetryCode(5021303);

            return lastTerminateType;
        }
        return nextTerminateType;
    }


    private void removeRecord(String userId) {
        if (records == null) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Each removal is written back at once, so the stored map mirrors the in-memory one.
        if (records.containsKey(userId)) {
            records.remove(userId);
            SpCache.getInstance().saveMap(prefs, "SpRtsa2Stream", records);
        }
    }

    private boolean isTimeoutRecord(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        Bundle record = findRecord(userId);
        if (record == null) {
            return false;
        }
        // Unlike hasRtsaErrTransferRecord, a missing count reads as 0 here.
        int count = record.getInt("count");
        String value = record.getString("changeTime");
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        long entryTime = Long.parseLong(value);
        long leftTime = System.currentTimeMillis() - entryTime;
        Log.info(TAG, "check entryTime = " + entryTime + ", leftTime " + leftTime + ", MAX_TIME_OUT_IN_STREAM " + maxTimeOutMs + ", count = " + count);
        // 超时且次数超过上限时删除记录
        if (leftTime > maxTimeOutMs && count > maxCount) {
            // With maxCount 1 and a 30-minute window, a count of 2 written 31 minutes ago is
            // removed and reported as expired. A count of 1 is never treated as expired.
            removeRecord(userId);
            return true;
        }
        return false;

    }

    /**
     * Scans the entries and compares keys with equals, which gives the same result as records.get
     * for a non-empty id.
     */
    private Bundle findRecord(String userId) {
        if (records != null && !TextUtils.isEmpty(userId)) {
            for (Map.Entry<String, Bundle> entry : records.entrySet()) {
                if (userId.equals((String) entry.getKey())) {
                    return entry.getValue();
                }
            }
        }

        return null;
    }

    private void printRecords() {
        if (records != null) {
            if (records.size() > 0) {
                for (Map.Entry<String, Bundle> entry : records.entrySet()) {
                    String key = entry.getKey();
                    Bundle bundle = entry.getValue();
                    if (bundle != null) {
                        Log.info(TAG, "===> print key " + key + ",  count " + bundle.getInt("count") + ", " + bundle.getString("changeTime"));
                    }
                }
            }
        }
    }

    private void writeData(String userId, Bundle bundle) {
        Log.info(TAG, "writeDataToSp  userPhoneId " + userId + ", " + bundle.toString());
        if (records == null) {
            // Created lazily when init loaded nothing. The map created here rejects null keys and
            // values.
            records = new ConcurrentHashMap<>();
        }
        records.put(userId, bundle);
        SpCache.getInstance().saveMap(prefs, "SpRtsa2Stream", records);
    }

    /**
     * Codes 6 and -998 count only when the message text contains RTSA, and -989 counts on its own.
     * Every other code is not an RTSA error.
     */
    private boolean isRtsaError(int errorCode, AcsPlayer.AcsArgs msg) {
        // 错误码 6 或 -998 时需要消息中含有 RTSA
        if (errorCode == 6 || errorCode == -998) {
            String msgStr = msg.msg;
            Log.info(TAG, "args.msg  " + msgStr);
            if (!TextUtils.isEmpty(msgStr) && msgStr.contains("RTSA")) {
                return true;
            }
        }
        if (errorCode == -989) {
            return true;
        }
        return false;
    }

    /**
     * Returns 5021303 once the retry count has passed maxCount and 5021304 for an earlier RTSA
     * error. It returns -1 when the feature is disabled, when no user id is found, for other
     * errors, or on any exception. Both coded results persist the record and invalidate the cached
     * launch data.
     */
    public int onRtsaError(int errorCode, AcsPlayer.AcsArgs msg) {

        try {
            if (!enabled) {
                EventTracer.getInstance().traceMessage(LaunchContext.getInstance().getBundle(), "未启用 Rtsa2Stream 切换功能 ");
                return -1;
            }
            if (isRtsaError(errorCode, msg)) {
                Log.info(TAG, "onRtsaError begin ");
                Bundle bundle = LaunchContext.getInstance().getBundle();
                Log.info(TAG, " onRtsaError " + bundle.toString());
                String userPhoneId = bundle.getString("userPhoneId");
                Log.info(TAG, "userPhoneId " + userPhoneId);
                if (TextUtils.isEmpty(userPhoneId)) {
                    userPhoneId = bundle.getString("userId");
                    if (TextUtils.isEmpty(userPhoneId)) {
                        return -1;
                    }
                }
                // An existing record is updated in place; otherwise a new Bundle is filled in and
                // stored.
                Bundle record = records != null && records.size() > 0 ? records.get(userPhoneId) : null;
                if (record == null) {
                    Log.info(TAG, " first crate ");
                    record = new Bundle();
                } else {
                    Log.info(TAG, " get last count " + record.getInt("count"));
                }
                // The stored count comes from RetryHelper's retry count, not from the previous
                // record's count.
                int count = RetryHelper.getInstance().getRetryCount();
                Log.info(TAG, "onRtsaError count " + count + ", getRetryCount = "
                        + RetryHelper.getInstance().getRetryCount());
                // With maxCount 1, counts 0 and 1 return 5021304, while a count of 2 stamps the
                // current time and returns 5021303. updateLastRetryCode then restarts the retry
                // count for the stream attempt.
                if (count > maxCount) {
                    Log.info(TAG, "onRtsaError isTransfering " + RetryHelper.getInstance().isRetrying());
                    record.putString("changeTime", String.valueOf(System.currentTimeMillis()));
                    record.putInt("count", count);
                    writeData(userPhoneId, record);
                    CacheManager.getInstance().invalidate(bundle);
                    RetryHelper.getInstance().updateLastRetryCode(5021303);
                    Log.info(TAG, " onRtsaError notify ERR_CODE_RTSA2STREAM ");
                    EventTracer.getInstance().traceMessage(bundle, String
                            .format("RtsaError 发生次数 (%s 次), 自动切换 BoxStream ", "" + count));
                    return 5021303;
                } else {
                    record.putInt("count", count);
                    // A time of 0 lies far outside the default window, so this record can at most
                    // be taken as expired, never as an active switch.
                    record.putString("changeTime", String.valueOf(0));
                    writeData(userPhoneId, record);
                    EventTracer.getInstance().traceMessage(bundle, String
                            .format("RtsaError (%s, %s) 发生次数 (%s 次)", "" + errorCode, msg.msg, "" + count));
                    CacheManager.getInstance().invalidate(bundle);
                    Log.info(TAG, " onRtsaError notify ERR_CODE_RTSA_AUTO_RETRY ");

                    return 5021304;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return -1;
    }
}
