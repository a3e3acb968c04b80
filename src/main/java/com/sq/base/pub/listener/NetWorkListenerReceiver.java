/*
 * One shared receiver tracks connectivity and passes network changes on to registered listeners.
 * registerChangeListener stores a listener and registers the receiver once, through the
 * application context. register also records the current network type. onReceive logs the new type
 * and, only when it differs from lastNetworkType, calls onDisconnected for NETWORK_NO, or
 * onConnected with the type, on every listener. Wi-Fi state broadcasts are only logged.
 */
package com.sq.base.pub.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.sq.base.pub.Log;
import com.sq.base.pub.NetWorkUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 网络状态变化监听器
 */

public class NetWorkListenerReceiver extends BroadcastReceiver {

    /**
     * Log tag passed to every Log call, which adds the "cp-" prefix.
     */
    public static String TAG = "NetWorkListenerReceiver";

    /**
     * 当前网络状态
     */
    public NetWorkUtil.NetworkType lastNetworkType;

    /**
     * Set true by register and never reset in this class, so later register calls do nothing.
     */
    public boolean registered;

    /**
     * A HashSet, so each listener is notified at most once per change, in unspecified order.
     */
    public Set<NetWorkUtil.OnNetworkStatusChangedListener> listeners = new HashSet<>();

    /**
     * The JVM creates INSTANCE when InstanceHolder is first initialized, which happens on the
     * first call here.
     */
    public static NetWorkListenerReceiver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            //网络变化
            NetWorkUtil.NetworkType networkType = NetWorkUtil.getNetworkType(context);
            switch (networkType) {
                case NETWORK_ETHERNET:
                    Log.info(TAG, "以太网");
                    break;
                case NETWORK_WIFI:
                    Log.info(TAG, "WIFI网络");
                    break;
                case NETWORK_4G:
                    Log.info(TAG, "4G网络");
                    break;
                case NETWORK_3G:
                    Log.info(TAG, "3G网络");
                    break;
                case NETWORK_2G:
                    Log.info(TAG, "2G网络");
                    break;
                case NETWORK_UNKNOWN:
                    Log.info(TAG, "未知网络");
                    break;
                case NETWORK_NO:
                    Log.info(TAG, "NO网络");
                    break;
            }
            // Broadcasts with an unchanged type are dropped. For example, WIFI to WIFI notifies
            // nobody, while WIFI to NETWORK_4G calls onConnected(NETWORK_4G) on each listener.
            if (lastNetworkType != networkType) {
                lastNetworkType = networkType;
                if (networkType == NetWorkUtil.NetworkType.NETWORK_NO) {
                    for (NetWorkUtil.OnNetworkStatusChangedListener listener : listeners) {
                        Log.debug(TAG, "onDisconnected " + listener);
                        listener.onDisconnected();
                    }
                } else {
                    for (NetWorkUtil.OnNetworkStatusChangedListener listener: listeners) {
                        Log.debug(TAG, "onConnected " + listener);
                        listener.onConnected(networkType);
                    }
                }
            }
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action) ||
                WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            // The value is -1 when the intent has no EXTRA_WIFI_STATE; -1 falls to default and is
            // only logged above.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            Log.info(TAG, "wifiState changed -->:" + wifiState);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLING:
                    Log.info(TAG, "wifiState:" + "WIFI_STATE_DISABLING");
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    Log.info(TAG, "wifiState:" + "WIFI_STATE_DISABLED");
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    Log.info(TAG, "wifiState:" + "WIFI_STATE_ENABLING");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    Log.info(TAG, "wifiState:" + "WIFI_STATE_ENABLED");
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    Log.info(TAG, "wifiState:" + "WIFI_STATE_UNKNOWN");
                    break;
                default:
                    break;
            }
        } else {
            Log.info(TAG, "网络未连接或者访问异常");
        }
    }

    /**
     * Null and duplicate listeners return early. Otherwise the listener is stored and the receiver
     * is registered with the application context, which outlives the caller's Activity.
     */
    public void registerChangeListener(Context context, NetWorkUtil.OnNetworkStatusChangedListener listener) {
        if (listener == null) { return; }

        if (listeners.contains(listener)) {
            Log.debug(TAG, "ignore registerChangeListener: " + listener + " has already registered");
            return;
        }

        listeners.add(listener);
        register(context.getApplicationContext());
    }

    /**
     * Only the listener set changes; the receiver stays registered and keeps updating
     * lastNetworkType.
     */
    public void unregisterChangeListener(NetWorkUtil.OnNetworkStatusChangedListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void register(Context context) {
        // 避免注册多个receiver
        if (!registered && context != null) {
            IntentFilter wifiFilter = new IntentFilter();
            wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            wifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Because this seeds the current type, a broadcast right after registration that
            // reports the same type notifies no listener.
            InstanceHolder.INSTANCE.lastNetworkType = NetWorkUtil.getNetworkType(context);
            IntentFilter connectionFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // Android8.0及以上注册时传入flag
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Both branches register the singleton rather than this, using the filter that
                // holds all three actions.
                context.registerReceiver(InstanceHolder.INSTANCE, wifiFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(InstanceHolder.INSTANCE, wifiFilter);
            }

            registered = true;
        }
    }

    public static class InstanceHolder {

        public final static NetWorkListenerReceiver INSTANCE = new NetWorkListenerReceiver();
    }
}
