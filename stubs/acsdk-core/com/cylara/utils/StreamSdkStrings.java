// Stand-in for the older streaming engine's com.cylara.utils.StreamSdkStrings (not in the tree): only the members this project calls.
package com.cylara.utils;

/** String helpers. */
public final class StreamSdkStrings {
    private StreamSdkStrings() {
    }

    /** A random alphanumeric string of the given length. */
    public static String randomString(int length) {
        return StringUtils.randomString(length);
    }
}
