package com.sq.sdk.cloudgame;

import android.content.Context;
import android.view.View;

/**
 * The host's listener for a running session.
 */
public interface ICloudSdkListener extends ISdkMessageListener {

    /**
     * A payment asked for inside the cloud app; payment is JSON {"action":"onPayment","message":order}.
     */
    boolean onPayment(Context context, String payment);

    /**
     * Session events as JSON {"action":..., "status":..., "message":...}.
     */
    @Override
    boolean onMessage(int code, String json);

    /**
     * A view of the float menu was clicked. Return true when the host handled it; otherwise the
     * SDK runs its own action for its own buttons.
     */
    boolean onMenuClick(Context context, View item);

    /**
     * The members of a shared room and their control permissions changed.
     */
    default void onMemberCtrlPermissions(String json) {
        onMessage(200, json);
    }
}
