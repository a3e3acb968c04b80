// Stand-in for the older streaming engine's com.cylara.acsdk.StreamSdkQ (not in the tree): only the members this project calls.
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
public final class StreamSdkQ {
    private static final Runtime RUNTIME = new Runtime();

    private StreamSdkQ() {
    }

    private static Context context() {
        return com.cylara.utils.ContextProvider.getContext();
    }

    /** The runtime config. */
    public static Runtime StreamSdkE() {
        return RUNTIME;
    }

    /** The runtime config. */
    public static final class Runtime {
        /** options read at launch */
        private final StreamSdkW.StreamSdkR options = new StreamSdkW.StreamSdkR();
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
            public int StreamSdkR = 4;
        }

        public static final class Camera {
            /** buffer count */
            public int StreamSdkP = 4;
        }

        public StreamSdkW.StreamSdkR StreamSdkY() {
            return options;
        }

        public Microphone StreamSdkT() {
            return microphone;
        }

        public Camera StreamSdkE() {
            return camera;
        }

        public boolean StreamSdkQ() {
            return filtered;
        }

        public boolean StreamSdkW() {
            return slotCheck;
        }
    }

    /** SDK version. */
    public static String StreamSdkQ() {
        return AcsConfig.getVersion();
    }

    public static SharedPreferences StreamSdkI() {
        return context().getSharedPreferences("acsdk", Context.MODE_PRIVATE);
    }

    public static TelephonyManager StreamSdkO() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static ConnectivityManager StreamSdkR() {
        return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static LocationManager StreamSdkT() {
        return (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
    }

    public static SensorManager StreamSdkU() {
        return (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The location permissions. */
    public static String[] StreamSdkY() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /** Whether all the given permissions are held. */
    public static boolean StreamSdkQ(String[] permissions) {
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
     * (StreamSdkW) or not (StreamSdkQ).
     */
    public static void StreamSdkQ(com.cylara.acsdk.widget.StreamSdkQ callback, String[] permissions) {
        if (StreamSdkQ(permissions)) {
            callback.StreamSdkW(permissions);
        } else {
            callback.StreamSdkQ(permissions);
        }
    }
}
