// Stand-in for the streaming SDK's JNI bridge to its native core (com.cylara.acsdk.core.AcsCore,
// backed by the vendor's libacsdk-*.so, which isn't in the tree or any registry), with the member
// the SDK's Java files call. The native library can't be had, so the method stays native: a call
// fails with UnsatisfiedLinkError, as it would on a device without the library.
package com.cylara.acsdk.core;

public final class AcsCore {
    private AcsCore() {
    }

    /** The name of a codec id, as the native core spells it in its capabilities JSON. */
    public static native String nativeCodecString(int codec);

    /** Whether a track slot is the audio track (1). */
    public static boolean isAudioSlot(int slot) {
        return slot == 1;
    }

    /** Whether a track slot is the video track (2). */
    public static boolean isVideoSlot(int slot) {
        return slot == 2;
    }

    /** Whether the play-tracks bit mask includes audio (bit 0). */
    public static boolean isAudioEnabled(int tracks) {
        return (tracks & 1) != 0;
    }

    /** Whether the play-tracks bit mask includes video (bit 1). */
    public static boolean isVideoEnabled(int tracks) {
        return (tracks & 2) != 0;
    }
}
