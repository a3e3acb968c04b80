/*
 * Looks up the platform AudioManager anew on every call, through the Context that ContextProvider
 * returns.
 */
package com.cylara.acsdk;

import android.content.Context;
import android.media.AudioManager;

import com.cylara.utils.ContextProvider;

/**
 * System services the streaming SDK uses.
 */
public class SdkEnvironment {

    public static AudioManager getAudioManager() {
        return (AudioManager) ContextProvider.getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
