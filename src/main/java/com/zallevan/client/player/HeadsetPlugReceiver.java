/*
 * Listens for wired-headset plug, Bluetooth bond, adapter, headset-connection and SCO-audio
 * broadcasts, and switches the shared AudioManager between Bluetooth SCO, speakerphone and
 * non-speaker output, always in communication mode. The adapter fetched once at construction backs
 * isHeadsetConnected, which decides whether a wired unplug may reset the route and whether a
 * dropped SCO link is restarted. Each Bluetooth headset connect sets retryCount to 5. Each SCO
 * drop while the headset is still connected uses up one retry until the count runs out, and then
 * audio falls back to the speaker. Bond and adapter events are only logged.
 */
package com.zallevan.client.player;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.Toast;

import com.cylara.acsdk.SdkEnvironment;
import com.cylara.utils.ContextProvider;
import com.cylara.utils.Log;
import com.sq.sdk.cloudgame.R;

public class HeadsetPlugReceiver extends BroadcastReceiver{

    /**
     * Resolved once in the constructor and may be null if the lookup threw, in which case
     * isHeadsetConnected reports false.
     */
    public final BluetoothAdapter bluetoothAdapter;
    /**
     * Remaining SCO restarts allowed for the current headset connection; only the SCO-disconnected
     * branch consumes it.
     */
    public int retryCount;

    public HeadsetPlugReceiver() {
        bluetoothAdapter = getBluetoothAdapter();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The branches below are exclusive; an action matching none of them is ignored, and any
        // exception thrown while handling is caught and printed.
        String action=intent.getAction();
        Log.info("HeadsetPlugReceiver","======onReceive========"+action);
        try {
            if(action.equals(Intent.ACTION_HEADSET_PLUG)){
                // A missing "state" extra defaults to 0 and is handled as an unplug.
                int state = intent.getIntExtra("state", 0);
                Log.info("HeadsetPlugReceiver","======ACTION_HEADSET_PLUG========"+state);
                if(state == 0){
                    // Only switches to the speaker when no Bluetooth headset is connected, so
                    // removing a wired headset does not override an active Bluetooth route.
                    resetAudioRoute();
                } else if(state == 1){
                    //耳机插入
                    routeToEarpiece();
                }
            }else if(action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)){
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.info("HeadsetPlugReceiver",action+"="+ state+","+ device.getName());
            }else if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)){
                    case BluetoothAdapter.STATE_OFF:
                        Log.info("HeadsetPlugReceiver","BluetoothAdapter:off");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.info("HeadsetPlugReceiver","BluetoothAdapter:on");
                        break;
                }
            } else if(action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)){
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    Log.info("HeadsetPlugReceiver","BluetoothHeadset:connected "+device.getName());
                    // Gives this connection up to five SCO restarts before giving up.
                    retryCount = 5;
                    //已连接
                    configureAudioRoute(true);
                    showToast(device.getName()+context.getString(R.string.streamsdk_ui_connected));
                } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    Log.info("HeadsetPlugReceiver","BluetoothHeadset:disconnected "+device.getName());
                    configureAudioRoute(false);
                    showToast(device.getName()+context.getString(R.string.streamsdk_ui_disconnected));
                }
            } else if(action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)){
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    Log.info("HeadsetPlugReceiver","SCO_AUDIO_STATE_CONNECTED");
                    configureAudioRoute(true);
                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    Log.info("HeadsetPlugReceiver","SCO_AUDIO_STATE_DISCONNECTED");
                    // Post-decrement: with retryCount 5 the test sees 5 and leaves 4, so five
                    // drops are retried and the sixth falls to speaker. If the headset is gone,
                    // short-circuit skips the decrement.
                    if (isHeadsetConnected() && retryCount-- > 0){
                        configureAudioRoute(true);
                    } else {
                        configureAudioRoute(false);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Checks the headset profile state on the adapter, not SCO state.
     */
    private boolean isHeadsetConnected() {
        if (bluetoothAdapter == null){
            return false;
        }else {
            int headsetState = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
            return headsetState == BluetoothHeadset.STATE_CONNECTED;
        }
    }

    /**
     * Sets MODE_IN_COMMUNICATION first. To Bluetooth, it starts SCO only if it is not already on
     * and turns the speaker off. Otherwise it stops SCO if it is on and enables the speaker only
     * when no wired headset is plugged in, leaving audio on the wired headset.
     */
    private void configureAudioRoute(boolean toBluetooth) {
        AudioManager audioManager = SdkEnvironment.getAudioManager();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        if (toBluetooth){
            if (!audioManager.isBluetoothScoOn()) {
                Log.info("HeadsetPlugReceiver","[startBluetoothSco] headset="+(isHeadsetConnected()? "on":"off"));
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
            }
            audioManager.setSpeakerphoneOn(false);
        }else {
            if (audioManager.isBluetoothScoOn()){
                Log.info("HeadsetPlugReceiver","[stopBluetoothSco] headset="+(isHeadsetConnected()? "on":"off"));
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }
            if (!audioManager.isWiredHeadsetOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
        }
    }

    private void resetAudioRoute() {
        if (!isHeadsetConnected()){
            AudioManager audioManager = SdkEnvironment.getAudioManager();
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setSpeakerphoneOn(true);
        }
    }
    /**
     * Wired headset inserted: the speaker is turned off so call audio goes to the headset.
     */
    private void routeToEarpiece() {
        AudioManager audioManager = SdkEnvironment.getAudioManager();
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * Returns null if the context or the Bluetooth service lookup throws.
     */
    public static BluetoothAdapter getBluetoothAdapter(){
        BluetoothAdapter adapter = null;
        try {
            BluetoothManager manager = (BluetoothManager) ContextProvider.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager.getAdapter();
        }catch (Exception e){
            e.printStackTrace();
        }
        return adapter;
    }

    /**
     * Uses the ContextProvider context rather than the broadcast's context.
     */
    private void showToast(String msg){
        Toast.makeText(ContextProvider.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
