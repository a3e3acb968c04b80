/*
 * Binds the item_tab_mine_message layout, whose ConstraintLayout root is also exposed as
 * itemLayout. Three children are found by id: redDot, tvContent and tvTitle. The inflate overloads
 * build the tree and hand its root to bind, which throws an error naming the first absent child.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemTabMineMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object that getRoot returns. bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View redDot;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives the same root object twice, once as rootView and once as itemLayout.
     */
    private ItemTabMineMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemLayout, @NonNull View redDot,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.redDot = redDot;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabMineMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabMineMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false avoids getting the parent back from the inflater, while the parent still gives the
        // root its LayoutParams.
        View root = inflater.inflate(R.layout.item_tab_mine_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabMineMessageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // This step cannot take the missing-view path. A root of another type throws
            // ClassCastException here, before any id is checked.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            // Checked in the order red_dot, tv_content, tv_title, so with several absent the
            // earliest in this order is reported.
            id = R.id.red_dot;
            View redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemTabMineMessageBinding((ConstraintLayout) rootView, itemLayout, redDot,
                    tvContent, tvTitle);
        }
        // An absent tv_content, for example, yields a message ending in ":id/tv_content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
