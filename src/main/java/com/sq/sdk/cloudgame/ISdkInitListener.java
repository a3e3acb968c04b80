package com.sq.sdk.cloudgame;

/**
 * Told the result of {@link ICloudSdkApi#init}; also receives the SDK's messages (JSON with an
 * "action") while no session is running, e.g. screenshot updates.
 */
public interface ISdkInitListener {

    void onInitResult(int code, String msg);

    /**
     * @return true when the host handled the message
     */
    boolean onMessage(int code, String json);
}
