/*
 * Renders a list of members twice, as a row of round avatars inside this layout and as detail rows
 * with grant and revoke buttons in a separate container, and lets an admin grant or revoke input
 * control. JSON payloads reach the main thread through sendSlotMessage or sendSlotOldMessage and
 * the handler, which passes them to addUsers (payloads with a "members" array, keyed by token) or
 * addUsersOld (payloads with a "data" array, keyed by numeric id). Whichever renderer first
 * accepts a payload sets its flag, and from then on the other one returns early. init must run
 * before either renderer, since both need the container and read the slot. Grants and revokes pass
 * through a confirmation dialog: the token path calls CloudAppClient for one member, while the id
 * path sends the whole id list to RoomHelper.grantCtrl.
 */
package com.zallevan.client.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.zallevan.client.api.CloudAppClient;
import com.zallevan.client.player.MemberTouchListener;
import com.zallevan.client.player.AuthDialog;
import com.zallevan.client.utils.Utils;
import com.cylara.acsdk.adapter.AcsInputEx;
import com.cylara.acsdk.core.Slot;
import com.cylara.utils.Log;
import com.sq.sdk.cloudgame.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthLayout extends LinearLayout {

    /**
     * Message codes that tell the handler which renderer gets the JSONObject carried in msg.obj.
     */
    private static final int MESSAGE_SLOT = 65280;
    private static final int MESSAGE_SLOT_OLD = 65297;

    /**
     * At most one dialog from this view is open at a time, because every show method dismisses the
     * one held here before it replaces it.
     */
    public AuthDialog dialog;
    public LinearLayout userContainer;
    public Slot slot;

    /**
     * Tokens of members the latest token-based render marked as controllable. The token dialogs
     * also add to and remove from this list.
     */
    public List<String> authUserTokens = new ArrayList<>();
    /**
     * Ids used by the old id-based path. They are sent in full to grantCtrl, so this list is the
     * whole set of members meant to hold control.
     */
    public List<Integer> authUserIds = new ArrayList<>();

    /**
     * Last control state reported to the local user. It starts false, so the first payload that
     * grants the local user control shows a tip, while a first payload without control shows none.
     */
    public AtomicBoolean lastControllable = new AtomicBoolean(false);
    /**
     * Only set to true in the code here, so once one payload format has rendered, the other
     * renderer ignores every later payload for the life of this view.
     */
    public AtomicBoolean newVersionHandled = new AtomicBoolean(false);
    public AtomicBoolean oldVersionHandled = new AtomicBoolean(false);

    /**
     * Bound to the main looper, so both renderers touch views on the UI thread even when the send
     * methods are called from another thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.info("AuthLayout","======Message======" + msg.what);
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_SLOT:
                    addUsers((JSONObject)msg.obj);
                    break;
                case MESSAGE_SLOT_OLD:
                    addUsersOld((JSONObject)msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    public AuthLayout(Context context) {
        super(context);
    }

    public AuthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps only the container and the slot. userHandler and users are not read. A non-null slot
     * is required before any non-empty list renders, since each member is compared with
     * slot.userId.
     */
    public void init(Handler userHandler, LinearLayout containerAuth, Slot slot, ArrayMap<String, JSONObject> users) {
        userContainer = containerAuth;
        this.slot = slot;
    }

    /**
     * Rebuilds both view groups from a token-based payload. It does nothing if init has not set
     * the container, if the data is null, or if the old format has already been handled.
     */
    public void addUsers(JSONObject data) {
        Log.info("AuthLayout","addUsers");
        if (userContainer == null || data == null) {
            return;
        }

        // A payload without "members" is treated as the old format.
        JSONArray userArray = data.optJSONArray("members");
        // 兼容旧版本,若服务端未返回
        if(userArray==null)
        {
            Log.info("AuthLayout","add old");
            // This posts back through the handler, so addUsersOld runs in a later message and not
            // in this call.
            sendSlotOldMessage(data);
            return;
        }
        if (oldVersionHandled.get()) {
            Log.info("AuthLayout","handle slot old , no handle");
            return;
        }
        // The first admin found decides the whole payload. An admin on a version below the
        // threshold makes the method return, which leaves the old views in place. If no member is
        // an admin, rendering goes ahead.
        for(int i =0 ;i<userArray.length();i++)
        {
            JSONObject userObj = userArray.optJSONObject(i);
            boolean admin = userObj.optBoolean("admin");
            if (admin) {
                String versionName = userObj.optString("version");
                // The result only records whether parsing failed. A very long version such as
                // "1.2.3.4.5.6.7.8.9.10" gives 12345678910 once the dots are removed; that
                // overflows int, so the value stays -1 and the admin counts as new.
                int versionCode = -1;
                try {
                    // Only tells whether the version parses once dots are stripped; the parts are
                    // compared one by one, so "2.3.0" passes, while "2.2.114" returns before any
                    // view is touched.
                    versionCode = Integer.valueOf(versionName.replace(".",""));
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                Log.info("AuthLayout","admin versionCode is "+versionCode);
                if(-1 == versionCode || isVersionAtLeast(versionName, "2.2.115")){
                    break;
                }else{
                    Log.info("AuthLayout","=======admin not new version return =======");
                    return;

                }

            }
        }

        // Set before any view is rebuilt, so a later old-format payload returns at its
        // newVersionHandled check.
        newVersionHandled.set(true);
        Log.info("AuthLayout","reset all views");
        authUserTokens.clear();
        userContainer.removeAllViews();

        removeAllViews();
        setTag(null);
        // Resets the collapse state, so the first tap after a rebuild collapses the freshly added,
        // fully visible avatars.
        setTag(R.id.key_animation,false);

        if (userArray.length() == 0) {
            Log.info("AuthLayout","empty handle");
            setVisibility(GONE);
        }else{
            // A local admin who is the only member sees no avatar row. The list rows are still
            // built below.
            if(slot !=null && slot.admin && 1 == userArray.length()) {
                Log.info("AuthLayout","empty handle");
                setVisibility(GONE);
            }else{
                setVisibility(VISIBLE);
            }
        }

        Log.info("AuthLayout","addUsers userArray = "+userArray.toString());
        int len = userArray.length();
        for(int i =0 ;i<len;i++)
        {
            JSONObject userObj = userArray.optJSONObject(i);
            if (userObj == null) {
                continue;
            }
            int userId;
            boolean admin;
            boolean controllable;
            String token = userObj.optString("token");
            admin = userObj.optBoolean("admin");
            JSONObject permissionsObj = userObj.optJSONObject("permissions");
            // Admins always count as controllable. Other members are controllable only when
            // permissions.control is exactly 1; a missing permissions object or any other value
            // means no control.
            if (admin || (permissionsObj!=null && 1 == permissionsObj.optInt("control",0))) {
                controllable = true;
            } else {
                controllable = false;
            }
            userId = userObj.optInt("uid");

            View userView = View.inflate(getContext(), R.layout.streamsdk_view_circle_item_user, null);
            // The uid is stored as the tag on both views for this member.
            userView.setTag(userId);
            TextView name = userView.findViewById(R.id.user_name);
            ImageView photo = userView.findViewById(R.id.user_photo);
            photo.setImageResource(Utils.getDefaultAvatar(getContext()));
            TextView statusView = userView.findViewById(R.id.user_status);
            int color = getContext().getResources().getColor(R.color.streamsdk_un_auth_color);
            statusView.setText(admin ? R.string.streamsdk_ui_user_anchor_text : R.string.streamsdk_ui_user_audience_text);
            statusView.setTextColor(admin ? getResources().getColor(R.color.streamsdk_anchor_color) : Color.WHITE);
            Log.info("AuthLayout","==========setControllable=======" + controllable);
            // Only the local user's row changes input control. A local admin always keeps control,
            // whatever the payload says.
            if (slot.userId.equals(userId)) {
                AcsInputEx.setControllable(slot.admin ? true : controllable);
            }
            if (controllable) {
                color = getContext().getResources().getColor(R.color.streamsdk_auth_color);
                if (!admin) {
                    statusView.setText(R.string.streamsdk_ui_user_authorized_text);
                }
                authUserTokens.add(token);
            }
            if (!admin) {
                photo.setBackgroundTintList(ColorStateList.valueOf(color));
                statusView.setBackgroundTintList(ColorStateList.valueOf(color));
            }
            // Every member shows the same name taken from a resource, not a value from the
            // payload.
            final String nameStr = getContext().getString(R.string.streamsdk_ui_user_name_text);
            name.setText(nameStr);
            final boolean isAnchor = admin;
            final boolean isControllable = controllable;
            userView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the admin's avatar, or any avatar when the local user is not an
                    // admin, only collapses or expands the row. If slot is null, the tap falls
                    // through to the grant and revoke dialogs.
                    if (isAnchor || !(slot == null || slot.admin )) {
                        animateChildren();
                        return;
                    }
                    if (!isControllable) {
                        showAuthDialog(token, name.getText().toString());
                        return;
                    }
                    showUnAuthDialog(token, name.getText().toString());
                }
            });
            userView.setOnTouchListener(new MemberTouchListener(false, this));
            addView(userView);
            // The whole payload is set as this layout's tag for each member that is rendered. An
            // empty array leaves the tag null from the reset above.
            setTag(data);
            Log.info("AuthLayout","addUsers add = " + token);
            View itemUserView = View.inflate(getContext(), R.layout.streamsdk_view_item_user, null);
            itemUserView.setTag(userId);
            ImageView photoItem = itemUserView.findViewById(R.id.user_photo);
            TextView nameItem = itemUserView.findViewById(R.id.user_name);
            TextView userAuth = itemUserView.findViewById(R.id.auth_user);
            TextView unAuthUser = itemUserView.findViewById(R.id.un_auth_user);
            nameItem.setText(nameStr);
            photoItem.setImageResource(Utils.getDefaultAvatar(getContext()));
            userAuth.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAuthDialog(token, nameItem.getText().toString());
                }
            });


            unAuthUser.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUnAuthDialog(token, nameItem.getText().toString());
                }
            });

            // A tip appears only when the local user's own row changes control state compared with
            // the last tip. A slot id of 0 suppresses it. lastControllable is updated first
            // because showTipDialog reads it to choose its message.
            if (controllable != lastControllable.get() && token.equals(slot.token) && slot.id != 0) {
                Log.info("AuthLayout","showTipDialog");
                lastControllable.set(controllable);
                showTipDialog(nameItem.getText().toString());
            }

            // A controllable member shows only the revoke button, and any other member shows only
            // the grant button.
            if (controllable) {
                unAuthUser.setVisibility(VISIBLE);
                userAuth.setVisibility(GONE);
            } else {
                unAuthUser.setVisibility(GONE);
                userAuth.setVisibility(VISIBLE);
            }

            // Admin rows are still added but hidden, so the container holds one child per member
            // object.
            if (admin) {
                itemUserView.setVisibility(GONE);
            } else {
                itemUserView.setVisibility(VISIBLE);
            }

            userContainer.addView(itemUserView);
            Log.info("AuthLayout","addUsers add = " + token + "complete");

        }
    }

    /**
     *  兼容旧版本
     */
    public void addUsersOld(JSONObject data) {
        Log.info("AuthLayout","addUsersOld");
        if (userContainer == null || data == null) {
            return;
        }

        // Once the new format has rendered, old payloads are ignored.
        if (newVersionHandled.get()) {
            Log.info("AuthLayout","handle slot new , no handle");
            return;
        }
        // This path expects a "data" array. It is read here with no null check.
        JSONArray userArray = data.optJSONArray("data");
        int len = userArray.length();
        boolean oldAdmin = false;
        // The loop stops at the first admin. Old rendering goes ahead only when that admin's
        // version parses and is below the threshold, so a payload with no admin, or with an admin
        // whose version does not parse, changes nothing.
        for(int i =0 ;i<len;i++)
        {
            JSONObject userObj = userArray.optJSONObject(i);
            boolean admin = userObj.optBoolean("admin");
            // The value read here is discarded.
            userObj.optString("authFeature");
            if (admin) {
                String versionName = userObj.optString("version");
                int versionCode = -1;
                try {
                    versionCode = Integer.valueOf(versionName.replace(".",""));
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                Log.info("AuthLayout","admin versionCode is "+versionCode);
                if(-1 != versionCode && !isVersionAtLeast(versionName, "2.2.115")){
                    oldAdmin = true;
                }
                break;

            }
        }

        // 仅在管理员为旧版本时处理
        if (!oldAdmin) {
            Log.info("AuthLayout","=======admin is new version return =======");
            return;
        }

        // Set before any view is rebuilt, so a later payload that has "members" returns at
        // addUsers' oldVersionHandled check.
        oldVersionHandled.set(true);
        Log.info("AuthLayout","addUsersOld reset all views");
        // authUserIds is rebuilt on every render, so it holds only members the latest payload
        // marks as controllable.
        authUserIds.clear();
        authUserTokens.clear();
        userContainer.removeAllViews();

        removeAllViews();
        setTag(null);
        setTag(R.id.key_animation,false);

        if (userArray.length() == 0) {
            Log.info("AuthLayout","empty handle");
            setVisibility(GONE);
        }else{
            if(slot !=null && slot.admin && 1 == userArray.length()) {
                Log.info("AuthLayout","empty handle");
                setVisibility(GONE);
            }else{
                setVisibility(VISIBLE);
            }
        }

        Log.info("AuthLayout","addUsersOld userArray = "+userArray.toString());
        for(int i =0 ;i<len;i++)
        {
            JSONObject userObj = userArray.optJSONObject(i);
            if (userObj == null) {
                continue;
            }
            int id;
            boolean admin;
            boolean controllable;
            id = userObj.optInt("id");
            admin = userObj.optBoolean("admin");
            // The control value's text must be exactly "true". Any other value, or a missing key,
            // means no control.
            controllable = "true".equals(userObj.optString("control", "false"));
            int userId = userObj.optInt("uid");

            View userView = View.inflate(getContext(), R.layout.streamsdk_view_circle_item_user, null);
            userView.setTag(userId);
            TextView name = userView.findViewById(R.id.user_name);
            ImageView photo = userView.findViewById(R.id.user_photo);
            photo.setImageResource(Utils.getDefaultAvatar(getContext()));
            TextView statusView = userView.findViewById(R.id.user_status);
            int color = getContext().getResources().getColor(R.color.streamsdk_un_auth_color);
            statusView.setText(admin ? R.string.streamsdk_ui_user_anchor_text : R.string.streamsdk_ui_user_audience_text);
            statusView.setTextColor(admin ? getResources().getColor(R.color.streamsdk_anchor_color) : Color.WHITE);
            Log.info("AuthLayout","==========addUsersOld setControllable=======" + controllable);
            if (slot.userId.equals(userId)) {
                AcsInputEx.setControllable(slot.admin ? true : controllable);
            }
            if (controllable) {
                color = getContext().getResources().getColor(R.color.streamsdk_auth_color);
                if (!admin) {
                    statusView.setText(R.string.streamsdk_ui_user_authorized_text);
                }
                // The contains check keeps duplicate ids in the payload from entering the list
                // twice.
                if (!authUserIds.contains(id)) {
                    authUserIds.add(id);
                }
            }
            if (!admin) {
                photo.setBackgroundTintList(ColorStateList.valueOf(color));
                statusView.setBackgroundTintList(ColorStateList.valueOf(color));
            }
            final String nameStr = this.getContext().getString(R.string.streamsdk_ui_user_name_text);
            name.setText(nameStr);
            final boolean isAnchor = admin;
            final boolean isControllable = controllable;
            userView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAnchor || !(slot == null || slot.admin )) {
                        animateChildren();
                        return;
                    }
                    if (!isControllable) {
                        // id is an int, so this calls the id-based dialog that ends in grantCtrl
                        // and not the token-based one.
                        showAuthDialog(id, name.getText().toString());
                        return;
                    }
                    showUnAuthDialog(id, name.getText().toString());
                }
            });
            userView.setOnTouchListener(new MemberTouchListener(false, this));
            addView(userView);
            setTag(data);
            Log.info("AuthLayout","addUsersOld add = " + id);
            View itemUserView = View.inflate(getContext(), R.layout.streamsdk_view_item_user, null);
            itemUserView.setTag(userId);
            ImageView photoItem = itemUserView.findViewById(R.id.user_photo);
            TextView nameItem = itemUserView.findViewById(R.id.user_name);
            TextView userAuth = itemUserView.findViewById(R.id.auth_user);
            TextView unAuthUser = itemUserView.findViewById(R.id.un_auth_user);
            nameItem.setText(nameStr);
            photoItem.setImageResource(Utils.getDefaultAvatar(getContext()));
            userAuth.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAuthDialog(id, nameItem.getText().toString());
                }
            });


            unAuthUser.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUnAuthDialog(id, nameItem.getText().toString());
                }
            });

            // Here the local user's row is matched by numeric id and not by token. The id must
            // also be non-zero.
            if (controllable != lastControllable.get() && id == slot.id && id != 0) {
                Log.info("AuthLayout","showTipDialog");
                lastControllable.set(controllable);
                showTipDialog(nameItem.getText().toString());
            }

            if (controllable) {
                unAuthUser.setVisibility(VISIBLE);
                userAuth.setVisibility(GONE);
            } else {
                unAuthUser.setVisibility(GONE);
                userAuth.setVisibility(VISIBLE);
            }

            if (admin) {
                itemUserView.setVisibility(GONE);
            } else {
                itemUserView.setVisibility(VISIBLE);
            }

            userContainer.addView(itemUserView);
            Log.info("AuthLayout","addUsersOld add = " + id + "complete");

        }
    }

    /**
     * Toggles the avatar row between collapsed and expanded. The first child (index 0) is never
     * animated, so it stays visible.
     */
    private void animateChildren() {
        if(getChildCount()<1){
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // A placeholder animation with no visible effect. It gives the builder an anchor; each
        // child animation is attached with after, so all children fade together and the
        // placeholder runs once they end.
        AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(this, "alpha", 1.f, 1f));
        for (int i = 1; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            ObjectAnimator animator = null;
            // A key_animation tag of true means the row is collapsed, so the children fade in from
            // 0.3 to 1 and become visible as they start. Otherwise they fade out and become GONE
            // when they end.
            if (getTag(R.id.key_animation) != null && (boolean) getTag(R.id.key_animation)) {
                animator = ObjectAnimator.ofFloat(child, "alpha", .3f, 1f).setDuration(300);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        child.setVisibility(VISIBLE);
                    }
                });
                // The flag flips only when the last child is reached. With a single child the loop
                // never runs, so the flag stays unchanged.
                if (i == getChildCount() - 1) {
                    setTag(R.id.key_animation, false);
                }
                builder.after(animator);
            }else {
                animator = ObjectAnimator.ofFloat(child, "alpha", 1f, .3f).setDuration(300);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        child.setVisibility(GONE);
                    }
                });
                if (i == getChildCount() - 1) {
                    setTag(R.id.key_animation, true);
                }
                builder.after(animator);
            }
        }
        set.start();
    }

    /**
     * Compares dot-separated versions part by part as numbers, treating a missing part as 0.
     * Examples: "2.2.115" against "2.2.115" gives true; "2.2" against "2.2.115" compares 0 with
     * 115 and gives false; "10.0" against "2.2.115" compares 10 with 2 and gives true.
     */
    private static boolean isVersionAtLeast(String versionName, String minVersion) {
        String[] a = versionName.split("\\.");
        String[] b = minVersion.split("\\.");
        try {
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                // An empty part, as in "2..1", counts as 0 and does not fail to parse.
                int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
                int y = i < b.length ? Integer.parseInt(b[i]) : 0;
                if (x != y) {
                    return x > y;
                }
            }
        } catch (NumberFormatException e) {
            // A version that does not parse counts as new enough. Equal versions also return true
            // at the end.
            return true;
        }
        return true;
    }

    public void sendSlotMessage(JSONObject data) {
        Log.info("AuthLayout","send MESSAGE_SLOT");
        // obtainMessage reuses a pooled Message and puts data in obj for the handler to cast back.
        Message message = handler.obtainMessage(MESSAGE_SLOT, data);
        message.sendToTarget();
    }

    public void sendSlotOldMessage(JSONObject data) {
        Log.info("AuthLayout","send MESSAGE_SLOT_OLD");
        Message message = handler.obtainMessage(MESSAGE_SLOT_OLD, data);
        message.sendToTarget();
    }

    /**
     * Confirming removes this id and sends the remaining set to grantCtrl. For example, with [3,
     * 7] held, revoking 7 sends [3]; revoking the last id sends an empty array.
     */
    private void showUnAuthDialog(int userId, String name) {
        if (dialog != null) {
            dialog.dismiss();
        }
        (dialog = new AuthDialog.Builder(getContext())
                .setIcon(R.drawable.streamsdk_ic_bell_white)
                .setTitle(getResources().getString(R.string.streamsdk_dialog_title))
                .setMessage(Html.fromHtml(String.format(getResources().getString(R.string.streamsdk_dialog_un_auth_label), name)))
                .setNegativeText(getResources().getString(R.string.streamsdk_dialog_cancel))
                .setPositiveText(getResources().getString(R.string.streamsdk_dialog_un_auth))
                .setOnConfirmListener(new AuthDialog.OnConfirmListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        if (authUserIds.contains(userId)) {
                            // The position comes from indexOf because List<Integer>.remove(int)
                            // removes by position; passing userId directly would remove the wrong
                            // element or throw.
                            authUserIds.remove(authUserIds.indexOf(userId));
                        }
                        // grantCtrl takes an int[], so the Integer list is unboxed into a new
                        // array of the same size.
                        int[] unAuth = new int[authUserIds.size()];
                        int uLen = authUserIds.size();
                        for (int i = 0; i < uLen; i++) {
                            unAuth[i] = authUserIds.get(i);
                        }
                        Log.info("AuthLayout","unAuthUserOld"+authUserIds.toString());
                        com.cylara.acsdk.helper.RoomHelper.grantCtrl(unAuth);
                    }
                })
                .build())
                .show();
    }

    /**
     * Confirming adds the id if it is absent and sends the full set. For example, with [3] held,
     * granting 7 sends [3, 7], and granting 3 again sends [3] unchanged.
     */
    private void showAuthDialog(int userId, String name) {
        if (dialog != null) {
            dialog.dismiss();
        }
        (dialog = new AuthDialog.Builder(getContext())
                .setIcon(R.drawable.streamsdk_ic_bell_white)
                .setTitle(getResources().getString(R.string.streamsdk_dialog_title))
                .setMessage(Html.fromHtml(String.format(getResources().getString(R.string.streamsdk_auth_label), name)))
                .setNegativeText(getResources().getString(R.string.streamsdk_dialog_cancel))
                .setPositiveText(getResources().getString(R.string.streamsdk_dialog_auth))
                .setOnConfirmListener(new AuthDialog.OnConfirmListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        if (!authUserIds.contains(userId)) {
                            authUserIds.add(userId);
                        }
                        int[] oldAuth = new int[authUserIds.size()];
                        int len = authUserIds.size();
                        for (int i = 0; i < len; i++) {
                            oldAuth[i] = authUserIds.get(i);
                        }
                        Log.info("AuthLayout","authUserOld"+authUserIds.toString());
                        com.cylara.acsdk.helper.RoomHelper.grantCtrl(oldAuth);
                    }
                })
                .build())
                .show();
    }

    /**
     * The token path changes one member at a time. The local list is updated before the server
     * call, and the call goes ahead even if the token was not in the list.
     */
    private void showUnAuthDialog(String token, String name) {
        if (dialog != null) {
            dialog.dismiss();
        }
        (dialog = new AuthDialog.Builder(getContext())
                .setIcon(R.drawable.streamsdk_ic_bell_white)
                .setTitle(getResources().getString(R.string.streamsdk_dialog_title))
                .setMessage(Html.fromHtml(String.format(getResources().getString(R.string.streamsdk_dialog_un_auth_label), name)))
                .setNegativeText(getResources().getString(R.string.streamsdk_dialog_cancel))
                .setPositiveText(getResources().getString(R.string.streamsdk_dialog_un_auth))
                .setOnConfirmListener(new AuthDialog.OnConfirmListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        if (authUserTokens.contains(token)) {
                            authUserTokens.remove(authUserTokens.indexOf(token));
                        }
                        Log.info("AuthLayout","unAuthUser = " + token);

                        // The first argument names the right being removed; the same "control"
                        // right is added in showAuthDialog.
                        CloudAppClient.rightsCancel("control",token);
                    }
                })
                .build())
                .show();
    }

    /**
     * Adds the token locally if it is missing, then asks the server to grant control to just this
     * member.
     */
    private void showAuthDialog(String token, String name) {
        if (dialog != null) {
            dialog.dismiss();
        }
        (dialog = new AuthDialog.Builder(getContext())
                .setIcon(R.drawable.streamsdk_ic_bell_white)
                .setTitle(getResources().getString(R.string.streamsdk_dialog_title))
                .setMessage(Html.fromHtml(String.format(getResources().getString(R.string.streamsdk_auth_label), name)))
                .setNegativeText(getResources().getString(R.string.streamsdk_dialog_cancel))
                .setPositiveText(getResources().getString(R.string.streamsdk_dialog_auth))
                .setOnConfirmListener(new AuthDialog.OnConfirmListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        if (!authUserTokens.contains(token)) {
                            authUserTokens.add(token);
                        }
                        Log.info("AuthLayout","authUser = " + token);
                        CloudAppClient.rightsAdd("control",token);
                    }
                })
                .build())
                .show();
    }

    /**
     * An information dialog with only a positive button and no confirm listener.
     */
    private void showTipDialog(String name) {
        String title = getResources().getString(R.string.streamsdk_dialog_title);
        // The message depends on lastControllable, so callers must update that flag before calling
        // this method.
        Spanned labelHtml = lastControllable.get() ?
                Html.fromHtml(String.format(getResources().getString(R.string.streamsdk_auth_label_audience), name)) :
                Html.fromHtml(String.format(getResources().getString(R.string.streamsdk_dialog_un_auth_label_audience), name));
        if (dialog != null) {
            dialog.dismiss();
        }
        (dialog = new AuthDialog.Builder(getContext())
                .setIcon(R.drawable.streamsdk_ic_bell_white)
                .setPositiveText(getResources().getString(R.string.streamsdk_dialog_know))
                .setTitle(title)
                .setMessage(labelHtml)
                .build())
                .show();
    }
}
