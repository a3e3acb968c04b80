/*
 * Keeps a client token alive by renewing it on a randomized timer that runs on a main-thread
 * Handler. start stores new minute bounds, picks a delay in that range and posts message 0xff00.
 * Handling that message renews the token for the current play request and calls start again with
 * the stored bounds, so the cycle repeats until cancel clears the queue.
 */
package com.zallevan.client.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zallevan.client.api.dispatch.HttpApiDispatch;
import com.zallevan.client.request.PlayRequest;
import com.cylara.utils.Log;

import java.security.SecureRandom;

public class RenewalTokenHandler {
    public static int minInterval = 45;
    public static int maxInterval = 60;

    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0xff00: {
                    // 续期连接
                    HttpApiDispatch.renewalClientToken(PlayRequest.getCurrent().getBundle());
                    // Passing the stored bounds leaves them unchanged, so each renewal simply
                    // schedules the next one.
                    start(getMinInterval(), getMaxInterval());
                }
                break;
            }
        }

    };

    public static void start(int min, int max) {

        // Non-positive arguments are ignored and the previous bound stays.
        if (minInterval != min && min > 0) {
            minInterval = min;
        }

        if (maxInterval != max && max > 0) {
            maxInterval = max;
        }
        Log.info("RenewalTokenHandler", String.format("***** start  min is %s  max is %s  ******", minInterval, maxInterval));

        int nextInterval = randomInterval();
        Log.info("RenewalTokenHandler", String.format("***** start  nextInterval  %s ******", nextInterval));

        // Dropping any pending renewal keeps at most one scheduled. The interval is in minutes, so
        // 50 becomes 3,000,000 ms.
        handler.removeMessages(0xff00);
        handler.sendEmptyMessageDelayed(0xff00, nextInterval * 60 * 1000);
    }

    public static void cancel() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static int getMinInterval() {
        return minInterval;
    }

    public static int getMaxInterval() {
        return maxInterval;
    }

    public static int randomInterval() {
        // With bounds 45 and 60, nextInt(16) gives 0..15, so the result lies in 45..60 inclusive.
        // A max below min makes nextInt throw IllegalArgumentException.
        SecureRandom random = new SecureRandom();
        // 生成指定范围内的随机整数（包含边界）
        // 公式：(max - min + 1) + min
        return random.nextInt(maxInterval - minInterval + 1) + minInterval;
    }



}
