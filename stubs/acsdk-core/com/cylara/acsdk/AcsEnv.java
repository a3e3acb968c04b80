// Stand-in for the older streaming engine's environment (com.cylara.acsdk.StreamSdkQ there, an obfuscated name; not in the tree): only the members this project calls.
package com.cylara.acsdk;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.cylara.acsdk.core.AcsConfig;

/** The SDK environment: system services, preferences, permissions and the runtime config. */
public final class AcsEnv {
    private static final Runtime RUNTIME = new Runtime();

    private AcsEnv() {
    }

    private static Context context() {
        return com.cylara.utils.ContextProvider.getContext();
    }

    /** The runtime config. */
    public static Runtime getRuntime() {
        return RUNTIME;
    }

    /** The runtime config. */
    public static final class Runtime {
        /** options read at launch */
        private final LaunchOptions.Options options = new LaunchOptions.Options();
        /** microphone settings */
        private final Microphone microphone = new Microphone();
        /** camera settings */
        private final Camera camera = new Camera();
        /** render through the secondary (filtered) sink */
        private boolean filtered;
        /** check this client's slot after launch */
        private boolean slotCheck;

        public static final class Microphone {
            /** buffer count */
            public int bufferCount = 4;
        }

        public static final class Camera {
            /** buffer count */
            public int bufferCount = 4;
        }

        public LaunchOptions.Options getLaunchOptions() {
            return options;
        }

        public Microphone getMicrophone() {
            return microphone;
        }

        public Camera getCamera() {
            return camera;
        }

        public boolean isFiltered() {
            return filtered;
        }

        public boolean isSlotCheck() {
            return slotCheck;
        }
    }

    /** SDK version. */
    public static String getVersion() {
        return AcsConfig.getVersion();
    }

    public static SharedPreferences getPreferences() {
        return context().getSharedPreferences("acsdk", Context.MODE_PRIVATE);
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static LocationManager getLocationManager() {
        return (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
    }

    public static SensorManager getSensorManager() {
        return (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The location permissions. */
    public static String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /** Whether all the given permissions are held. */
    public static boolean hasPermissions(String[] permissions) {
        Context context = context();
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for permissions: without a UI to ask from, the callback hears at once which are held
     * (onGranted) or not (onDenied).
     */
    public static void requestPermissions(com.cylara.acsdk.widget.PermissionCallback callback, String[] permissions) {
        if (hasPermissions(permissions)) {
            callback.onGranted(permissions);
        } else {
            callback.onDenied(permissions);
        }
    }
}
