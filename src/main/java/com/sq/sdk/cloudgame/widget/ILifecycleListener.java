package com.sq.sdk.cloudgame.widget;

import android.view.View;

/**
 * Follows the player screen's life; onCreate gets the player's root view so the host can add its
 * own views to it.
 */
public interface ILifecycleListener {

    void onCreate(View cloudPlayerRootView);

    void onResume();

    void onPause();

    void onDestroy();
}
