// Stand-in for the older streaming engine's com.cylara.acsdk.core.AcsInput (not in the tree): only the members this project calls.
package com.cylara.acsdk.core;

import android.hardware.SensorEvent;
import android.location.Location;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

/** Input samples sent to the cloud side, and the view/screen sizes touch coordinates are mapped between. */
public class AcsInput {
    private static int screenWidth = -1, screenHeight = -1;
    private static int viewWidth = -1, viewHeight = -1;

    /** Class init of the native side: nothing to bind without the engine. */
    public static void classInit() {
    }

    /** Resets the input state before a launch. */
    public static void StreamSdkT() {
        screenWidth = screenHeight = viewWidth = viewHeight = -1;
    }

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public static TouchSample copy(TouchSample from) {
        TouchSample to = new TouchSample();
        to.action = from.action;
        to.count = from.count;
        to.downTime = from.downTime;
        to.eventTime = from.eventTime;
        to.ids = from.ids.clone();
        to.xs = from.xs.clone();
        to.ys = from.ys.clone();
        return to;
    }

    /** Scales view coordinates to the screen size when both sizes are known. */
    public static TouchSample mapTouchSample(TouchSample sample) {
        if (screenWidth > 0 && screenHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            for (int i = 0; i < sample.count; i++) {
                sample.xs[i] = sample.xs[i] * screenWidth / viewWidth;
                sample.ys[i] = sample.ys[i] * screenHeight / viewHeight;
            }
        }
        return sample;
    }

    public static class KeySample {
        public int action, keyCode, metaState, repeat, deviceId, scanCode, flags, source;
        public long downTime, eventTime;

        public void setKeyEvent(KeyEvent e) {
            action = e.getAction();
            keyCode = e.getKeyCode();
            metaState = e.getMetaState();
            repeat = e.getRepeatCount();
            deviceId = e.getDeviceId();
            scanCode = e.getScanCode();
            flags = e.getFlags();
            source = e.getSource();
            downTime = e.getDownTime();
            eventTime = e.getEventTime();
        }

        public KeyEvent toKeyEvent() {
            return new KeyEvent(downTime, eventTime, action, keyCode, repeat, metaState, deviceId, scanCode, flags, source);
        }
    }

    public static class TouchSample {
        public int action, count;
        public long downTime, eventTime;
        public int[] ids = new int[0];
        public float[] xs = new float[0], ys = new float[0];

        public void setMotionEvent(MotionEvent e) {
            action = e.getActionMasked();
            count = e.getPointerCount();
            downTime = e.getDownTime();
            eventTime = e.getEventTime();
            ids = new int[count];
            xs = new float[count];
            ys = new float[count];
            for (int i = 0; i < count; i++) {
                ids[i] = e.getPointerId(i);
                xs[i] = e.getX(i);
                ys[i] = e.getY(i);
            }
        }

        public MotionEvent toMotionEvent() {
            MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
            for (int i = 0; i < count; i++) {
                props[i] = new MotionEvent.PointerProperties();
                props[i].id = ids[i];
                coords[i] = new MotionEvent.PointerCoords();
                coords[i].x = xs[i];
                coords[i].y = ys[i];
            }
            return MotionEvent.obtain(downTime, eventTime, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        }
    }

    public static class MouseSample {
        public int action, buttons, flags;
        public float x, y;
    }

    public static class SensorSample {
        public int type;
        public long timestamp;
        public float[] values = new float[6];

        public void setSensorEvent(int type, SensorEvent e) {
            setValues(type, e.values);
        }

        public void setLocation(int type, Location l) {
            setValues(type, new float[]{(float) l.getLatitude(), (float) l.getLongitude(), (float) l.getAltitude(),
                    l.getAccuracy(), l.getSpeed(), l.getBearing()});
        }

        public void setValues(int type, float[] data) {
            this.type = type;
            this.timestamp = SystemClock.elapsedRealtime();
            this.values = new float[Math.max(6, data.length)];
            System.arraycopy(data, 0, this.values, 0, data.length);
        }
    }
}
