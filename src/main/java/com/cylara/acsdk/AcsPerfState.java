/*
 * Holds the mutable performance and session flags that the SDK shares, in four public sub-objects:
 * camera, control, network and stream. Each is created once with the instance and never replaced.
 * Callers read and write the fields directly or through the getters. applyPerfBundle fills the
 * per-channel perf switches of the instance returned by AcsSession.getPerfState(), not of the
 * instance it is called on.
 */
package com.cylara.acsdk;

import android.graphics.Point;
import android.os.Bundle;

public final class AcsPerfState {
    public final CameraState camera = new CameraState();
    public final ControlState control = new ControlState();
    public final NetworkState network = new NetworkState();
    public final StreamState stream = new StreamState();

    public static class ControlState {
        public boolean keyEnabled;
        public int mode;
        public boolean active;
        public boolean ready;
        public int width;
        public int height;
        public boolean touchEnabled;
        public final Point screenSize = new Point();
        public final Point lastPoint = new Point();
        /**
         * -1 marks a perf switch that has not been supplied; applyPerfBundle writes -1 whenever
         * its key is absent from the bundle.
         */
        public int cameraPerf = -1;
    }

    public static class NetworkState {
        public int port;
        public boolean connected;
        public int state;
        public int type;
        public int timeout;
        public String address;
    }

    public static class CameraState {
        public int frameRate;
        public int facing;
        public int rotation;
        public int micPerf = -1;
    }

    public static class StreamState {
        public boolean enabled;
        public boolean rendering = false;
        public boolean recording = false;
        public int ctrlPerf = -1;
        public int audioPerf = -1;
        public int videoPerf = -1;
        public int cameraPerf = -1;
        public int micPerf = -1;
        /**
         * Native stream handle, 0 until setStreamHandle stores one.
         */
        public long handle = 0L;
    }

    public boolean isActive() {
        return this.control.active;
    }

    public void setStreamHandle(long handle) {
        this.stream.handle = handle;
    }

    /**
     * Static, so it always targets the session's state, and every key missing from the bundle
     * resets its field to -1. For example, a bundle holding only enableAudioPerf=1 leaves
     * audioPerf at 1 and the other four fields at -1.
     */
    public static void applyPerfBundle(Bundle bundle) {
        AcsSession.getPerfState().getStream().ctrlPerf = bundle.getInt("enableCtrlPerf", -1);
        AcsSession.getPerfState().getStream().audioPerf = bundle.getInt("enableAudioPerf", -1);
        AcsSession.getPerfState().getStream().videoPerf = bundle.getInt("enableVideoPerf", -1);
        AcsSession.getPerfState().getControl().cameraPerf = bundle.getInt("enableCameraPerf", -1);
        AcsSession.getPerfState().getCamera().micPerf = bundle.getInt("enableMicrophonePerf", -1);
    }

    public ControlState getControl() {
        return this.control;
    }

    public NetworkState getNetwork() {
        return this.network;
    }

    public boolean isControlReady() {
        return this.control.ready;
    }

    public CameraState getCamera() {
        return this.camera;
    }

    public StreamState getStream() {
        return this.stream;
    }
}
