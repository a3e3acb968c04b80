/*
 * Builds a debug settings panel whose buttons, spinner and switches send test commands and
 * settings to the streaming SDK through StreamSdkHelper, StreamSdkAdapter and AcsInputEx. The
 * audio and video switches read the current feature mask from StreamSdkConfig and write it back
 * with one bit set or cleared. The soft-input button only works after setPlayerFragment has
 * supplied a player; without one the click is ignored. Fragment retention keeps the aspect counter
 * and admin-transfer flag across configuration changes.
 */
package com.cylara.acsdk.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cylara.acsdk.adapter.AcsInputEx;
import com.cylara.acsdk.adapter.StreamSdkAdapter;
import com.cylara.acsdk.adapter.StreamSdkConfig;
import com.cylara.acsdk.core.AcsCore;
import com.cylara.acsdk.helper.StreamSdkHelper;
import com.cylara.utils.StreamSdkExecutor;
import com.cylara.utils.StreamSdkStrings;
import com.sq.sdk.cloudgame.R;

import org.json.JSONObject;

public final class SettingsFragment extends Fragment {
    public PlayerFragment playerFragment;
    /**
     * Starts at 1, so the first click of the aspect button sends aspect 2.
     */
    public int frameAspectIndex = 1;
    /**
     * Flipped only by toggleAdmin, and only while the current user is an admin.
     */
    public boolean transferAdmin = false;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are bound before the switches are initialised, so setChecked below can fire
        // them; they then write back the feature mask with the bit that already matches, leaving
        // it unchanged.
        bindListeners(view);
        setRetainInstance(true);

        // 初始化Feature Switch 状态
        int feature = StreamSdkConfig.getFeatures();
        ((Switch) view.findViewById(R.id.swAudio)).setChecked(AcsCore.isAudioEnabled(feature));
        ((Switch) view.findViewById(R.id.swVideo)).setChecked(AcsCore.isVideoEnabled(feature));
    }

    public void setPlayerFragment(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    private void bindListeners(View view) {
        view.findViewById(R.id.btnTest).setOnClickListener(v -> {
            if (playerFragment != null) {
                playerFragment.triggerSoftInput();
            }
        });

        view.findViewById(R.id.btnFrameAspect).setOnClickListener(v -> {
            // Cycle from the initial 1: clicks give aspects 2, 3, 4, then the fixed 804x414 size
            // with a reset to 0, then 1, 2, 3, 4 and the fixed size again; index 0 is never passed
            // to setFrameAspect.
            ++frameAspectIndex;
            if (frameAspectIndex > 4) {
                StreamSdkHelper.setFrameSize(804, 414);
                frameAspectIndex = 0;
            } else {
                StreamSdkHelper.setFrameAspect(frameAspectIndex);
            }
        });

        view.findViewById(R.id.btnMultiTask).setOnClickListener(v -> {
            AcsInputEx.sendKeyPress(KeyEvent.KEYCODE_APP_SWITCH);
        });

        ((Spinner) view.findViewById(R.id.spinnerTest)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 and any position above 8 do nothing.
                if (position == 1) {
                    toggleAdmin(view.getContext());
                }
                else if (position == 2) {
                    StreamSdkHelper.setIndexes(new int[]{0, 1});
                }
                else if (position == 3) {
                    StreamSdkHelper.setIndexes(new int[]{0});
                }
                else if (position == 4) {
                    // Same index list as position 2, but set directly on the adapter instead of
                    // through the helper.
                    StreamSdkAdapter.getInstance().setIndexes(new int[]{0, 1});
                }
                else if (position == 5) {
                    // 发送剪切板变更数据
                    sendRemoteClipChanged();
                }
                else if (position == 6) {
                    // 发送自定义消息文本
                    StreamSdkHelper.sendText("!efgh自定义消息测试" + StreamSdkStrings.randomString(5));
                }
                else if (position == 7) {
                    // 发送二进制数据，单元测试
                    StreamSdkExecutor.getInstance().execute(() -> {
                        // The numbers 2 and 100 are passed to sendFile unchanged; the send runs as
                        // a task on StreamSdkExecutor, not inside the selection callback.
                        String extra = "{\"action\":\"privateUserData\",\"userId\":\"user-001\",\"filename\":\"libapptest.so\"}";
                        StreamSdkAdapter.getInstance().sendFile(2, "/sdcard/Download/libapptest.so", extra, 100);
                    });
                }
                else if (position == 8) {
                    // 发送游戏私有数据，单元测试
                    try {
                        String message = "{\"action\":\"privateUserData\",\"userId\":\"user-001\",\"filename\":\"libapptest.so\"}";
                        JSONObject object = new JSONObject(message);
                        // If parsing or sending throws, the exception is swallowed and nothing is
                        // reported.
                        StreamSdkAdapter.getInstance().sendMessage(object);
                    } catch (Exception ignorable) {
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        view.findViewById(R.id.layout_settings_panel).setOnClickListener((v) -> {
            // A click anywhere on the panel hides this fragment without removing it, so its state
            // stays.
            getFragmentManager().beginTransaction().hide(this).commit();
        });

        Switch switch_codec = view.findViewById(R.id.swCodec);
        switch_codec.setOnCheckedChangeListener((b, v) -> {
        });

        // 监听音频启用
        Switch switch_audio = view.findViewById(R.id.swAudio);
        switch_audio.setOnCheckedChangeListener((b, v) -> {
            int feature = StreamSdkConfig.getFeatures();
            if (v) {
                // Audio is bit 0x01 of the feature mask; the other bits are kept as read.
                StreamSdkAdapter.getInstance().setFeatures(feature | 0x01);
            } else {
                StreamSdkAdapter.getInstance().setFeatures(feature &~0x01);
            }
        });

        // 监听视频启用
        Switch switch_video = view.findViewById(R.id.swVideo);
        switch_video.setOnCheckedChangeListener((b, v) -> {
            int feature = StreamSdkConfig.getFeatures();
            if (v) {
                // Video is bit 0x02; for example a mask of 0x03 becomes 0x01 when this switch is
                // turned off.
                StreamSdkAdapter.getInstance().setFeatures(feature | 0x02);
            } else {
                StreamSdkAdapter.getInstance().setFeatures(feature &~0x02);
            }
        });
    }

    private void sendRemoteClipChanged() {
        try {
            JSONObject object = new JSONObject();
            object.put("type", "onRemoteClipChanged");
            // Marks the clipboard text as a single part, one of one.
            object.put("part", "1/1");
            object.put("message", "!efgh剪切板测试文本" + StreamSdkStrings.randomString(5));
            // A JSON error or send failure is caught below and dropped silently.
            StreamSdkHelper.sendJson(object);
        } catch (Exception ignorable) {
        }
    }

    private void toggleAdmin(Context context) {
        // Non-admins only get a refusal toast, and the flag keeps its value.
        if (StreamSdkAdapter.getInstance().getUserInfo().admin) {
            transferAdmin = !transferAdmin;
            // Each accepted call flips the flag and sends the new value to the adapter.
            StreamSdkAdapter.getInstance().setTransferAdmin(transferAdmin);
            Toast.makeText(context.getApplicationContext(),
                    "mTransferAdmin=" + transferAdmin,
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context.getApplicationContext(),
                    "你不是管理员，无权限修改!",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
