package com.sq.sdk.cloudgame;

import com.zallevan.client.widget.BaseStartLoadingView;

/**
 * The view shown while a session connects; null gives the SDK's plain one.
 */
public class LoadingUIConfig {
    public BaseStartLoadingView startLoadingView;
}
