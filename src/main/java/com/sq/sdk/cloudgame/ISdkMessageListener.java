package com.sq.sdk.cloudgame;

/**
 * Receives the SDK's messages: JSON text with an "action".
 */
public interface ISdkMessageListener {

    /**
     * @return true when the message was handled
     */
    boolean onMessage(int code, String json);
}
