/*
 * Binds the views of the item_bbs_message_layout resource to typed fields, so callers can reach
 * the icon, arrow, red dot, title, time and expandable content directly. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up the six required ids in a fixed
 * order and constructs the binding only when every one of them is found. If a view is missing,
 * bind throws a NullPointerException that names the resource, so a layout edit that drops or
 * renames one of these ids fails on the first bind.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.ExpandTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBbsMessageLayoutBinding implements ViewBinding {
    /**
     * Same object as itemLayout, because bind casts the single root view into both fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the inflated root itself, not a child looked up by id.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ShapeableImageView ivIcon;

    @NonNull
    public final View redDot;

    @NonNull
    public final ExpandTextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemBbsMessageLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivArrow,
            @NonNull ShapeableImageView ivIcon, @NonNull View redDot,
            @NonNull ExpandTextView tvContent, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.redDot = redDot;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBbsMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_ attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbsMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so that LayoutParams match the parent's
        // type while the returned view stays the layout root rather than the parent.
        View root = inflater.inflate(R.layout.item_bbs_message_layout, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbsMessageLayoutBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view not found.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException before any missing id can be reported.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.red_dot;
            View redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.tv_content;
            ExpandTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null values.
            return new ItemBbsMessageLayoutBinding((ConstraintLayout) rootView, itemLayout, ivArrow,
                    ivIcon, redDot, tvContent, tvTime, tvTitle);
        }
        // id still holds the last id assigned before the break. For example, if iv_icon is absent,
        // id equals R.id.iv_icon and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
