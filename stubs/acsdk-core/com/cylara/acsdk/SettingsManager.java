// Stand-in for the older streaming engine's com.cylara.acsdk.SettingsManager (not in the tree): only the members this project calls.
package com.cylara.acsdk;

/** Holds the saved media settings. */
public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private final Settings.AudioConfig audioConfig = new Settings.AudioConfig();
    private final Settings.VideoConfig videoConfig = new Settings.VideoConfig();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public Settings.AudioConfig getAudioConfig() {
        return audioConfig;
    }

    public Settings.VideoConfig getVideoConfig() {
        return videoConfig;
    }
}
