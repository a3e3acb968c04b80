package com.cylara.acsdk;

/**
 * The streaming session's shared state.
 */
public class AcsSession {
    private static final AcsPerfState perfState = new AcsPerfState();

    public static AcsPerfState getPerfState() {
        return perfState;
    }
}
