/*
 * Binds the item_bbs_thread_stick layout, a FrameLayout root holding one RecyclerView found under
 * ll_container. Both inflate overloads create the tree and pass the root to bind. bind builds the
 * binding only if that single child is present; otherwise it throws a NullPointerException naming
 * the id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemBbsThreadStickBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView llContainer;

    private ItemBbsThreadStickBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView llContainer) {
        this.rootView = rootView;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBbsThreadStickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbsThreadStickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false to get matching LayoutParams; the root is
        // added afterwards only if requested, and a null parent with a true flag throws at
        // addView.
        View root = inflater.inflate(R.layout.item_bbs_thread_stick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbsThreadStickBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view not found.
        int id;
        missingId: {
            id = R.id.ll_container;
            // The only required child. A null result means ll_container is not in the inflated
            // tree.
            RecyclerView llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a missing id is reported before a
            // non-FrameLayout root can raise ClassCastException.
            return new ItemBbsThreadStickBinding((FrameLayout) rootView, llContainer);
        }
        // With one lookup, id can only be R.id.ll_container at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
