/*
 * Tracks reconnection state for playback in a process-wide singleton. markErrorCode records the
 * first error code after a reset. retryOnTerminate waits briefly for onTerminate and then hands
 * that code to doRetry. doRetry counts the attempt, asks PlayerController to schedule the retry
 * and sets the retrying flag, so later calls are ignored until the flag is cleared, as reset does.
 * hasRetryChance compares the count with the configured maximum, and setInBackground replays an
 * error code that was deferred while the app was in the background.
 */
package com.zallevan.client.player;

import com.zallevan.client.config.SdkInitConfig;
import com.zallevan.client.launch.LaunchContext;
import com.zallevan.client.request.PlayRequest;
import com.zallevan.client.trace.ElkCpcStreamTracer;
import com.cylara.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class RetryHelper {
    private final static String TAG = "RetryHelper";


    /**
     * Membership list consulted by isRetryErrorCode; contains compares boxed values, so order and
     * duplicates do not matter.
     */
    public static final List<Integer> RETRY_ERROR_CODES = new ArrayList<Integer>() {{
        add(5021103);
        add(5021104);
        add(5021014);
        add(5021107);
        add(5021108);
        add(2);
        add(-995);
        add(-994);
        add(60110014);
        add(1014);
        add(5021303);
        add(5021304);
        add(5021302);
        add(5021301);
        add(5021005);
    }};

    /**
     * Holds the code being retried. It is -1 after reset, meaning none, while a fresh instance
     * starts at 0.
     */
    public int lastRetryCode;
    public AtomicInteger retryCount = new AtomicInteger(0);
    public int errorCode;
    public String errorMessage;
    public boolean terminated;

    public AtomicBoolean retrying = new AtomicBoolean(false);
    public int errCodeNeedRetryOnResume;
    public boolean inBackground;

    public static volatile RetryHelper instance;

    /**
     * Double-checked locking on the volatile field, so getInstance creates at most one instance
     * even when it is first called concurrently.
     */
    public static RetryHelper getInstance() {
        RetryHelper localRef = instance;
        if (localRef == null) {
            synchronized (RetryHelper.class) {
                localRef = instance;
                if (localRef == null) {
                    instance = localRef = new RetryHelper();
                }
            }
        }
        return localRef;
    }

    public int getLastRetryCode() {
        return lastRetryCode;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getRetryCount() {
        return retryCount.get();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isRetrying() {
        boolean retry = retrying.get();
        Log.info(TAG, "=======isRetrying======" + retry);
        return retry;
    }

    public void onTerminate() {
        Log.info(TAG, "-- onTerminate ---");
        terminated = true;
    }

    public void resetOnTerminate() {
        Log.info(TAG, "-- resetOnTerminate ---");
        terminated = false;
        inBackground = false;
    }

    /**
     * Returns the helper to its initial retry state. markErrorCode records a new code only after
     * this has set lastRetryCode to -1.
     */
    public synchronized void reset() {
        Log.info(TAG, " ====reset==== ");
        this.lastRetryCode = -1;
        this.retryCount.set(0);
        setRetryState(false);
        resetOnTerminate();
        if (LaunchContext.getInstance().getBundle() != null) {
            LaunchContext.getInstance().getBundle().putBoolean("enableRetryGoAppApply", false);
        }
    }

    public void markErrorCode(int errCode, String errMessage) {
        errorCode = errCode;
        errorMessage = errMessage;
        resetOnTerminate();
        Log.info(TAG, " markErrorCode " + errCode);
        // Only the first real error after a reset is kept, and an errCode of -1 is ignored, so
        // later errors from the same failure do not replace the code that retryOnTerminate will
        // retry.
        if (-1 == lastRetryCode && -1 != errCode) {
            Log.info(TAG, "markErrorCode errCode is " + errCode);
            lastRetryCode = errCode;
        } else {
            Log.info(TAG, "mLastRetryCode errCode is " + lastRetryCode + " current is " + errCode + " no handle");
        }
    }
    /**
     * do retry before terminate and after terminate
     *
     */
    public void retryOnTerminate() {
        // Codes in the list below retry at once with a 500 ms scheduling delay. Every other code
        // first polls every 500 ms, for up to about three seconds, for onTerminate, then retries
        // with no delay. For example, if onTerminate runs at 1.2 s, the check at about 1.5 s ends
        // the loop.
        long startTime = System.currentTimeMillis();
        long sleepTime = 500;
        // 不等待 terminate 直接重试的情况
        if (lastRetryCode == 5021002
                || lastRetryCode == 5021303
                || lastRetryCode == 5021304
                || lastRetryCode == 5021302
                || lastRetryCode == 5021301
                || lastRetryCode == 5021014
                || lastRetryCode == 5021107
        ) {
            // do nothing
        } else {
            // 先等待主动调用terminate
            Log.info(TAG, " prefer for  check onTerminate ...");
            // 最大等待三秒钟
            while (!terminated && (System.currentTimeMillis() - startTime < 3000)) {
                try {
                    // No lock is held while waiting, so reset() and doRetry() from other threads
                    // are not blocked. An interrupt aborts without scheduling any retry.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            Log.info(TAG, "go retry ...");
            sleepTime = 0;
        }
        // A reset() during the wait leaves -1, and there is nothing left to retry.
        if (-1 != lastRetryCode) {
            RetryHelper.getInstance().doRetry(lastRetryCode, sleepTime);
        }
    }

    public void updateLastRetryCode(int errorCode) {
        Log.info(TAG, " updateLastRetryCode " + errorCode);
        // Restarting the count gives the new code a full retry budget; Rtsa2StreamHelper relies on
        // this when switching to 5021303.
        this.retryCount.set(0);
        this.lastRetryCode = errorCode;
    }

    public void setRetryState(boolean state) {
        Log.info(TAG, " ===setRetryState=== " + state);
        retrying.set(state);
    }

    /**
     * 收到新的需要重连的码把旧的错误码取消
     */
    public void setErrCodeNeedRetryOnResume(int code){
        Log.info(TAG, " setErrCodeNeedRetryOnResume " + code);
        this.errCodeNeedRetryOnResume = code;
    }

    /**
     * Synchronized so that the check of the retrying flag and the increment of the count happen as
     * one step. While the flag is set, any further call is dropped, so one failure yields one
     * scheduled retry.
     */
    public synchronized void doRetry(int currentCode, long delay) {
        if (isRetrying()) {
            Log.info(TAG, String.format("retrying  last retry errCode is %s and current retry errCode is %s", lastRetryCode, currentCode));
            return;
        }
        int count = retryCount.get() + 1;
        Log.info(TAG, String.format("retrying  last retry errCode is %s and current retry errCode is %s count is %s", lastRetryCode, currentCode, count));
        // 置为重试中
        this.retryCount.set(count);
        this.lastRetryCode = currentCode;
        PlayerController.getInstance().scheduleRetry(currentCode, delay);
        setRetryState(true);
        ElkCpcStreamTracer.getInstance().trace(ElkCpcStreamTracer.StreamingSteps.RETRY, PlayRequest.getCurrent().getBundle()
                , currentCode, errorMessage, this.retryCount.get());
    }

    public boolean hasRetryChance() {
        Log.info(TAG, "retry count is  " + retryCount.get() + ", maxCount is " + SdkInitConfig.getConfigItem().retryConnectionMaxCount);
        // When hasChance is true the second branch is true as well, so the result equals
        // hasChance. For example, with a maximum of 3, counts 0 to 2 allow a retry and 3 does not.
        boolean hasChance = getRetryCount() < SdkInitConfig.getConfigItem().retryConnectionMaxCount;
        if (!hasChance) {
            return hasChance;
        } else {
            return hasChance || isRetrying();
        }
    }

    public boolean isRetryErrorCode(int errCode) {
        return RETRY_ERROR_CODES.contains(errCode);
    }

    public void setInBackground(boolean background) {
        Log.info(TAG, " setInBackground " + background);
        // 重连流程放到 onResume
        if(!background && errCodeNeedRetryOnResume >0){
            Log.info(TAG, " ------- do retry onResume ------ ");
            doRetry(errCodeNeedRetryOnResume, 0);
            errCodeNeedRetryOnResume = 0;
        }
        this.inBackground = background;
    }
}
