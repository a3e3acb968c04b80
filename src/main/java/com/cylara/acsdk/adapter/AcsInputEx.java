/*
 * Turns local Android input (touch, key, sensor, location and cell readings) into samples and
 * passes them to InputSender for delivery. Listener callbacks check the per-instance inputBlocked
 * flag, and the static handle* methods then check the global controllable flag. An event arriving
 * through a listener must therefore pass both gates. Each kind of input reuses one static sample
 * object, which is overwritten on every call before it is sent. resetFromVersion resets the native
 * side using the major and minor numbers of the producer version.
 */
package com.cylara.acsdk.adapter;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.cylara.acsdk.core.AcsInput;
import com.cylara.acsdk.core.Clock;
import com.cylara.acsdk.sensor.LocationTracker;
import com.cylara.acsdk.sensor.SensorControl;
import com.cylara.acsdk.widget.PlayerFragment;
import com.cylara.utils.Log;

import org.json.JSONObject;

public final class AcsInputEx extends AcsInput implements View.OnTouchListener, View.OnKeyListener, SensorEventListener, LocationListener {
    /**
     * Global gate checked by every static handle* method; while it is false, all input is dropped
     * before it reaches InputSender.
     */
    public static boolean controllable = true;
    /**
     * Shared samples: each event overwrites its sample's fields, so a sample holds only the most
     * recent event of its kind.
     */
    public static final KeySample keySample = new KeySample();
    public static final TouchSample touchSample = new TouchSample();
    public static final SensorSample sensorSample = new SensorSample();
    public static final SensorSample locationSample = new SensorSample();
    public static final SensorSample cellSample = new SensorSample();
    /**
     * Per-listener gate, checked only in the listener callbacks, unlike the static controllable
     * flag.
     */
    public boolean inputBlocked = false;

    public static native void nativeHandleInputEvent(byte[] data, int length);

    public static native void nativeHandleJoypadEvent(int index, int buttons, int leftX, int leftY, int rightX, int rightY, int leftTrigger, int rightTrigger, int dpad);

    public static native void nativeHandleKeyEvent(KeySample sample);

    public static native void nativeHandleMouseEvent(MouseSample sample);

    public static native void nativeHandleMouseEvent2(int action, int buttons, int flags, float x, float y);

    public static native void nativeHandleSensorEvent(SensorSample sample);

    public static native void nativeHandleTextInput(String text);

    public static native void nativeHandleTouchEvent(TouchSample sample);

    public static native void nativeReset(int major, int minor);

    /**
     * Sends a full press: action 0 (KeyEvent.ACTION_DOWN), then action 1 (ACTION_UP), for the same
     * code with no meta state.
     */
    public static void sendKeyPress(int keyCode) {
        sendKey(0, keyCode);
        sendKey(1, keyCode);
    }

    public static void setDisplaySize(int width, int height) {
        // When the activity auto-rotates, the size is passed as -1,-1 instead of the given
        // dimensions.
        if (PlayerFragment.activityAutoRotate()) {
            AcsInput.setScreenSize(-1, -1);
        } else {
            AcsInput.setScreenSize(width, height);
        }
    }

    public static void sendKey(int action, int keyCode) {
        sendKey(action, keyCode, 0);
    }

    public static void sendKey(int action, int keyCode, int metaState) {
        handleKeyEvent(createKeyEvent(action, keyCode, metaState));
    }

    public static KeyEvent createKeyEvent(int action, int keyCode, int metaState) {
        // Down time and event time are both the current Clock value. The event has repeat count 0,
        // device id -1 and the keyboard source.
        long timestamp = Clock.now();
        return new KeyEvent(timestamp, timestamp, action, keyCode, 0, metaState, -1, 0, 0, InputDevice.SOURCE_KEYBOARD);
    }

    public static void setControllable(boolean enabled) {
        controllable = enabled;
        Log.info("AcsInputEx", "mControllable=" + controllable);
    }

    public void setInputBlocked(boolean blocked) {
        this.inputBlocked = blocked;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        // Both branches return true, so the view consumes the touch even while input is blocked.
        if (!this.inputBlocked) {
            handleTouchEvent(event);
            return true;
        }
        return true;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (!this.inputBlocked) {
            handleKeyEvent(event);
            return true;
        }
        return true;
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent event) {
        if (!this.inputBlocked && event != null) {
            handleSensorEvent(event);
        }
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.info("AcsInputEx", "sensor=%d, accuracy=%d", sensor.getType(), accuracy);
    }

    public static void handleSensorEvent(SensorEvent sensorEvent) {
        // Sensor events are sent only when controllable is set and SensorControl.shouldDeliver
        // accepts the event.
        if (controllable && SensorControl.shouldDeliver(sensorEvent)) {
            SensorSample sample = sensorSample;
            sample.setSensorEvent(sensorEvent.sensor.getType(), sensorEvent);
            InputSender.getInstance().sendSensor(sample);
        }
    }

    @Override // android.location.LocationListener
    public void onLocationChanged(Location location) {
        if (!this.inputBlocked && location != null) {
            handleLocation(location);
            // The tracker is notified even when controllable is false and handleLocation sent
            // nothing.
            LocationTracker.notifyLocationSent();
        }
    }

    @Override // android.location.LocationListener
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.info("AcsInputEx", "status = " + status);
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(String provider) {
        Log.info("AcsInputEx", provider + " ON");
    }

    @Override // android.location.LocationListener
    public void onProviderDisabled(String provider) {
        Log.info("AcsInputEx", provider + " OFF");
    }

    public static void handleLocation(Location location) {
        if (controllable) {
            SensorSample sample = locationSample;
            // Tagged with type 100, while cell readings use 101; the log line below reads six
            // entries of values.
            sample.setLocation(100, location);
            Log.info("AcsInputEx", "Location = %.2f, %.2f, %.2f, %.2f, %.2f, %.2f", sample.values[0], sample.values[1], sample.values[2], sample.values[3], sample.values[4], sample.values[5]);
            InputSender.getInstance().sendSensor(sample);
        }
    }

    public static void handleCellInfo(int rat_type, float[] data) {
        // Data with anything other than exactly six values is dropped. rat_type 1 and 2 only
        // change how the first five values are labelled in the log, and other types are sent
        // without a log line.
        if (controllable && data.length == 6) {
            SensorSample sample = cellSample;
            sample.setValues(101, data);
            if (rat_type == 1) {
                Log.info("AcsInputEx", String.format("cell_type=%d:mcc=%d:mnc=%d:lac=%d:cid=%d", (int) data[0], (int) data[1], (int) data[2], (int) data[3], (int) data[4]));
            } else if (rat_type == 2) {
                Log.info("AcsInputEx", String.format("cell_type=%d:mcc=%d:sid=%d:nid=%d:bid=%d", (int) data[0], (int) data[1], (int) data[2], (int) data[3], (int) data[4]));
            }
            InputSender.getInstance().sendSensor(sample);
        }
    }

    public static void handleTouchEvent(MotionEvent event) {
        if (controllable) {
            TouchSample sample = touchSample;
            sample.setMotionEvent(event);
            // A cancelled gesture is forwarded as a release.
            if (sample.action == 3) {
                sample.action = 1;
            }
            // mapTouchSample runs after the cancel rewrite, so the mapped sample carries the
            // release action.
            InputSender.getInstance().sendTouch(AcsInput.mapTouchSample(sample));
        }
    }

    public static void handleKeyEvent(KeyEvent event) {
        if (controllable) {
            KeySample sample = keySample;
            sample.setKeyEvent(event);
            InputSender.getInstance().sendKey(sample);
        }
    }

    public static void handleInputBytes(byte[] bytes, int action) {
        if (controllable) {
            InputSender.getInstance().sendRaw(bytes, action);
        }
    }

    public static void handleTextInput(String text) {
        if (controllable) {
            InputSender.getInstance().sendText(text);
        }
    }

    /**
     * Takes the major and minor numbers from producer.general.version: for example, "3.7.1" splits
     * into 3 and 7 and calls nativeReset(3, 7). A missing key, a single-segment version or a
     * non-numeric segment throws, and the exception is swallowed, so no reset happens.
     */
    public static void resetFromVersion() {
        try {
            String json = AcsConfigEx.nativeGetPushProducer();
            String[] segments = new JSONObject(json).getJSONObject("producer").getJSONObject("general").getString("version").split("\\.");
            nativeReset(Integer.valueOf(segments[0]).intValue(), Integer.valueOf(segments[1]).intValue());
        } catch (Exception e) {
        }
    }
}
