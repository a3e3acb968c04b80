/*
 * Binds the views of the dialog_server_maintenance_layout resource into one object whose public
 * fields give direct access to an image and three text views under a ConstraintLayout root. Both
 * inflate overloads inflate the layout and end in bind. bind looks up each required child by id
 * and throws as soon as one is absent. The constructor is private and is reached only from bind,
 * so a holder is never built with a missing view.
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

public final class DialogServerMaintenanceLayoutBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which narrows the return type to ConstraintLayout
     * so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after every argument has passed its null check.
     */
    private DialogServerMaintenanceLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivEmpty, @NonNull TextView tvDes, @NonNull TextView tvExit,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvDes = tvDes;
        this.tvExit = tvExit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static DialogServerMaintenanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static DialogServerMaintenanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach set to false lets the inflater build layout params from
        // parent without adding the view. The addView below then attaches it only on request.
        View root = inflater.inflate(R.layout.dialog_server_maintenance_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogServerMaintenanceLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order. The first null breaks out of the block with id still
        // holding that view's id, which skips the constructor. For example, if iv_empty is found
        // but tv_des is not, id equals R.id.tv_des at the break.
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogServerMaintenanceLayoutBinding((ConstraintLayout) rootView, ivEmpty,
                    tvDes, tvExit, tvTitle);
        }
        // getResourceName turns the int id into a name of the form package:id/entry, so the
        // message names the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
