package com.sq.sdk.cloudgame.pro;

import com.sq.sdk.cloudgame.stream.StreamSession;

/**
 * Runs the stream of the current session; stop() ends it.
 */
public final class CloudPluginSdk {

    private static final CloudPluginSdk INSTANCE = new CloudPluginSdk();
    private StreamSession session;

    private CloudPluginSdk() {
    }

    public static CloudPluginSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void start(StreamSession session) {
        if (this.session != null && this.session != session) {
            this.session.release();
        }
        this.session = session;
    }

    public synchronized StreamSession getSession() {
        return session;
    }

    /**
     * Ends the running stream (its callback gets onTerminated once).
     */
    public void stop() {
        StreamSession running;
        synchronized (this) {
            running = session;
            session = null;
        }
        if (running != null) {
            running.release();
        }
    }
}
