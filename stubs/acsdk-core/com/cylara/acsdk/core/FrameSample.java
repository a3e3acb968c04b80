// Stand-in for the older streaming engine's com.cylara.acsdk.core.FrameSample (not in the tree): only the members this project calls.
package com.cylara.acsdk.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** A raw captured frame (audio or video) handed to the engine. */
public class FrameSample {
    public ByteBuffer data;

    public static void nativeClassInit() {
    }

    /** Copies the source's remaining bytes into data (which must be large enough), ready to read. */
    public void copyFrom(ByteBuffer source) {
        ((Buffer) data).clear();
        data.put(source.duplicate());
        ((Buffer) data).flip();
    }
}
