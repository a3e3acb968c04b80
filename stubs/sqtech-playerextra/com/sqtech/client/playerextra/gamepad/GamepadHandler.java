// Stand-in for the vendor gamepad module (com.sqtech.client.playerextra.gamepad; vendor, not in the tree
// or any registry), with the members the SDK files call. Key and motion events from a gamepad or
// joystick are encoded as small input records and handed to the callback; other events are left to
// the host.
package com.sqtech.client.playerextra.gamepad;

import android.content.Context;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.nio.ByteBuffer;

public class GamepadHandler {
    /** Record types: a key (action, key code) and an axis set (x, y, z, rz as floats). */
    public static final byte TYPE_KEY = 1;
    public static final byte TYPE_AXES = 2;

    public interface Callback {
        void onInputEvent(byte[] bytes, int length);
    }

    private final Context context;
    private final String packageName;
    private final Callback callback;

    public GamepadHandler(Context context, String packageName, Callback callback) {
        this.context = context;
        this.packageName = packageName;
        this.callback = callback;
    }

    private static boolean fromGamepad(int source) {
        return (source & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (source & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    /** True when the event came from a gamepad and was sent on. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event == null || callback == null || !fromGamepad(event.getSource())) return false;
        ByteBuffer buffer = ByteBuffer.allocate(10);
        buffer.put(TYPE_KEY).put((byte) event.getAction()).putInt(event.getKeyCode()).putInt(event.getMetaState());
        callback.onInputEvent(buffer.array(), buffer.position());
        return true;
    }

    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (event == null || callback == null || !fromGamepad(event.getSource())
                || event.getAction() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.allocate(17);
        buffer.put(TYPE_AXES)
                .putFloat(event.getAxisValue(MotionEvent.AXIS_X))
                .putFloat(event.getAxisValue(MotionEvent.AXIS_Y))
                .putFloat(event.getAxisValue(MotionEvent.AXIS_Z))
                .putFloat(event.getAxisValue(MotionEvent.AXIS_RZ));
        callback.onInputEvent(buffer.array(), buffer.position());
        return true;
    }
}
