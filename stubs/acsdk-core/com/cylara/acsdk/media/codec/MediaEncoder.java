// Stand-in for the older streaming engine's com.cylara.acsdk.media.codec.MediaEncoder (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.codec;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.cylara.acsdk.core.MediaInfo;
import com.cylara.acsdk.media.MediaElement;
import com.cylara.acsdk.media.MediaHost;

import java.nio.ByteBuffer;

/**
 * Base of a capturing encoder stage: configure (params, then prepare), start, messages on its own
 * thread, release. Without the engine there is no codec behind it, so captured data goes nowhere.
 */
public abstract class MediaEncoder extends MediaElement implements Handler.Callback {
    /** Counts frames. */
    public static final class FrameCounter {
        public long count;

        public void tick() {
            count++;
        }
    }

    public final MediaHost host;
    public final FrameCounter frameCounter = new FrameCounter();
    public Bundle params = new Bundle();
    public MediaCodec codec;
    public boolean started;
    public volatile boolean recording;
    /** Whether the codec pulls input (onInputBufferAvailable) instead of a read loop. */
    public boolean usingCodec;

    private HandlerThread thread;
    private Handler handler;

    public MediaEncoder(String tag, int mediaType, MediaHost host) {
        super(tag, mediaType, null);
        this.host = host;
    }

    public void poll() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void configure(Bundle arg) {
        params = arg != null ? arg : new Bundle();
        prepare();
    }

    public boolean prepare() {
        return true;
    }

    /** Whether the media info can be captured. */
    public boolean validate(MediaInfo info, Bundle params) {
        return mediaType != 1 || (info.sampleRate > 0 && info.channels > 0);
    }

    public synchronized void start() {
        started = true;
        recording = true;
        stopped = false;
        if (thread == null) {
            thread = new HandlerThread(tag);
            thread.start();
            handler = new Handler(thread.getLooper(), this);
        }
    }

    public synchronized void release() {
        stopped = true;
        recording = false;
        started = false;
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
        if (codec != null) {
            codec.release();
            codec = null;
        }
    }

    /** Posts a message to this stage's thread (dropped when not started). */
    public synchronized void postMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /** Captured data of the read loop. */
    public void onData(byte[] data, int length) {
    }

    public void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
    }

    public void queueInput(int index, ByteBuffer buffer, byte[] source, int length) {
    }

    @Override
    public boolean process(Object object) {
        return false;
    }
}
