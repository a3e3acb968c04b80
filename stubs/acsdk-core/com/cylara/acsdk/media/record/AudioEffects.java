// Stand-in for the older streaming engine's com.cylara.acsdk.media.record.AudioEffects (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.record;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

/** Echo canceller and noise suppressor on an audio session. */
public final class AudioEffects {
    private boolean echoCancelerEnabled;
    private boolean noiseSuppressorEnabled;
    private AcousticEchoCanceler echoCanceler;
    private NoiseSuppressor noiseSuppressor;

    public void setEchoCancelerEnabled(boolean enabled) {
        echoCancelerEnabled = enabled;
    }

    public void setNoiseSuppressorEnabled(boolean enabled) {
        noiseSuppressorEnabled = enabled;
    }

    /** Attaches the enabled effects that the device has to the audio session. */
    public void attach(int audioSessionId) {
        release();
        try {
            if (echoCancelerEnabled && AcousticEchoCanceler.isAvailable()) {
                echoCanceler = AcousticEchoCanceler.create(audioSessionId);
                if (echoCanceler != null) {
                    echoCanceler.setEnabled(true);
                }
            }
            if (noiseSuppressorEnabled && NoiseSuppressor.isAvailable()) {
                noiseSuppressor = NoiseSuppressor.create(audioSessionId);
                if (noiseSuppressor != null) {
                    noiseSuppressor.setEnabled(true);
                }
            }
        } catch (Exception e) {
            com.cylara.utils.Log.error("AudioEffects", e.toString());
        }
    }

    public void release() {
        if (echoCanceler != null) {
            echoCanceler.release();
            echoCanceler = null;
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
            noiseSuppressor = null;
        }
    }
}
