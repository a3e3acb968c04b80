/*
 * Wraps the item_game_tag layout, whose root is itself a TextView, so the binding has no child
 * lookups. bind checks the root for null and casts it, and both the private root and the public
 * tvTag field refer to that single view.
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

public final class ItemGameTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTag;

    private ItemGameTagBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameTagBinding bind(@NonNull View rootView) {
        // Despite the NonNull annotation, a null root is rejected here with an explicit
        // NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvTag is the root cast to TextView, not a child; a root of another type throws
        // ClassCastException.
        TextView tvTag = (TextView) rootView;

        return new ItemGameTagBinding((TextView) rootView, tvTag);
    }
}
