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
        StreamSdkW.StreamSdkU().StreamSdkQ(sample);
    }

    public void sendTouch(AcsInput.TouchSample sample) {
        StreamSdkW.StreamSdkU().StreamSdkQ(sample);
    }

    public void sendKey(AcsInput.KeySample sample) {
        StreamSdkW.StreamSdkU().StreamSdkQ(sample);
    }

    public void sendRaw(byte[] bytes, int action) {
        StreamSdkW.StreamSdkU().StreamSdkQ(bytes, action);
    }

    public void sendText(String text) {
        StreamSdkW.StreamSdkU().StreamSdkW(text);
    }
}
