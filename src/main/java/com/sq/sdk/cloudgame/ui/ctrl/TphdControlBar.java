package com.sq.sdk.cloudgame.ui.ctrl;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.sdk.cloudgame.live.bean.MemberBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bar of a shared room (one machine seen by several users): its members, the newest one, and
 * who may control the machine. The room's master grants control.
 */
public class TphdControlBar extends LinearLayout {

    public boolean isMaster;
    private boolean disableSdkAuthCtrl;
    private MemberBean newUser;
    private final Map<String, MemberBean> members = new LinkedHashMap<>();
    private final TextView label;

    public TphdControlBar(Context context, boolean isMaster) {
        super(context);
        this.isMaster = isMaster;
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        addView(label);
        showMembers();
    }

    public boolean isMaster() {
        return isMaster;
    }

    /**
     * The member who joined last, or null.
     */
    public MemberBean getNewUser() {
        return newUser;
    }

    /**
     * The host decides who controls the machine (no grants from the SDK's bar then).
     */
    public void setDisableSdkAuthCtrl(boolean disable) {
        disableSdkAuthCtrl = disable;
    }

    /**
     * Room info {"members":[{"id","uid","token","admin","control"}]}.
     */
    public void updateRoomInfo(JSONObject roomInfo) {
        JSONArray list = roomInfo.optJSONArray("members");
        Map<String, MemberBean> current = new LinkedHashMap<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            MemberBean member = new MemberBean(item.optString("id"), item.optString("uid"),
                    item.optString("token"), item.optBoolean("admin"));
            member.setControl(item.optBoolean("control"));
            if (!members.containsKey(member.getUid())) {
                newUser = member;
            }
            current.put(member.getUid(), member);
        }
        members.clear();
        members.putAll(current);
        showMembers();
    }

    /**
     * The master lets a member control the machine.
     */
    public void grantControl(String token, String uid) {
        MemberBean member = members.get(uid);
        if (!isMaster || disableSdkAuthCtrl || member == null || !token.equals(member.getToken())) {
            return;
        }
        member.setControl(true);
        showMembers();
    }

    private void showMembers() {
        StringBuilder text = new StringBuilder();
        for (MemberBean member : members.values()) {
            text.append(member.getUid()).append(member.hasControl() ? "*" : "").append(' ');
        }
        label.setText(text.toString().trim());
    }
}
