/*
 * Registers one shared AcsInputEx listener with SensorManager per sensor type and throttles
 * delivered events per type. registeredPeriods holds each type's period in nanoseconds, with 0
 * meaning not registered, for types 0 through 63. shouldDeliver compares event timestamps against
 * nextEventTimes so that at most one event per period passes. The enabled flag must be set through
 * setEnabled before register or unregisterAll act. Location requests go through a shared
 * LocationControl with the same listener.
 */
package com.cylara.acsdk.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

import com.cylara.acsdk.AcsEnv;
import com.cylara.acsdk.adapter.AcsInputEx;
import com.cylara.utils.Log;

import org.json.JSONObject;

import lombok.SneakyThrows;

/**
 * Controls access to SensorManager.
 */
public final class SensorControl {
    /**
     * Indexed by sensor type, and 0 means not registered. Types outside 0 to 63 are ignored by
     * every method here.
     */
    public static final int[] registeredPeriods = new int[64];
    /**
     * Per-type timestamp in nanoseconds that the next delivered event must exceed. Unregistering
     * does not reset it.
     */
    public static final long[] nextEventTimes = new long[64];
    public static final AcsInputEx sensorListener = new AcsInputEx();
    public static final LocationControl locationControl = new LocationControl();

    public static boolean enabled = false;

    /**
     * Acts only while enabled. It clears every period but leaves nextEventTimes as they are.
     */
    public static synchronized void unregisterAll() {
        if (enabled) {
            AcsEnv.getSensorManager().unregisterListener(sensorListener);
            for (int i = 0; i < registeredPeriods.length; i++) {
                registeredPeriods[i] = 0;
            }
            Log.info("SensorControl", "SensorControl.unregisterAll()");
        }
    }

    public static void setEnabled(boolean enabled) {
        SensorControl.enabled = enabled;
    }

    /**
     * Blocks input when passed false and unblocks it when passed true, but only while enabled.
     */
    public static void setListenerEnabled(final boolean enabled) {
        if (SensorControl.enabled) {
            sensorListener.setInputBlocked(!enabled);
        }
    }

    /**
     * Once a type is registered, it keeps its first period. Later calls with another period are
     * ignored until unregister clears the slot.
     */
    public static synchronized void register(int sensorType, int period) {
        if (enabled && isTrackedType(sensorType)) {
            if (registeredPeriods[sensorType] == 0) {
                SensorManager manager = AcsEnv.getSensorManager();
                Sensor sensor = manager.getDefaultSensor(sensorType);
                if (sensor != null) {
                    Log.info("SensorControl", "[SensorControl.register] sensor=" + sensorType + "," + period);
                    // Converts µs to ns to match SensorEvent.timestamp: 200000 µs gives
                    // 200,000,000 ns. Periods above 2,147,483 µs are capped at the int maximum.
                    registeredPeriods[sensorType] = (int) Math.min((long) period * 1000, Integer.MAX_VALUE);
                    // The last argument to registerListener is the sampling period in
                    // microseconds, the unit the event's accuracy field is read in.
                    manager.registerListener(sensorListener, sensor, period);
                } else {
                    Log.warn("SensorControl",
                            "getDefaultSensor(" + sensorType + ") = " + sensor);
                }
            }
        }
    }

    /**
     * Does not check enabled, so a registered type can still be removed after disabling. The slot
     * is cleared even when no default sensor is found.
     */
    public static synchronized void unregister(int sensorType) {
        if (isTrackedType(sensorType) && registeredPeriods[sensorType] > 0) {
            SensorManager manager = AcsEnv.getSensorManager();
            Sensor sensor = manager.getDefaultSensor(sensorType);
            if (sensor != null) {
                manager.unregisterListener(sensorListener, sensor);
                Log.info("SensorControl", "[SensorControl.unregister] sensor=" + sensorType);
            }
            registeredPeriods[sensorType] = 0;
        }
    }

    @SneakyThrows
    public static void register(JSONObject event) {
        int sensorType = event.getInt("sensorType");
        // The default is 200000 µs, which is 200 ms between delivered events.
        int accuracy = event.optInt("accuracy", 200000);
        register(sensorType, accuracy);
    }

    @SneakyThrows
    public static void unregister(JSONObject event) {
        int sensorType = event.getInt("sensorType");
        // A sensorType of 0 or below removes every sensor instead of one.
        if (sensorType > 0) {
            unregister(sensorType);
        } else {
            unregisterAll();
        }
    }

    public static void startLocation(Handler handler, final JSONObject event) {
        // A null handler starts at once. startUpdates then asks for permission itself if needed.
        if ((handler == null) || LocationControl.hasLocationPermission()) {
            locationControl.startUpdates(event, sensorListener);
        } else {
            // Retry later while the location permission is not granted yet
            handler.sendMessageDelayed(Message.obtain(null, 1006, event), 2000);
        }
    }

    public static void sendLastLocation() {
        locationControl.sendLastLocation(sensorListener);
    }

    public static void resetLocation() {
        unregisterAll();
        locationControl.stopUpdates(sensorListener);
    }

    private static boolean isTrackedType(int sensorType) {
        return sensorType >= 0 && sensorType < registeredPeriods.length;
    }

    /**
     * For example, with a 200,000,000 ns period, an event at 1,000,000,000 passes and sets the
     * next time to 1,200,000,000. An event at 1,150,000,000 is then dropped. A type with period 0
     * lets every later timestamp through.
     */
    public static boolean shouldDeliver(SensorEvent event) {
        boolean should = false;
        int sensorType = event.sensor.getType();
        if (isTrackedType(sensorType) && event.timestamp > nextEventTimes[sensorType]) {
            nextEventTimes[sensorType] = event.timestamp + registeredPeriods[sensorType];
            should = true;
        }
        return should;
    }
}
