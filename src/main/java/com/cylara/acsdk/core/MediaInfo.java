/*
 * Holds the parameters of one audio or video stream as public mutable fields. Most instance
 * methods take a kind argument (1 audio, 2 video) that picks which fields they touch. Values move
 * between instances with copyFrom, go into and come back from Android Bundles with save and load,
 * and are compared with differs. Frame sizing is done by native functions that return a width and
 * height packed into one int, fed with the screen size from ScreenUtils. limitToCapabilities
 * clamps that size against a JSON capabilities string, and native helpers build Opus
 * codec-specific data buffers.
 */
package com.cylara.acsdk.core;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import com.cylara.utils.Log;
import com.cylara.utils.ScreenUtils;

import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * One mutable value object shared by the audio and video paths, so fields of the other kind sit
 * unused. Nothing here synchronizes access.
 */
public final class MediaInfo {
    /* common properties */
    public int codec;
    public int bitrate;
    public int profile;
    public int samples;
    public int bitsPerSample;
    /* audio properties */
    public int sampleRate;
    public int channels;
    /* video properties */
    public int fps;
    public int width;
    public int height;
    public int iframeInterval;
    public int orientation;
    public int frameOrientation;
    /**
     * The plane fields, qmax and preset are set only by the constructor and reset. copyFrom, load,
     * save, differs and describe never read or write them.
     */
    public int planeWidth;
    public int planeHeight;
    public int planeSize;
    /* extra */
    public int qmax;
    public int preset;

    /**
     * The value -1 marks profile, orientation, frameOrientation, qmax and preset as unset. save
     * skips these, because it writes profile only when it is above 0 and the orientations only
     * when they are 0 or more.
     */
    public MediaInfo() {
        this.codec = 0;
        this.bitrate = 0;
        this.profile = -1;
        this.channels = 0;
        this.bitsPerSample = 0;
        this.samples = 0;
        this.sampleRate = 0;
        this.fps = 0;
        this.iframeInterval = 0;
        this.width = 0;
        this.height = 0;
        this.planeWidth = 0;
        this.planeHeight = 0;
        this.planeSize = 0;
        this.orientation = -1;
        this.frameOrientation = -1;
        this.qmax = -1;
        this.preset = -1;
    }

    /* kind: 1 = audio, 2 = video */
    public MediaInfo copyFrom(int kind, MediaInfo from) {
        // Only the fields of the chosen kind are copied, plus codec, profile and bitrate. Any
        // other kind copies just those three, and the receiver is returned so calls can be
        // chained.
        if (kind == 1) {
            this.codec = from.codec;
            this.profile = from.profile;
            this.bitrate = from.bitrate;

            this.sampleRate = from.sampleRate;
            this.channels = from.channels;
            this.samples = from.samples;
            this.bitsPerSample = from.bitsPerSample;
        } else if (kind == 2) {
            this.codec = from.codec;
            this.profile = from.profile;
            this.bitrate = from.bitrate;

            this.width = from.width;
            this.height = from.height;
            this.fps = from.fps;
            this.iframeInterval = from.iframeInterval;
            this.orientation = from.orientation;
            this.frameOrientation = from.frameOrientation;
        } else {
            this.codec = from.codec;
            this.profile = from.profile;
            this.bitrate = from.bitrate;
        }
        return this;
    }

    /**
     * Only format-defining fields count, so a change in bitrate, profile, fps or iframeInterval
     * alone gives false. An unknown kind always reports a difference.
     */
    public boolean differs(int kind, MediaInfo other) {
        if (kind == 1)
            return ((other.codec != this.codec)
                    || (other.sampleRate != this.sampleRate)
                    || (other.channels != this.channels));
        else if (kind == 2)
            return ((other.codec != this.codec)
                    || (other.width != this.width)
                    || (other.height != this.height)
                    || (other.orientation != this.orientation)
                    || (other.frameOrientation != this.frameOrientation));
        else
            return true;
    }

    public static int translateFrameAspect(int intValue, int sign) {
        return MediaInfo.nativeTranslateFrameAspect(intValue, sign);
    }

    public static int translateFrameAspect(String stringValue) {
        // A value without a colon is read as a plain integer. A non-numeric string throws
        // NumberFormatException, and a null string throws NullPointerException at contains.
        if (stringValue.contains(":"))
            return MediaInfo.nativeTranslateFrameAspect1(stringValue);
        return Integer.valueOf(stringValue);
    }

    public static String translateFrameAspect(int intValue) {
        // only aspect ids 1..4 have a native textual form
        if (intValue >= 1 && intValue <= 4) {
            // Any other id comes back as its decimal string, so 7 gives "7".
            return MediaInfo.nativeTranslateFrameAspect2(intValue);
        } else {
            return String.valueOf(intValue);
        }
    }

    public MediaInfo load(int kind, Bundle b) {
        // A key missing from the Bundle keeps the current field value, so load only overlays what
        // save wrote. Values that save skipped, such as profile -1, leave the receiver's own value
        // in place.
        this.codec = b.getInt("codec", this.codec);
        this.profile = b.getInt("profile", this.profile);
        this.bitrate = b.getInt("bitrate", this.bitrate);
        // The audio branch returns early, while the video branch and unknown kinds fall through to
        // the same return. An unknown kind loads only codec, profile and bitrate.
        if (kind == 1) {
            this.sampleRate = b.getInt("sampleRate", this.sampleRate);
            this.channels = b.getInt("channels", this.channels);
            this.samples = b.getInt("samples", this.samples);
            this.bitsPerSample = b.getInt("bitsPerSample", this.bitsPerSample);
            return this;
        } else if (kind == 2) {
            this.width = b.getInt("width", this.width);
            this.height = b.getInt("height", this.height);
            this.fps = b.getInt("fps", this.fps);
            this.iframeInterval = b.getInt("iframeInterval", this.iframeInterval);
            this.orientation = b.getInt("orientation", this.orientation);
            this.frameOrientation = b.getInt("frameOrientation", this.frameOrientation);
        }
        return this;
    }

    public Bundle save(int kind, Bundle b) {
        // Zero and negative values are left out of the Bundle. A later load therefore keeps the
        // target's existing value for those keys instead of writing the default.
        if (this.codec > 0)
            b.putInt("codec", this.codec);
        if (this.profile > 0)
            b.putInt("profile", this.profile);
        if (this.bitrate > 0)
            b.putInt("bitrate", this.bitrate);
        if (kind == 1) {
            if (this.sampleRate > 0)
                b.putInt("sampleRate", this.sampleRate);
            if (this.channels > 0)
                b.putInt("channels", this.channels);
            if (this.samples > 0)
                b.putInt("samples", this.samples);
            if (this.bitsPerSample > 0)
                b.putInt("bitsPerSample", this.bitsPerSample);
        } else if (kind == 2) {
            if (this.fps > 0)
                b.putInt("fps", this.fps);
            if (this.width > 0)
                b.putInt("width", this.width);
            if (this.height > 0)
                b.putInt("height", this.height);
            if (this.iframeInterval > 0)
                b.putInt("iframeInterval", this.iframeInterval);
            // The orientations use 0 or more rather than above 0, so an orientation of 0 is saved
            // and only -1 is dropped.
            if (this.orientation >= 0)
                b.putInt("orientation", this.orientation);
            if (this.frameOrientation >= 0)
                b.putInt("frameOrientation", this.frameOrientation);
        }
        return b;
    }

    /**
     * Resets every field to the same values the constructor sets and returns this.
     */
    public MediaInfo reset() {
        this.codec = 0;
        this.profile = -1;
        this.bitrate = 0;

        this.samples = 0;
        this.sampleRate = 0;
        this.channels = 0;
        this.bitsPerSample = 0;

        this.width = 0;
        this.height = 0;
        this.fps = 0;
        this.iframeInterval = 0;
        this.orientation = -1;
        this.frameOrientation = -1;

        this.planeWidth = 0;
        this.planeHeight = 0;
        this.planeSize = 0;

        this.qmax = -1;
        this.preset = -1;
        return this;
    }

    /* frameOrientation takes precedence; 1 makes the frame tall, 2 makes it wide */
    public MediaInfo orient(int screenOrientation) {
        // The original sides are captured first, because width is overwritten before height is
        // computed from both. For example, 1920x1080 with frameOrientation 1 becomes 1080x1920. A
        // frameOrientation other than 1 or 2, such as -1, defers to screenOrientation. If neither
        // is 1 or 2, the size is left unchanged.
        int thisWidth = this.width, thisHeight = this.height;
        if (this.frameOrientation == 1) {
            this.width = Math.min(thisWidth, thisHeight);
            this.height = Math.max(thisWidth, thisHeight);
            return this;
        } else if (this.frameOrientation == 2) {
            this.width = Math.max(thisWidth, thisHeight);
            this.height = Math.min(thisWidth, thisHeight);
            return this;
        } else if (screenOrientation == 1) {
            this.width = Math.min(thisWidth, thisHeight);
            this.height = Math.max(thisWidth, thisHeight);
            return this;
        } else if (screenOrientation == 2) {
            this.width = Math.max(thisWidth, thisHeight);
            this.height = Math.min(thisWidth, thisHeight);
        }
        return this;
    }

    /** 1 (portrait) for a frame taller than wide, else 2 (landscape), as orient() uses them. */
    public static int getOrientation(int width, int height) {
        // A square frame counts as 2, since the test is strictly less-than.
        return width < height ? 1 : 2;
    }

    /* native results pack width in the high 16 bits and height in the low 16 bits */
    public static Point matchFrameAspect0(int screenW, int screenH, final int frameW, final int frameH) {
        int coordinates = nativeMatchFrameAspect0(screenW, screenH, frameW, frameH);
        // The mask after the shift drops the sign bits that the arithmetic shift copies down. For
        // example, 0x05000438 gives width 0x0500 = 1280 and height 0x0438 = 1080, and each side
        // can hold at most 65535.
        return new Point((coordinates >> 16) & 0xFFFF, coordinates & 0xFFFF);
    }

    public static Point acquireFrameByPhysical0(int screenW, int screenH, final int frameW, final int frameH) {
        int coordinates = nativeAcquireFrameByPhysical0(screenW, screenH, frameW, frameH);
        return new Point((coordinates >> 16) & 0xFFFF, coordinates & 0xFFFF);
    }

    public static Point matchFrameAspect1(int screenW, int screenH, final int frameW, final int frameH) {
        int coordinates = nativeMatchFrameAspect1(screenW, screenH, frameW, frameH);
        return new Point((coordinates >> 16) & 0xFFFF, coordinates & 0xFFFF);
    }

    public static Point acquireFrameByPhysical1(int screenW, int screenH, final int frameW, final int frameH) {
        int coordinates = nativeAcquireFrameByPhysical1(screenW, screenH, frameW, frameH);
        return new Point((coordinates >> 16) & 0xFFFF, coordinates & 0xFFFF);
    }

    /**
     * Changes the width and height of the given object in place using the variant-1 native fit,
     * and returns that same object. fitToDisplayAlt differs only in using variant 0.
     */
    public static MediaInfo fitToDisplay(MediaInfo info) {
        Point screenPoint = ScreenUtils.getScreenSize();
        Point correctedPoint = MediaInfo.acquireFrameByPhysical1(screenPoint.x, screenPoint.y, info.width, info.height);
        info.width = correctedPoint.x;
        info.height = correctedPoint.y;

        return info;
    }

    public static MediaInfo fitToDisplayAlt(MediaInfo info) {
        Point screenPoint = ScreenUtils.getScreenSize();
        Point correctedPoint = MediaInfo.acquireFrameByPhysical0(screenPoint.x, screenPoint.y, info.width, info.height);
        info.width = correctedPoint.x;
        info.height = correctedPoint.y;

        return info;
    }

    public String describe(int kind) {
        if (kind == 1)
            return String.format("%d,%d,%d,%d,%d,%d,%d", codec, profile, bitrate, sampleRate, channels, samples, bitsPerSample);
        else if (kind == 2)
            return String.format("%d,%d,%d,%d,%d,%d,%d,%d,%d", codec, profile, bitrate, fps, width, height, iframeInterval, orientation, frameOrientation);
        // Any kind other than 1 or 2 falls back to Object.toString(), the class name and hash.
        return super.toString();
    }

    /**
     * The capabilities JSON is keyed by the codec's native name string, and each entry must carry
     * a "max-size" string such as "1920x1080". A missing key, a non-integer side or a size with
     * nothing after the x throws. Each failure is logged and rethrown unchanged. An empty max-size
     * or one without an x leaves the size untouched.
     */
    public static MediaInfo limitToCapabilities(MediaInfo mediaInfo, String capabilities, boolean fitOrConstrain) {
        try {
            JSONObject jSONObject = new JSONObject(capabilities);
            String codecName = AcsCore.nativeCodecString(mediaInfo.codec);
            JSONObject object = jSONObject.getJSONObject(codecName);
            String maxSize = object.getString("max-size");
            if (TextUtils.isEmpty(maxSize) || !maxSize.contains("x")) {
                // no usable size limit
            } else {
                String[] elements = maxSize.split("x");
                int maxWidth = Integer.valueOf(elements[0]), maxHeight = Integer.valueOf(elements[1]);
                // codec 32 with a small decoder limit falls back to codec 31, profile 2
                if (mediaInfo.codec == 32 && (maxWidth < 360 || maxHeight < 360)) {
                    Log.info("MediaInfo", "decoderCapabilitiesLimited: max-size=" + maxSize + ", use H264 instead!");
                    mediaInfo.codec = 31;
                    mediaInfo.profile = 2;
                    // The retry runs with codec 31, so the codec-32 branch cannot match again. It
                    // looks up that codec's own entry and max-size.
                    return limitToCapabilities(mediaInfo, capabilities, fitOrConstrain);
                }

                Point display = ScreenUtils.getScreenSize();
                Point select;
                // A true flag sizes the frame with variant 0 and false uses variant 1. The
                // fallback below always uses variant 1.
                if (fitOrConstrain)
                    select = acquireFrameByPhysical0(display.x, display.y, mediaInfo.width, mediaInfo.height);
                else
                    select = acquireFrameByPhysical1(display.x, display.y, mediaInfo.width, mediaInfo.height);
                // Long side is compared with long side and short side with short side, so
                // orientation does not matter. For example, a selection of 1080x1920 against a max
                // of 1920x1080 passes, since 1920 ≤ 1920 and 1080 ≤ 1080.
                if (Math.max(select.x, select.y) <= Math.max(maxWidth, maxHeight)
                        && Math.min(select.x, select.y) <= Math.min(maxWidth, maxHeight)) {
                    mediaInfo.width = select.x;
                    mediaInfo.height = select.y;
                } else {
                    // When the selection is too large, the frame is sized from the decoder's max
                    // dimensions instead of the requested ones.
                    Point fit = acquireFrameByPhysical1(display.x, display.y, maxWidth, maxHeight);
                    Point original = new Point(mediaInfo.width, mediaInfo.height);
                    mediaInfo.width = fit.x;
                    mediaInfo.height = fit.y;
                    Log.info("MediaInfo", "decoderCapabilitiesLimited: (%d:%d,%d), (%s:%d,%d), display:%dx%d, (%d,%d) --> (%d,%d)",
                            mediaInfo.codec,
                            original.x, original.y,
                            codecName,
                            maxWidth, maxHeight,
                            display.x, display.y,
                            select.x, select.y,
                            mediaInfo.width, mediaInfo.height);
                }
            }
        } catch (Exception inner) {
            Log.info("MediaInfo", inner.toString());
            // The throw keyword here only satisfies the compiler, because rethrowUnchecked throws
            // before it can return.
            throw rethrowUnchecked(inner);
        }
        return mediaInfo;
    }

    /* rethrows a checked exception without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler does not demand that
        // the checked exception be declared. The original exception object is rethrown as it is,
        // not wrapped.
        throw (T) thrown;
    }

    public native boolean nativeParse(int kind, ByteBuffer buf);

    public static native int nativeMatchFrameAspect0(int screenW, int screenH, final int frameW, final int frameH);

    public static native int nativeAcquireFrameByPhysical0(int screenW, int screenH, final int frameW, final int frameH);

    public static native int nativeMatchFrameAspect1(int screenW, int screenH, final int frameW, final int frameH);

    public static native int nativeAcquireFrameByPhysical1(int screenW, int screenH, final int frameW, final int frameH);

    public static native int nativeTranslateFrameAspect(int intValue, int sign);

    public static native String nativeTranslateFrameAspect2(int intValue);

    public static native int nativeTranslateFrameAspect1(String stringValue);

    public static native void nativeClassInit();

    public static native boolean nativeFindStreamType(int id, ByteBuffer db, int bytes);

    public static native int nativeOpusCsd0(ByteBuffer csds, int sampleRate, int channels);

    public static native int nativeOpusCsd1(ByteBuffer csds);

    public static ByteBuffer createOpusCsd(final int sampleRate, final int channels) {
        // A direct buffer is used so the native side can write into its memory. The 64-byte
        // capacity bounds what the native writer has room for.
        ByteBuffer bb = ByteBuffer.allocateDirect(64);
        nativeOpusCsd0(bb, sampleRate, channels);
        return bb;
    }

    public static ByteBuffer createOpusCsd() {
        ByteBuffer bb = ByteBuffer.allocateDirect(64);
        nativeOpusCsd1(bb);
        return bb;
    }
}
