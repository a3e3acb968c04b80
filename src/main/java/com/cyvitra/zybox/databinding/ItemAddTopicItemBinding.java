/*
 * Binds item_add_topic_item, whose root is itself the TextView, so bind does no child lookups and
 * passes the one view as both root and tvTopic.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;

public final class ItemAddTopicItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    /**
     * Same object as rootView; setting text through either reference changes the same view.
     */
    @NonNull
    public final TextView tvTopic;

    private ItemAddTopicItemBinding(@NonNull TextView rootView, @NonNull TextView tvTopic) {
        this.rootView = rootView;
        this.tvTopic = tvTopic;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddTopicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params; attaching is done by the addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_add_topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddTopicItemBinding bind(@NonNull View rootView) {
        // Rejects null with the message rootView before casting; a non-null root that is not a
        // TextView throws ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        TextView tvTopic = (TextView) rootView;

        return new ItemAddTopicItemBinding(tvTopic, tvTopic);
    }
}
