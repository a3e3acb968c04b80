package com.sq.sdk.cloudgame.widget;

/**
 * Told when the machine's screen turns (Configuration.ORIENTATION_*).
 */
public interface IOrientationListener {
    void onOrientationChange(int orientation);
}
