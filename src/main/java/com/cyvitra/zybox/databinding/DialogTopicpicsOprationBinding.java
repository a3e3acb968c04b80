/*
 * Binds the views of the dialog_topicpics_opration resource into a holder with a ConstraintLayout
 * root, a RecyclerView and two SuperTextViews. The inflate methods inflate the layout and pass the
 * root to bind. bind resolves the three children in order and throws on the first one that is
 * absent. Instances come only from bind, so all three fields are non-null.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class DialogTopicpicsOprationBinding implements ViewBinding {
    /**
     * Exposed through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SuperTextView tvCancel;

    @NonNull
    public final SuperTextView tvTitle;

    /**
     * Private; reached only from bind once all three lookups have succeeded.
     */
    private DialogTopicpicsOprationBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler, @NonNull SuperTextView tvCancel,
            @NonNull SuperTextView tvTitle) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and has no container layout params.
     */
    @NonNull
    public static DialogTopicpicsOprationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it.
     */
    @NonNull
    public static DialogTopicpicsOprationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root, and
        // attaching is a separate step.
        View root = inflater.inflate(R.layout.dialog_topicpics_opration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTopicpicsOprationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any null result breaks out with id on the id that failed. If recycler is found but
        // tv_cancel is not, id equals R.id.tv_cancel and tv_title is skipped.
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            // Both text views are assigned as SuperTextView, so a view of another class under
            // these ids throws ClassCastException.
            SuperTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            SuperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout at the top of the layout.
            return new DialogTopicpicsOprationBinding((ConstraintLayout) rootView, recycler,
                    tvCancel, tvTitle);
        }
        // Turns the failed id into a package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
