/*
 * Binds the item_topic_category layout, whose root is a single SuperTextView exposed both by
 * getRoot and as tvCategory. No child lookup is made, so bind fails only on a null or wrongly
 * typed root.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class ItemTopicCategoryBinding implements ViewBinding {
    @NonNull
    private final SuperTextView rootView;

    @NonNull
    public final SuperTextView tvCategory;

    /**
     * bind passes the same view for both parameters, so the two fields refer to one object.
     */
    private ItemTopicCategoryBinding(@NonNull SuperTextView rootView,
            @NonNull SuperTextView tvCategory) {
        this.rootView = rootView;
        this.tvCategory = tvCategory;
    }

    @Override
    @NonNull
    public SuperTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the SuperTextView root rather than the parent.
        View root = inflater.inflate(R.layout.item_topic_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicCategoryBinding bind(@NonNull View rootView) {
        // Without this check, casting null would succeed and build a binding with null fields. The
        // check rejects that with the message "rootView" instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a SuperTextView fails here with ClassCastException.
        SuperTextView tvCategory = (SuperTextView) rootView;

        return new ItemTopicCategoryBinding((SuperTextView) rootView, tvCategory);
    }
}
