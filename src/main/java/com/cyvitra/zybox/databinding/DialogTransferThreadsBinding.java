/*
 * Binds the views of the dialog_transfer_threads resource into a holder with a ConstraintLayout
 * root. The holder has an EditText, several TextViews, a LinearLayout and a nested
 * LayoutSourceThreadBinding built from one child view. inflate creates the tree and calls bind,
 * which resolves children by id in a fixed order. For layout_source, bind finds the view and hands
 * it to LayoutSourceThreadBinding.bind. Every other child is stored directly. A holder is returned
 * only when every lookup in this method succeeds.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class DialogTransferThreadsBinding implements ViewBinding {
    /**
     * getRoot returns this view typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etContent;

    /**
     * A nested binding, not a view. Its root view is the child found under layout_source, and its
     * own fields cover that child's views.
     */
    @NonNull
    public final LayoutSourceThreadBinding layoutSource;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvPublishComment;

    @NonNull
    public final TextView tvQq;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWechat;

    /**
     * Distinct from layoutSource. It is looked up separately under view_source_layout.
     */
    @NonNull
    public final LinearLayout viewSourceLayout;

    /**
     * Private, so bind is the only source of instances and supplies each argument after its check.
     */
    private DialogTransferThreadsBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etContent, @NonNull LayoutSourceThreadBinding layoutSource,
            @NonNull TextView tvCancel, @NonNull TextView tvCopy, @NonNull TextView tvPublishComment,
            @NonNull TextView tvQq, @NonNull TextView tvTitle, @NonNull TextView tvWechat,
            @NonNull LinearLayout viewSourceLayout) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.layoutSource = layoutSource;
        this.tvCancel = tvCancel;
        this.tvCopy = tvCopy;
        this.tvPublishComment = tvPublishComment;
        this.tvQq = tvQq;
        this.tvTitle = tvTitle;
        this.tvWechat = tvWechat;
        this.viewSourceLayout = viewSourceLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a container, leaving the root detached.
     */
    @NonNull
    public static DialogTransferThreadsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, since addView is then called on it.
     */
    @NonNull
    public static DialogTransferThreadsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets attach set to false, so parent only shapes layout params, and the
        // returned view is the layout's own root.
        View root = inflater.inflate(R.layout.dialog_transfer_threads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTransferThreadsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks out with id left on the id that failed. For example, if et_content
        // and layout_source are found but tv_cancel is not, id equals R.id.tv_cancel and the later
        // ids are not checked.
        missingId: {
            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.layout_source;
            // Looked up as a plain View because it is not stored as a view. It only serves as the
            // root passed to the nested bind.
            View layoutSource = ViewBindings.findChildViewById(rootView, id);
            if (layoutSource == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the nested binding is built even if a later id
            // turns out to be missing and this call throws.
            LayoutSourceThreadBinding binding_layoutSource = LayoutSourceThreadBinding.bind(layoutSource);

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_publish_comment;
            TextView tvPublishComment = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishComment == null) {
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

            id = R.id.view_source_layout;
            LinearLayout viewSourceLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewSourceLayout == null) {
                break missingId;
            }

            // The layout's top element must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new DialogTransferThreadsBinding((ConstraintLayout) rootView, etContent,
                    binding_layoutSource, tvCancel, tvCopy, tvPublishComment, tvQq, tvTitle,
                    tvWechat, viewSourceLayout);
        }
        // Reached only through a break in this method. The recorded id becomes a package:id/entry
        // name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
