// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.InputSender (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

import com.cylara.acsdk.core.AcsInput;

/** Sends input samples to the current session. */
public final class InputSender {
    private static final InputSender INSTANCE = new InputSender();

    private InputSender() {
    }

    public static InputSender getInstance() {
        return INSTANCE;
    }

    public void sendSensor(AcsInput.SensorSample sample) {
        BaseSession.current().sendSensorEvent(sample);
    }

    public void sendTouch(AcsInput.TouchSample sample) {
        BaseSession.current().sendTouchEvent(sample);
    }

    public void sendKey(AcsInput.KeySample sample) {
        BaseSession.current().sendKeyEvent(sample);
    }

    public void sendRaw(byte[] bytes, int action) {
        BaseSession.current().sendInputEvent(bytes, action);
    }

    public void sendText(String text) {
        BaseSession.current().sendTextInput(text);
    }
}
