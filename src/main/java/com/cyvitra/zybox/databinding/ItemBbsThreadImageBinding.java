/*
 * Wraps the item_bbs_thread_image layout, whose root is itself a ZYRoundImageView, so the binding
 * holds only that root and has no child lookups. Both inflate overloads inflate the layout and
 * pass the view to bind, which casts it.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundImageView;

public final class ItemBbsThreadImageBinding implements ViewBinding {
    @NonNull
    private final ZYRoundImageView rootView;

    private ItemBbsThreadImageBinding(@NonNull ZYRoundImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ZYRoundImageView getRoot() {
        return rootView;
    }

    /**
     * Inflated with no parent, so the root has no container LayoutParams yet.
     */
    @NonNull
    public static ItemBbsThreadImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbsThreadImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only to generate LayoutParams; attaching happens below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bbs_thread_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbsThreadImageBinding bind(@NonNull View rootView) {
        // Unlike the other bindings here, there are no child ids to check, so the only explicit
        // check is that rootView is not null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails this cast with ClassCastException.
        return new ItemBbsThreadImageBinding((ZYRoundImageView) rootView);
    }
}
