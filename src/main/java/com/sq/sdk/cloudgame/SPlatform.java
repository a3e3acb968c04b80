package com.sq.sdk.cloudgame;

/**
 * The cloud-machine platforms a session can run on.
 */
public final class SPlatform {

    public enum PlatformType {
        /** the CPC platform: license id and server token checked, instance and region named */
        CPC,
        /** the SQC platform */
        SQC
    }

    private SPlatform() {
    }
}
