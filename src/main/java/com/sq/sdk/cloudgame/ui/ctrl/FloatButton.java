/*
 * Draws a square button whose icon reflects the round-trip time from stream profiles, with an
 * optional centred text of the milliseconds over it. Round trips fall into three levels set by
 * RTT_SLOW_MS and RTT_BAD_MS. The level picks a host image from FloatUIConfig, or a green, orange
 * or red circle when there is none. On an orientation change the button moves to the configured x.
 */
package com.sq.sdk.cloudgame.ui.ctrl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.sdk.cloudgame.FloatUIConfig;
import com.sq.sdk.cloudgame.widget.IOrientationListener;

import org.json.JSONObject;

/**
 * The player's float button: opens the menu; its icon (and, if asked, a text) shows the round trip.
 */
public class FloatButton extends FrameLayout implements IOrientationListener {

    /**
     * Below 100 ms is good, 100 to 199 is slow, and 200 or more is bad; ControlPanel uses these
     * too.
     */
    public static final int RTT_SLOW_MS = 100;
    public static final int RTT_BAD_MS = 200;

    private final FloatUIConfig config;
    private final ImageView icon;
    private final TextView rttText;
    /**
     * Size in px, used for both the icon's width and height.
     */
    private final int size;

    public FloatButton(Context context, FloatUIConfig config, int size, boolean showRttMs) {
        super(context);
        this.config = config;
        this.size = size;
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        rttText = new TextView(context);
        rttText.setTextColor(Color.WHITE);
        rttText.setTextSize(9);
        // The text is always added, but stays GONE unless showRttMs is set.
        rttText.setVisibility(showRttMs ? VISIBLE : GONE);
        addView(rttText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts at 0 ms, which is level 0, so the good image or green circle shows first.
        showRtt(0);
    }

    /**
     * Height of the button's image in px.
     */
    public int getFloatBtnImgHW() {
        return size;
    }

    /**
     * A stream profile {"rtt": ms, ...}.
     */
    public void setProfile(String profile) {
        try {
            // A profile without "rtt" gives 0, the good level. A malformed or null profile is
            // caught and leaves the icon unchanged.
            showRtt(new JSONObject(profile).optInt("rtt"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRtt(int rtt) {
        int level = rtt < RTT_SLOW_MS ? 0 : rtt < RTT_BAD_MS ? 1 : 2;
        int[] images = config == null ? null : config.floatBtnNetRTTImgResId;
        // The array needs an entry at the level's index. With two images and 250 ms, for example,
        // level 2 has no entry, so the circle is drawn.
        if (images != null && images.length > level) {
            icon.setImageResource(images[level]);
        } else {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(level == 0 ? Color.rgb(0x70, 0xd3, 0x07) : level == 1 ? Color.rgb(0xf0, 0x95, 0x36) : Color.RED);
            icon.setImageDrawable(circle);
        }
        rttText.setText(rtt + "ms");
    }

    @Override
    public void onOrientationChange(int orientation) {
        if (config != null && config.floatIconLocation != null && config.floatIconLocation.length > 1) {
            // The array needs at least two entries, but only the first, the x position, is applied
            // here.
            setX(config.floatIconLocation[0]);
        }
    }
}
