/*
 * Wraps the views of the item_tab_home_welfare_top_layout resource, whose root is a
 * ConstraintLayout, as twenty-three typed fields. The inflate overloads build the view tree and
 * pass its root to bind. bind finds each child by id in a fixed order, then either builds the
 * binding or throws an error naming the first absent id. Three groups share one naming pattern:
 * beans, cloudPhone and gameGift. Each group has a ConstraintLayout container, an ImageView, and
 * Des, Operation and Tips text views. The remaining fields are single views.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTabHomeWelfareTopLayoutBinding implements ViewBinding {
    /**
     * Held only for getRoot. bind casts the root to ConstraintLayout, so a layout with another
     * root type fails with ClassCastException after all the lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind assigns the lookup result to a ShapeableImageView variable. A plain ImageView at
     * avatar_view would therefore fail that assignment with ClassCastException.
     */
    @NonNull
    public final ShapeableImageView avatarView;

    /**
     * Container of the beans group. Its image and text views are bound as separate fields found
     * from the root, not reached through this layout.
     */
    @NonNull
    public final ConstraintLayout beansLayout;

    @NonNull
    public final ConstraintLayout cloudPhoneLayout;

    @NonNull
    public final ConstraintLayout enterLayout;

    /**
     * experienceProgressInternal is bound on its own id from the root. Reaching it does not depend
     * on this FrameLayout.
     */
    @NonNull
    public final FrameLayout experienceProgressContainer;

    @NonNull
    public final View experienceProgressInternal;

    @NonNull
    public final ConstraintLayout gameGiftLayout;

    /**
     * Found below the root by main_layout, so it is a separate object from the one getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    /**
     * Bound as an ImageView despite the tv prefix, as are tvCloudPhone and tvGameGift. Text calls
     * on these three need no TextView cast, and one would fail.
     */
    @NonNull
    public final ImageView tvBeans;

    /**
     * First of the beans group's three TextViews. The cloudPhone and gameGift groups repeat the
     * same Des, Operation and Tips roles under their own ids.
     */
    @NonNull
    public final TextView tvBeansDes;

    @NonNull
    public final TextView tvBeansOperation;

    @NonNull
    public final TextView tvBeansTips;

    @NonNull
    public final ImageView tvCloudPhone;

    @NonNull
    public final TextView tvCloudPhoneDes;

    @NonNull
    public final TextView tvCloudPhoneOperation;

    @NonNull
    public final TextView tvCloudPhoneTips;

    @NonNull
    public final ImageView tvGameGift;

    @NonNull
    public final TextView tvGameGiftDes;

    @NonNull
    public final TextView tvGameGiftOperation;

    @NonNull
    public final TextView tvGameGiftTips;

    /**
     * tvNotLoggedIn and tvSign are single TextViews with no grouped counterparts.
     */
    @NonNull
    public final TextView tvNotLoggedIn;

    @NonNull
    public final TextView tvSign;

    /**
     * vip_iv is the last id bind checks, so it is reported only when every earlier view was found.
     */
    @NonNull
    public final ImageView vipIv;

    /**
     * Private and called only from bind after all twenty-three lookups succeed. Every field of a
     * binding is therefore non-null.
     */
    private ItemTabHomeWelfareTopLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatarView, @NonNull ConstraintLayout beansLayout,
            @NonNull ConstraintLayout cloudPhoneLayout, @NonNull ConstraintLayout enterLayout,
            @NonNull FrameLayout experienceProgressContainer,
            @NonNull View experienceProgressInternal,
            @NonNull ConstraintLayout gameGiftLayout, @NonNull ConstraintLayout mainLayout,
            @NonNull ImageView tvBeans, @NonNull TextView tvBeansDes,
            @NonNull TextView tvBeansOperation, @NonNull TextView tvBeansTips,
            @NonNull ImageView tvCloudPhone, @NonNull TextView tvCloudPhoneDes,
            @NonNull TextView tvCloudPhoneOperation, @NonNull TextView tvCloudPhoneTips,
            @NonNull ImageView tvGameGift, @NonNull TextView tvGameGiftDes,
            @NonNull TextView tvGameGiftOperation, @NonNull TextView tvGameGiftTips,
            @NonNull TextView tvNotLoggedIn, @NonNull TextView tvSign,
            @NonNull ImageView vipIv) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.beansLayout = beansLayout;
        this.cloudPhoneLayout = cloudPhoneLayout;
        this.enterLayout = enterLayout;
        this.experienceProgressContainer = experienceProgressContainer;
        this.experienceProgressInternal = experienceProgressInternal;
        this.gameGiftLayout = gameGiftLayout;
        this.mainLayout = mainLayout;
        this.tvBeans = tvBeans;
        this.tvBeansDes = tvBeansDes;
        this.tvBeansOperation = tvBeansOperation;
        this.tvBeansTips = tvBeansTips;
        this.tvCloudPhone = tvCloudPhone;
        this.tvCloudPhoneDes = tvCloudPhoneDes;
        this.tvCloudPhoneOperation = tvCloudPhoneOperation;
        this.tvCloudPhoneTips = tvCloudPhoneTips;
        this.tvGameGift = tvGameGift;
        this.tvGameGiftDes = tvGameGiftDes;
        this.tvGameGiftOperation = tvGameGiftOperation;
        this.tvGameGiftTips = tvGameGiftTips;
        this.tvNotLoggedIn = tvNotLoggedIn;
        this.tvSign = tvSign;
        this.vipIv = vipIv;
    }

    /**
     * Returns the ConstraintLayout that bind received, not mainLayout, which is a separate child.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout_ attributes yield no LayoutParams until the caller
     * attaches it.
     */
    @NonNull
    public static ItemTabHomeWelfareTopLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabHomeWelfareTopLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. Attaching through it would make inflate return
        // the parent, and bind needs the layout root. The parent still supplies LayoutParams for
        // the root.
        View root = inflater.inflate(R.layout.item_tab_home_welfare_top_layout, parent, false);
        // Attaching happens only after inflation succeeds, and the root goes in as the parent's
        // last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical order of field name, from avatar_view to vip_iv. If
     * tv_beans_tips and tv_sign are both absent, the message names tv_beans_tips.
     */
    @NonNull
    public static ItemTabHomeWelfareTopLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block, so the constructor is skipped and the throw
        // below runs with id set to the id that failed.
        missingId: {
            id = R.id.avatar_view;
            ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.beans_layout;
            ConstraintLayout beansLayout = ViewBindings.findChildViewById(rootView, id);
            if (beansLayout == null) {
                break missingId;
            }

            id = R.id.cloud_phone_layout;
            ConstraintLayout cloudPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (cloudPhoneLayout == null) {
                break missingId;
            }

            id = R.id.enter_layout;
            ConstraintLayout enterLayout = ViewBindings.findChildViewById(rootView, id);
            if (enterLayout == null) {
                break missingId;
            }

            // Looked up from the root like every other view, not from within a parent container.
            id = R.id.experience_progress_container;
            FrameLayout experienceProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (experienceProgressContainer == null) {
                break missingId;
            }

            id = R.id.experience_progress_internal;
            View experienceProgressInternal = ViewBindings.findChildViewById(rootView, id);
            if (experienceProgressInternal == null) {
                break missingId;
            }

            id = R.id.game_gift_layout;
            ConstraintLayout gameGiftLayout = ViewBindings.findChildViewById(rootView, id);
            if (gameGiftLayout == null) {
                break missingId;
            }

            id = R.id.main_layout;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.tv_beans;
            ImageView tvBeans = ViewBindings.findChildViewById(rootView, id);
            if (tvBeans == null) {
                break missingId;
            }

            id = R.id.tv_beans_des;
            TextView tvBeansDes = ViewBindings.findChildViewById(rootView, id);
            if (tvBeansDes == null) {
                break missingId;
            }

            id = R.id.tv_beans_operation;
            TextView tvBeansOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvBeansOperation == null) {
                break missingId;
            }

            id = R.id.tv_beans_tips;
            TextView tvBeansTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBeansTips == null) {
                break missingId;
            }

            id = R.id.tv_cloud_phone;
            ImageView tvCloudPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudPhone == null) {
                break missingId;
            }

            id = R.id.tv_cloud_phone_des;
            TextView tvCloudPhoneDes = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudPhoneDes == null) {
                break missingId;
            }

            id = R.id.tv_cloud_phone_operation;
            TextView tvCloudPhoneOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudPhoneOperation == null) {
                break missingId;
            }

            id = R.id.tv_cloud_phone_tips;
            TextView tvCloudPhoneTips = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudPhoneTips == null) {
                break missingId;
            }

            id = R.id.tv_game_gift;
            ImageView tvGameGift = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGift == null) {
                break missingId;
            }

            id = R.id.tv_game_gift_des;
            TextView tvGameGiftDes = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGiftDes == null) {
                break missingId;
            }

            id = R.id.tv_game_gift_operation;
            TextView tvGameGiftOperation = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGiftOperation == null) {
                break missingId;
            }

            id = R.id.tv_game_gift_tips;
            TextView tvGameGiftTips = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGiftTips == null) {
                break missingId;
            }

            id = R.id.tv_not_logged_in;
            TextView tvNotLoggedIn = ViewBindings.findChildViewById(rootView, id);
            if (tvNotLoggedIn == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            TextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.vip_iv;
            ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
            if (vipIv == null) {
                break missingId;
            }

            // The root cast happens here, only after every child was found. An absent child is
            // therefore reported before a wrong root type.
            return new ItemTabHomeWelfareTopLayoutBinding((ConstraintLayout) rootView, avatarView,
                    beansLayout, cloudPhoneLayout, enterLayout, experienceProgressContainer,
                    experienceProgressInternal, gameGiftLayout, mainLayout, tvBeans, tvBeansDes,
                    tvBeansOperation, tvBeansTips, tvCloudPhone, tvCloudPhoneDes,
                    tvCloudPhoneOperation, tvCloudPhoneTips, tvGameGift, tvGameGiftDes,
                    tvGameGiftOperation, tvGameGiftTips, tvNotLoggedIn, tvSign, vipIv);
        }
        // The message carries the full resource name. An absent vip_iv, for example, gives a
        // message ending in ":id/vip_iv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
