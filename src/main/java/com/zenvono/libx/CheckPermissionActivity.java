/*
 * Asks the user for a list of runtime permissions one at a time and then reports the outcome to a
 * caller-supplied callback. request() stores the callback in a static map, starts this activity
 * with the callback's key, and onCreate() looks it up again. Each request's answer comes back
 * through onRequestPermissionsResult(), which records denials and asks for the next entry until
 * the list is exhausted. mPosition and the denial list are saved across re-creation, so the
 * sequence continues where it stopped.
 */
package com.zenvono.libx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.zenvono.lib.utils.SizeUtil;
import com.zenvono.libx.view.round.RoundTextView;
import com.zenvono.libx.view.round.RoundViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheckPermissionActivity extends Activity {
    public static final int CODE_REQUEST_PERMISSION = 100;
    public static final String KEY_RESULT = "key_result";
    /**
     * Callbacks cannot travel in an Intent, so they are kept here in process memory. Each is keyed
     * by its hashCode and removed when the activity reports to it, so a re-created activity finds
     * it again.
     */
    private static final Map<Integer, RequestResult> iRequestResultHashMap = new HashMap<>();
    /**
     * Index of the next permission to ask for; it is advanced before each request is shown.
     */
    private int mPosition;
    private RequestResult mResult;
    /**
     * Permissions the user denied so far, in the order they were answered.
     */
    private final ArrayList<String> failedPermissions = new ArrayList<>();

    public static void request(Context context, RequestResult result) {
        // A second callback with an equal hashCode replaces the first one in the map.
        int id = result.hashCode();
        iRequestResultHashMap.put(id, result);
        Intent intent = new Intent(context, CheckPermissionActivity.class);
        intent.putExtra(KEY_RESULT, id);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which finds no callback unless one was stored under that key.
        int id = getIntent().getIntExtra(KEY_RESULT, 0);
        mResult = iRequestResultHashMap.get(id);
        if (mResult == null) {
            // The process was restarted, and the callback went with it.
            finish();
            return;
        }
        if (savedInstanceState == null) {
            requestPermission();
        } else {
            // Re-created while a request is shown: its answer comes to this instance.
            mPosition = savedInstanceState.getInt("position");
            failedPermissions.addAll(savedInstanceState.getStringArrayList("failed"));
        }
        // With no message, no content view is set; the overlay and text card appear only when a
        // message is present.
        String message = this.mResult.message;
        if (message != null && !message.isEmpty()) {
            FrameLayout layout = new FrameLayout(this);
            layout.setBackgroundColor(Color.parseColor("#20000000"));
            int padding = SizeUtil.dip2px(this, 10.0F);
            RoundTextView textView = new RoundTextView(this);
            RoundViewHelper roundViewHelper = textView.getRoundViewHelper();
            // The card's corner radius equals the 10 dp padding, so margin, padding and rounding
            // all match.
            float radius = padding;
            roundViewHelper.setRadius(radius, radius, radius, radius);
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextSize(15);
            textView.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, padding, padding);
            textView.setLayoutParams(params);
            textView.setText(message);
            layout.addView(textView);
            setContentView(layout);
        }
    }

    private void requestPermission() {
        // Example with {A, null, B}, A denied: A is asked (position 1); its result skips null
        // (position 2), asks B (position 3); B's result reports false with [A].
        if (this.mPosition < this.mResult.permissions.length) {
            // The position is incremented here, so a re-created activity restores the index past
            // the permission already on screen.
            String permission = this.mResult.permissions[this.mPosition++];
            if (permission != null) {
                requestPermissions(new String[]{permission}, CODE_REQUEST_PERMISSION);
            } else {
                // Null entries are skipped by recursing to the next index without asking anything.
                requestPermission();
            }
        } else {
            // The callback is removed before reporting, so each stored callback gets at most one
            // result.
            iRequestResultHashMap.remove(getIntent().getIntExtra(KEY_RESULT, 0));
            // ok is true only when nothing was denied; an empty or all-null list reports true with
            // an empty array at once.
            this.mResult.onResult(failedPermissions.size() == 0, failedPermissions.toArray(new String[0]));
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate() when savedInstanceState is non-null, in place of starting a new
        // request.
        outState.putInt("position", mPosition);
        outState.putStringArrayList("failed", failedPermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CODE_REQUEST_PERMISSION) {
            // Only denied entries are recorded; each answer then moves the sequence on to the next
            // permission.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    failedPermissions.add(permission);
                }
            }
            requestPermission();
        }
    }

    /**
     * Holds the permissions to request and an optional message, and receives the single result
     * when the sequence ends.
     */
    public static abstract class RequestResult {
        private String[] permissions;
        private String message;

        public RequestResult(String[] permissions) {
            this.permissions = permissions;
        }

        public RequestResult(String[] permissions, String message) {
            this.permissions = permissions;
            this.message = message;
        }

        /**
         * The single-permission constructors wrap the name in a one-element array; here the
         * message stays null, so no overlay is shown.
         */
        public RequestResult(String s) {
            this.permissions = new String[]{s};
        }

        public RequestResult(String s, String message) {
            this.permissions = new String[]{s};
            this.message = message;
        }

        protected abstract void onResult(boolean ok, String[] permissions);
    }
}
