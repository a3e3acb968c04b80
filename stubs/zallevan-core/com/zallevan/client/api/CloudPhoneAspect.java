// Stand-in for the cloud-phone client core's CloudPhoneAspect (not in the tree): only the members this project calls.
package com.zallevan.client.api;

/** The width:height aspect of the cloud phone's screen. */
public enum CloudPhoneAspect {
    ASPECT_16_9(16, 9), ASPECT_18_9(18, 9), ASPECT_20_9(20, 9);

    public final int width;
    public final int height;

    CloudPhoneAspect(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
