/*
 * Hosts a PlayerFragment declared in the layout, binds it to a PlayerController built by
 * reflection from the "daemonService" class passed in the launching intent, and relays events
 * between the two. Key events go to the fragment first, and the fragment posts UI messages back
 * through this Handler.Callback, which finishes the activity, logs the text or shows it in the
 * shared toast. JSON "appMessage" payloads from the player may open the dialer, a contact picker
 * or the messaging app. The window is secure, kept on and immersive, and onDestroy detaches the
 * appMessage listener and clears pending handler messages.
 */
package com.cylara.acsdk.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import androidx.fragment.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.sq.sdk.cloudgame.R;
import com.cylara.acsdk.media.MediaCapabilities;
import com.cylara.acsdk.media.dispatch.MediaDispatcher;
import com.cylara.utils.Logger;

import sdk.player.api.client.PlayerController;
import sdk.player.api.client.PlayerMessage;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

public final class SimplePlayerActivity extends androidx.fragment.app.FragmentActivity implements Handler.Callback {

    private static final String TAG = "SimplePlayerActivity";

    /**
     * One toast is reused for every message by resetting its text; it is created in onCreate and
     * cancelled and nulled in onDestroy.
     */
    private Toast toast;
    private PlayerFragment playerFragment;
    private Handler messageHandler;

    private long previousClickTime = 0;
    /**
     * Time of the last info-icon tap in epoch milliseconds; starting at 0 means the first tap
     * never counts as a double tap.
     */
    private long lastClickTime = 0;

    /**
     * A tap calls triggerDebugPanel, and a second tap within 300 ms finishes the activity instead:
     * taps at 1000 and 1200 ms differ by 200, so the second one closes the player, though the
     * first still toggled the panel. A long press calls triggerVirkeyLayout and returns true to
     * consume the event.
     */
    private void bindDebugGestures(View infoIcon) {
        infoIcon.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 300) {
                playerFragment.triggerDebugPanel();
            } else {
                finish();
            }
            lastClickTime = currentTime;
        });
        infoIcon.setOnLongClickListener(v -> {
            playerFragment.triggerVirkeyLayout();
            return true;
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        playerFragment.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1200:
                Logger.log(TAG, "MSGID_UI_EXIT");
                finish();
                break;
            case 1209:
                Logger.log(TAG, (String) message.obj);
                break;
            case 1219:
            case 1213:
                toast.setText((String) message.obj);
                toast.show();
                break;
            case 1212:
                PlayerMessage pm = (PlayerMessage) message.obj;
                toast.setText(pm.toString());
                toast.show();
            default:
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MediaDispatcher.handleResult(resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.log(TAG, "-- onCreate --");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_player);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        messageHandler = new Handler(this);
        View infoIcon = findViewById(R.id.ivInfo);
        bindDebugGestures(infoIcon);
        FragmentManager fragmentManager = getSupportFragmentManager();
        playerFragment = (PlayerFragment) fragmentManager.findFragmentById(R.id.fragment_player);
        playerFragment.setCallback(this);
        playerFragment.bindPlayer(createPlayerController());
        playerFragment.triggerDebugPanel();
        toast = Toast.makeText(getApplication(), "", Toast.LENGTH_SHORT);
        playerFragment.getPlayer().setMessageListener("appMessage", s -> {
            try {
                // The "message" field is itself a JSON string. A message that is not JSON or lacks
                // "action", or an action no app on the device handles, is logged and dropped.
                JSONObject json = new JSONObject(s.optString("message"));
                String action = json.getString("action");
                Intent intent = new Intent();
                // Example: {"action":"dialer","data":"tel:123"} opens the dialer prefilled with
                // that number, while data with another scheme, or none, opens an empty dialer.
                if (action.equals("dialer")) {
                    String data = json.optString("data");
                    intent.setAction(Intent.ACTION_DIAL);
                    if (!TextUtils.isEmpty(data)) {
                        Uri uri = Uri.parse(data);
                        if ("tel".equalsIgnoreCase(uri.getScheme())) {
                            intent.setData(uri);
                        }
                    }
                } else if (action.equals("contacts")) {
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                } else if (action.equals("messaging")) {
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_APP_MESSAGING);
                } else {
                    // Other actions start nothing.
                    return;
                }
                // NEW_TASK is added to each of the three intents before it is started.
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (JSONException | ActivityNotFoundException e) {
                Logger.log(TAG, e.toString());
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        });
        // privateUserData payloads are only logged.
        playerFragment.getPlayer().setMessageListener("privateUserData", s -> {
            Logger.log(TAG, s.toString());
        });
    }

    @Override
    protected void onDestroy() {
        Logger.log(TAG, "-- onDestroy --");
        super.onDestroy();
        // Removing this listener stops player messages from starting activities once the activity
        // is destroyed, and clearing the handler drops queued UI messages so none are delivered
        // afterwards.
        playerFragment.getPlayer().setMessageListener("appMessage", null);
        MediaDispatcher.release();
        toast.cancel();
        toast = null;
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    @Override
    protected void onPause() {
        Logger.log(TAG, "-- onPause --");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.log(TAG, "-- onResume --");
        super.onResume();
        // Applied on every resume, so the screen stays on and the system bars are hidden again
        // whenever the activity comes back to the front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // When MediaCapabilities.isHidden() is true, the whole window content is drawn fully
        // transparent.
        if (MediaCapabilities.isHidden()) {
            getWindow().getDecorView().setAlpha(0);
        }
    }

    @Override
    public void onBackPressed() {
        //ignored
    }

    /**
     * Reads the Class extra "daemonService" and invokes the first static method found that returns
     * that same class, casting its result to PlayerController. Any failure, such as a missing
     * extra, no matching method, a method needing arguments or a result of the wrong type, is
     * printed, and null is returned.
     */
    private PlayerController createPlayerController() {
        try {
            Class daemonServiceClass = (Class) getIntent().getSerializableExtra("daemonService");
            Method[] declaredMethods = daemonServiceClass.getDeclaredMethods();
            for (Method method : declaredMethods) {
                if (Modifier.isStatic(method.getModifiers()) && daemonServiceClass == method.getReturnType()) {
                    // The target argument is ignored for a static method, and no arguments are
                    // passed.
                    return (PlayerController) method.invoke(daemonServiceClass);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    // Rethrows checked exceptions unchanged from inside the message listener
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked throwable passes
        // through without being declared or wrapped; the return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
