/*
 * Binds the views of the dialog_share resource into one holder with a FrameLayout root, one
 * ImageView and four TextViews as public fields. inflate builds the view tree and passes it to
 * bind. bind resolves each child by id in a fixed sequence and stops at the first one that is
 * absent. Because the constructor is private, every instance comes from a successful bind with all
 * five children present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class DialogShareBinding implements ViewBinding {
    /**
     * Only getRoot exposes it, typed as FrameLayout to match the cast done in bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvQq;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWechat;

    /**
     * Private, so construction goes through bind, which checks each view for null before passing
     * it here.
     */
    private DialogShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull TextView tvCopy, @NonNull TextView tvQq, @NonNull TextView tvTitle,
            @NonNull TextView tvWechat) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCopy = tvCopy;
        this.tvQq = tvQq;
        this.tvTitle = tvTitle;
        this.tvWechat = tvWechat;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a container; the result is detached and has no
     * parent-derived layout params.
     */
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the view is added to it
     * directly.
     */
    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to the inflater is always false. The parent is used only for
        // layout params, and attaching happens in the step below.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out here, leaving id set to the view just looked for. If
        // several views are absent, only the first in this order is reported. For example, with
        // tv_qq and tv_wechat both missing, the message names tv_qq.
        missingId: {
            // findChildViewById searches the subtree under rootView but not rootView itself, so
            // these ids must belong to descendants.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_qq;
            TextView tvQq = ViewBindings.findChildViewById(rootView, id);
            if (tvQq == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wechat;
            TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvWechat == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException if the layout's top
            // element is any other type.
            return new DialogShareBinding((FrameLayout) rootView, ivClose, tvCopy, tvQq, tvTitle,
                    tvWechat);
        }
        // The failure path turns the recorded int id into a readable resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
