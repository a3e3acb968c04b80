/*
 * Collects device and network facts and pushes them to the session configuration or the native
 * layer. buildDeviceInfo assembles model, carrier, location, ABI and API level fields with
 * fallbacks. reportDeviceInfo stores that object as the extra user agent, together with a network
 * code from getNetworkState. reportHostInfo and putDecoderCapabilities do their lookups on
 * ThreadExecutor. saveCameraInfo writes camera.json under AcsConfig.getPath() and submits it
 * through the current session.
 */
package com.cylara.acsdk.helper;

import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.cylara.acsdk.adapter.AcsConfigEx;
import com.cylara.acsdk.core.AcsConfig;
import com.cylara.acsdk.media.DecoderCapabilities;
import com.cylara.utils.Log;
import com.cylara.utils.ThreadExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerHelper {
    /**
     * model, manufacturer, carriers, gps, cpu.abi and API level of this device
     */
    public static JSONObject buildDeviceInfo() {
        // Only a JSONException from put escapes, rethrown unchecked; carrier and location failures
        // are replaced by fallbacks.
        try {
            JSONObject device = new JSONObject();
            device.put("model", Build.MODEL);
            device.put("manufacturer", Build.MANUFACTURER);
            try {
                device.put("carriers", com.cylara.acsdk.AcsEnv.getTelephonyManager().getSimOperatorName());
            } catch (Exception e) {
                // Any failure, such as a missing telephony manager, records "unknown".
                device.put("carriers", "unknown");
            }
            try {
                Location location = com.cylara.acsdk.sensor.LocationControl.getLastLocation();
                // Longitude comes first; a null last location throws here and falls through to the
                // placeholder below.
                device.put("gps", location.getLongitude() + "," + location.getLatitude());
            } catch (Exception e) {
                device.put("gps", "0.000,0.000");
            }
            //noinspection deprecation
            return device.put("cpu.abi", Build.CPU_ABI).put("API", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static void reportHostInfo() {
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Sets the local IP and the public address, looked up with 3000, together once
                // both lookups have returned.
                AcsConfigEx.setAddresses(new String[] {
                        com.cylara.utils.HostUtils.getLocalIpAddress(),
                        com.cylara.https.NetLookup.getPublicAddress(3000)
                });
            }
        });
    }

    public static void putDecoderCapabilities() {
        // Runs the capability query off the calling thread and stores the result as a string under
        // decoderCapabilities.
        ThreadExecutor.getInstance().execute(() ->
                AcsConfig.nativePutInfo("decoderCapabilities", DecoderCapabilities.query().toString()));
    }

    public static void saveCameraInfo() {
        try {
            JSONObject camera = com.cylara.acsdk.media.CameraUtils.getCameraInfo();
            // Without camera info, no file is written and nothing is submitted.
            if (camera != null) {
                //noinspection SpellCheckingInspection
                File jsonFile = new File(AcsConfig.getPath(), "camera.json");
                // Overwrites any earlier camera.json, using the default charset; the stream is
                // closed before submitFile is given the path.
                try (OutputStream out = new FileOutputStream(jsonFile)) {
                    out.write(camera.toString().getBytes());
                }

                com.cylara.acsdk.adapter.BaseSession.current().submitFile(2,
                        jsonFile.getAbsolutePath(), "camera.json", 100);
            }
        } catch (Exception e) {
            Log.error(PlayerHelper.class.getSimpleName(), e.toString());
            e.printStackTrace();
        }
    }

    // -1: no network, 1: wifi, 0: other network
    public static int getNetworkState() {
        ConnectivityManager connManager = com.cylara.acsdk.AcsEnv.getConnectivityManager();
        NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
        // No active network, or one that is not available, gives -1 before Wi-Fi is checked.
        if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
            return  -1;
        }
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            NetworkInfo.State wifiState = wifiInfo.getState();
            if (wifiState != null) {
                // CONNECTING counts as Wi-Fi too; an active network with Wi-Fi in any other state
                // gives 0.
                if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                    return 1;
                }
            }
        }
        return 0;
    }

    public static void reportDeviceInfo() {
        try {
            // If buildDeviceInfo fails, the catch logs it and the network update is skipped.
            com.cylara.acsdk.adapter.AcsSessionConfig.setExtraUserAgent(buildDeviceInfo());
            int netState = getNetworkState();
            // -1 leaves the stored network type as it was; in ElkHelper.getNetworkType's mapping,
            // 1 reads as "wifi" and 0 as "4G".
            if (netState >= 0) {
                com.cylara.acsdk.adapter.AcsSessionConfig.setNetworkType(netState);
            }
        } catch (Exception e) {
            Log.error(PlayerHelper.class.getSimpleName(), e.toString());
            e.printStackTrace();
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception escapes with no throws
        // clause; callers write throw sneakyThrow(e), and the method never returns.
        throw (T) thrown;
    }
}
