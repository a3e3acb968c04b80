/*
 * Binds the views of the dialog_share_bottom_layout resource into a holder with a ConstraintLayout
 * root, ten TextViews and a plain View as public fields. Callers either inflate the layout through
 * one of the two inflate methods or pass an existing tree to bind. bind resolves all eleven
 * children by id in one fixed sequence and stops at the first one that is absent. Since the
 * constructor is private and only bind calls it, a returned holder has every field set. The fields
 * are final, so the holder keeps the same views for its whole life.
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

public final class DialogShareBottomLayoutBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCloseReply;

    @NonNull
    public final TextView tvComplaint;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvNotInterested;

    @NonNull
    public final TextView tvQq;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWechat;

    /**
     * Typed as a plain View, so any view class placed under view_line satisfies the lookup without
     * a cast failure.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private, so each argument arrives here only after bind has checked it for null.
     */
    private DialogShareBottomLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvCloseReply,
            @NonNull TextView tvComplaint, @NonNull TextView tvCopy, @NonNull TextView tvDelete,
            @NonNull TextView tvEdit, @NonNull TextView tvNotInterested, @NonNull TextView tvQq,
            @NonNull TextView tvTitle, @NonNull TextView tvWechat, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvCloseReply = tvCloseReply;
        this.tvComplaint = tvComplaint;
        this.tvCopy = tvCopy;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvNotInterested = tvNotInterested;
        this.tvQq = tvQq;
        this.tvTitle = tvTitle;
        this.tvWechat = tvWechat;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container, which leaves the root detached and without layout params from a
     * parent.
     */
    @NonNull
    public static DialogShareBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; with a null parent and true, addView is
     * called on null.
     */
    @NonNull
    public static DialogShareBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is requested, so the inflater
        // returns the layout's own root rather than parent. That root is then attached explicitly
        // below.
        View root = inflater.inflate(R.layout.dialog_share_bottom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same bind path runs whether or not the root was attached, so the null checks apply
        // to both.
        return bind(root);
    }

    @NonNull
    public static DialogShareBottomLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The block runs the eleven lookups in this order, and the first null exits it with id
        // still holding that view's id. The constructor is then skipped. For example, if
        // tv_cancel, tv_close_reply and tv_complaint are found but tv_copy is not, id equals
        // R.id.tv_copy. Only that view is reported, even if tv_edit is also missing.
        missingId: {
            id = R.id.tv_cancel;
            // findChildViewById looks below rootView, not at rootView itself, so every id here
            // must be on a descendant.
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_close_reply;
            TextView tvCloseReply = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseReply == null) {
                break missingId;
            }

            id = R.id.tv_complaint;
            TextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
            if (tvComplaint == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_not_interested;
            TextView tvNotInterested = ViewBindings.findChildViewById(rootView, id);
            if (tvNotInterested == null) {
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

            id = R.id.view_line;
            // The lookup's generic return type is inferred as View here, so no class check applies
            // to this view.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // after all children are found.
            return new DialogShareBottomLayoutBinding((ConstraintLayout) rootView, tvCancel,
                    tvCloseReply, tvComplaint, tvCopy, tvDelete, tvEdit, tvNotInterested, tvQq,
                    tvTitle, tvWechat, viewLine);
        }
        // Reached only by a break. getResourceName gives the package:id/entry form of the id left
        // by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
