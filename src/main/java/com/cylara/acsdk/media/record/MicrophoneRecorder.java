/*
 * Captures microphone PCM through AudioRecord and feeds it to the encoder inherited from
 * MediaEncoder, and can hand each chunk to a RecordCallback. prepare merges the stream parameters
 * with global audio settings, allocates the read buffers, and creates the AudioRecord with echo
 * cancelling and noise suppression. It then defers to the base prepare, and start begins
 * recording. Data moves in one of two ways: when the codec requests input, onInputBufferAvailable
 * reads a chunk and queues it; otherwise message 109 drives readAudio, which reads, hands data to
 * onData and reposts itself.
 */
package com.cylara.acsdk.media.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;

import com.cylara.acsdk.Settings;
import com.cylara.acsdk.SettingsManager;
import com.cylara.acsdk.adapter.AcsConfigEx;
import com.cylara.acsdk.adapter.MediaAdapter;
import com.cylara.acsdk.core.Clock;
import com.cylara.acsdk.core.FrameSample;
import com.cylara.acsdk.core.MediaInfo;
import com.cylara.acsdk.media.CommandHandler;
import com.cylara.acsdk.media.MediaHost;
import com.cylara.acsdk.media.MediaUtils;
import com.cylara.acsdk.media.codec.MediaEncoder;
import com.cylara.acsdk.player.RecordCallback;
import com.cylara.utils.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class MicrophoneRecorder extends MediaEncoder {

    public AudioRecord audioRecord;
    public RecordCallback recordCallback;

    public final FrameSample frameSample = new FrameSample();
    public final AudioEffects effects = new AudioEffects();

    public int bufferSize;
    public byte[] buffer;

    public MicrophoneRecorder(MediaHost pts) {
        super("MicrophoneRecorder", 1, pts);
        registerCallbacks();
    }

    private void registerCallbacks() {
        commands.put("setRecordCallback", new CommandHandler() {
            @Override
            public void handle(Object param) {
                if (param instanceof RecordCallback) {
                    setRecordCallback((RecordCallback) param);
                } else {
                    setRecordCallback(null);
                }
            }
        });
    }

    /**
     * Reading is driven by message 109 or by codec input callbacks, so polling has nothing to do.
     */
    @Override
    public void poll() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 109 triggers a read, and every message, this one included, still reaches the
        // base handler.
        if (msg.what == 109) {
            readAudio();
        }
        return super.handleMessage(msg);
    }

    @Override
    public void configure(Bundle arg) {
        AcsConfigEx.nativeSetRecordType(mediaType, tag);
        // With szmg_pullAudio set, only the merged audio info is published to MediaAdapter and the
        // base configure is skipped.
        if (arg.getBoolean("szmg_pullAudio")) {
            Log.info(tag, "szmg_pullAudio call AcsPlayer.openMicrophone() directly.");
            MediaInfo info = new MediaInfo().load(mediaType, arg);
            applyRecordConfig(info);
            MediaAdapter.getInstance().setAudioInfo(info);
            return;
        }
        super.configure(arg);
    }

    @Override
    public void start() {
        // Guards against a second start restarting the base element and the AudioRecord.
        if (started) {
            return;
        }
        super.start();
        MediaUtils.start(tag, audioRecord);
    }

    @Override
    public void release() {
        // The base is released first, then the effects, and only after that is the recorder
        // stopped and released.
        super.release();
        effects.release();
        MediaUtils.stop(tag, audioRecord);
        MediaUtils.release(tag, audioRecord);
    }

    @Override
    public boolean prepare() {
        MediaInfo info = new MediaInfo().load(mediaType, params);
        applyRecordConfig(info);
        if (!validate(info, params)) {
            return false;
        }
        // A channel count of 1 selects mono, and any other count selects stereo.
        int channels = info.channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int format = AudioFormat.ENCODING_PCM_16BIT;
        // The platform minimum sizes only the AudioRecord's internal buffer, not the chunk read
        // each time.
        int bufferSize = AudioRecord.getMinBufferSize(info.sampleRate, channels, format);
        // The chunk is channels*1024 shifted left once, which is 1024 16-bit samples per channel;
        // for stereo, (2*1024)<<1 = 4096 bytes, and for mono 2048.
        this.bufferSize = info.channels * 1024 << 1;
        buffer = new byte[this.bufferSize];
        frameSample.data = ByteBuffer.allocateDirect(this.bufferSize);
        // If the recorder is not initialized, it is released and nulled so prepare fails without
        // leaving a broken recorder behind.
        if ((audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION, info.sampleRate, channels, format, bufferSize))
                .getState() != AudioRecord.STATE_INITIALIZED) {
            MediaUtils.release(tag, audioRecord);
            audioRecord = null;
            Log.error(tag, "AudioRecord.getState() != AudioRecord.STATE_INITIALIZED");
            return false;
        }
        // Both effects are enabled before they are attached to the recorder's audio session.
        effects.setEchoCancelerEnabled(true);
        effects.setNoiseSuppressorEnabled(true);
        effects.attach(audioRecord.getAudioSessionId());
        MediaAdapter.getInstance().setAudioInfo(info);
        return super.prepare();
    }

    // Reads one chunk and re-posts message 109 to keep reading while the codec does not pull input.
    private void readAudio() {
        // Once stopped or not recording, nothing is read and no repost happens, which ends the
        // loop.
        if (stopped || !recording) {
            return;
        }
        int length = 0;
        // An exception skips the repost, so a failing read also stops the loop.
        try {
            length = audioRecord.read(buffer, 0, buffer.length);
            onData(buffer, length);
            if (!usingCodec && !stopped) {
                postMessage(109);
            }
        } catch (Exception e) {
            Log.error(tag, e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
        ByteBuffer codecBuffer = mediaCodec.getInputBuffer(index);
        // Negative results from read are clamped to 0, so an empty buffer is queued instead.
        int read = Math.max(0, audioRecord.read(buffer, 0, buffer.length));
        if (recordCallback != null) {
            // Buffer states are captured first so that a failure log can show them before and
            // after the copy.
            int bp = codecBuffer.position();
            int bl = codecBuffer.limit();
            int bc = codecBuffer.capacity();
            int dp = frameSample.data.position();
            int dl = frameSample.data.limit();
            int dc = frameSample.data.capacity();
            try {
                ((Buffer) codecBuffer).position(0).limit(read);
                // The callback receives a copy of exactly the bytes just read.
                frameSample.copyFrom(ByteBuffer.wrap(buffer, 0, read));
                recordCallback.onFrame(mediaType, frameSample);
            } catch (Exception e) {
                Log.error(tag, e.toString());
                e.printStackTrace();
                Log.info(tag,
                        "buffer=(%d,%d,%d), (%d,%d,%d)",
                        bp, bl, bc,
                        codecBuffer.position(), codecBuffer.limit(), codecBuffer.capacity());
                Log.info(tag,
                        "data=(%d,%d,%d), (%d,%d,%d)",
                        dp, dl, dc,
                        frameSample.data.position(), frameSample.data.limit(), frameSample.data.capacity());
            }
        }
        // The chunk is queued whether or not the callback threw.
        queueInput(index, codecBuffer, buffer, read);
    }

    @Override
    public void queueInput(int index, ByteBuffer buffer, byte[] source, int length) {
        ((Buffer) buffer).clear();
        ((Buffer) buffer.put(source, 0, length)).flip();
        // Counts every queued chunk.
        frameCounter.tick();
        // The size is the limit after the flip, which equals length, and the timestamp converts
        // milliseconds to microseconds, e.g. 1500 ms becomes 1,500,000.
        codec.queueInputBuffer(index, 0, buffer.limit(), Clock.nowMillis() * 1000L, 0);
    }

    /**
     * Positive global settings override the stream values, e.g. a configured 48000 replaces the
     * stream rate while 0 keeps it. The bitrate falls back to 16 if it is still not positive, and
     * the codec is always set to 61.
     */
    private void applyRecordConfig(MediaInfo info) {
        Settings.AudioConfig config = SettingsManager.getInstance().getAudioConfig();
        if (config.sampleRate > 0) {
            info.sampleRate = config.sampleRate;
        }
        if (config.channels > 0) {
            info.channels = config.channels;
        }
        if (config.bitrate > 0) {
            info.bitrate = config.bitrate;
        }
        if (info.bitrate <= 0) {
            info.bitrate = 16;
        }
        info.codec = 61;
        // Each field is logged as its configured value followed by its effective value.
        Log.info(tag,
                "sampleRate=" + config.sampleRate + "," + info.sampleRate
                        + " channels=" + config.channels + "," + info.channels
                        + " bitrate=" + config.bitrate + "," + info.bitrate);
    }

    private RecordCallback setRecordCallback(RecordCallback callback) {
        return recordCallback = callback;
    }
}
