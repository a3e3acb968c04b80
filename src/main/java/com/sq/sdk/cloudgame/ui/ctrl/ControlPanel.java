/*
 * Builds a vertical, dark translucent menu panel. It inflates the host's layout from
 * FloatUIConfig, adds the SDK's exit text view after it, and gives one click handler to each
 * listed host id and SDK id it finds in the panel. A click asks the activity's onMenuClick first
 * and calls onSdkMenuClick only when that returns false. The panel also shows the saved quality
 * level and the round-trip time from a stream profile. It keeps a share flag that callers set and
 * read back.
 */
package com.sq.sdk.cloudgame.ui.ctrl;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.sdk.cloudgame.FloatUIConfig;
import com.sq.sdk.cloudgame.ICloudSdkApi;
import com.sq.sdk.cloudgame.R;
import com.sq.sdk.cloudgame.SpConst;
import com.sq.sdk.cloudgame.stream.CloudStreamView;
import com.sq.sdk.cloudgame.ui.CloudPlayerActivity;
import com.sq.sdk.cloudgame.widget.IOrientationListener;

import org.json.JSONObject;

/**
 * The player's menu: the host's menu layout plus the SDK's exit button. Clicks on the host's
 * views (FloatUIConfig.customizeViewIds) and on the SDK's buttons go to the host's
 * ICloudSdkListener.onMenuClick first; the SDK's buttons do their own action when the host
 * leaves them.
 */
public class ControlPanel extends LinearLayout implements IOrientationListener {

    /**
     * The activity supplies phoneId for the quality lookup and both click callbacks.
     */
    private final CloudPlayerActivity activity;
    private final FloatUIConfig config;
    /**
     * False until setMasterUserAllowTphdShareBtn sets it.
     */
    private boolean shareAllowed;

    public ControlPanel(CloudPlayerActivity activity, FloatUIConfig config) {
        super(activity);
        this.activity = activity;
        this.config = config;
        setOrientation(VERTICAL);
        // Alpha 0xE0 is 224 of 255, so the panel is mostly opaque near-black.
        setBackgroundColor(Color.argb(0xE0, 0x10, 0x10, 0x10));
        // 12 dp in px, used for the panel's padding and for the exit button's top and bottom
        // padding.
        int padding = com.sq.sdk.cloudgame.Utils.dip2px(activity, 12);
        setPadding(padding, padding, padding, padding);
        if (config != null && config.floatMenuLayoutResId != 0) {
            LayoutInflater.from(activity).inflate(config.floatMenuLayoutResId, this, true);
        }
        // The exit view is added after the host's layout, so it is last in the column. Its id is
        // in SDK_BUTTONS, so the loop below wires it.
        TextView exit = new TextView(activity);
        exit.setId(R.id.sq_cloudplay_ctrl_panel_btn_exit);
        exit.setText(R.string.cloudsdk_menu_exit);
        exit.setTextColor(Color.WHITE);
        exit.setPadding(0, padding, 0, padding);
        addView(exit, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // findViewById returns null for ids not in the panel, and listen skips those.
        if (config != null && config.customizeViewIds != null) {
            for (int id : config.customizeViewIds) {
                listen(findViewById(id));
            }
        }
        // Runs after the host ids; an SDK id that the host's layout lacks is skipped.
        for (int id : SDK_BUTTONS) {
            listen(findViewById(id));
        }
        // Called here so the saved quality shows as soon as the panel is built.
        refreshQuality();
    }

    /** the SDK's own buttons: exit, quality, upload, reboot, hang-up, round trip */
    private static final int[] SDK_BUTTONS = {
            R.id.sq_cloudplay_ctrl_panel_btn_exit,
            R.id.sq_cloudplay_ctrl_panel_btn_resolution,
            R.id.sq_cloudplay_ctrl_panel_btn_upload,
            R.id.sq_cloudplay_ctrl_panel_btn_reboot,
            R.id.sq_cloudplay_ctrl_panel_btn_holdstreaming,
            R.id.sq_cloudplay_ctrl_panel_btn_showrtt
    };

    private void listen(View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            // A true return from the host means it handled the click, and the SDK's own action is
            // skipped.
            if (!activity.onMenuClick(v)) {
                activity.onSdkMenuClick(v);
            }
        });
    }

    public void toggle() {
        // Anything not VISIBLE, including INVISIBLE, becomes VISIBLE.
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /**
     * Shows the machine's quality on the menu's tv_quality.
     */
    public void refreshQuality() {
        TextView quality = findViewById(R.id.tv_quality);
        if (quality != null) {
            // The saved value is an index into QualityLevel.values(), stored per phoneId.
            int saved = SpConst.getCloudPhoneProfileSelState(activity, activity.phoneId);
            ICloudSdkApi.QualityLevel[] levels = ICloudSdkApi.QualityLevel.values();
            // Out-of-range values fall back to AUTO: with five levels, for example, -1 or 5 both
            // give AUTO, while 0 gives the first constant.
            ICloudSdkApi.QualityLevel level = saved >= 0 && saved < levels.length ? levels[saved] : ICloudSdkApi.QualityLevel.AUTO;
            quality.setText(CloudStreamView.qualityName(activity, level));
        }
    }

    /**
     * Round trip of the stream profile {"rtt": ms} on the menu's round-trip button, coloured good/slow/bad.
     */
    public void setRttInfo(String profile) {
        TextView rtt = findViewById(R.id.sq_cloudplay_ctrl_panel_btn_showrtt);
        if (rtt == null) {
            return;
        }
        try {
            // A missing "rtt" gives 0. A null or malformed profile throws, the catch below handles
            // it, and the text stays unchanged.
            int ms = new JSONObject(profile).optInt("rtt");
            rtt.setText(ms + "ms");
            String[] colors = config == null ? null : config.menuNetRTTColors;
            // Uses the same thresholds as FloatButton: 80 ms gives 0, 150 ms gives 1 and 250 ms
            // gives 2.
            int level = ms < FloatButton.RTT_SLOW_MS ? 0 : ms < FloatButton.RTT_BAD_MS ? 1 : 2;
            // The colour changes only when the array has a non-empty entry for the level;
            // otherwise the previous colour stays. A string that parseColor rejects throws after
            // the text is already set.
            if (colors != null && colors.length > level && !TextUtils.isEmpty(colors[level])) {
                rtt.setTextColor(Color.parseColor(colors[level]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In a shared room, whether the master may share the room now.
     */
    public void setMasterUserAllowTphdShareBtn(boolean allowed) {
        shareAllowed = allowed;
    }

    public boolean isShareAllowed() {
        return shareAllowed;
    }

    @Override
    public void onOrientationChange(int orientation) {
        // Re-measures the panel for the new orientation.
        requestLayout();
    }
}
