/*
 * Binds the views of the dialog_topic_publish_addtag resource into a holder with a LinearLayout
 * root, an EditText, a RecyclerView, a SuperTextView and a TextView. inflate creates the view tree
 * and calls bind. bind resolves each child by id and fails on the first one that is absent. The
 * private constructor means any holder returned has all four children set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class DialogTopicPublishAddtagBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout, matching the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final RecyclerView recyclerTopics;

    /**
     * Typed as the library's SuperTextView, so the view under tv_sure must be that class or a
     * subclass.
     */
    @NonNull
    public final SuperTextView tvSure;

    @NonNull
    public final TextView tvTop;

    /**
     * Private; bind supplies the arguments only after each passes its null check.
     */
    private DialogTopicPublishAddtagBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etContent, @NonNull RecyclerView recyclerTopics,
            @NonNull SuperTextView tvSure, @NonNull TextView tvTop) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.recyclerTopics = recyclerTopics;
        this.tvSure = tvSure;
        this.tvTop = tvTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container, leaving the root detached and without parent layout params.
     */
    @NonNull
    public static DialogTopicPublishAddtagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since the view is added to it directly.
     */
    @NonNull
    public static DialogTopicPublishAddtagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. parent only shapes the layout params, and attaching is
        // done by the explicit addView.
        View root = inflater.inflate(R.layout.dialog_topic_publish_addtag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTopicPublishAddtagBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The first null lookup breaks out with id on that view's id. For example, a missing
        // recycler_topics leaves id equal to R.id.recycler_topics, and tv_sure and tv_top are not
        // looked up.
        missingId: {
            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.recycler_topics;
            RecyclerView recyclerTopics = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTopics == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            // The generic lookup casts on assignment, so a plain TextView under tv_sure would
            // throw ClassCastException instead of breaking out.
            SuperTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) {
                break missingId;
            }

            // The layout's top element must be a LinearLayout, or this cast fails.
            return new DialogTopicPublishAddtagBinding((LinearLayout) rootView, etContent,
                    recyclerTopics, tvSure, tvTop);
        }
        // The failure path reports the id left by the failed lookup as a package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
