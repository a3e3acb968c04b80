/*
 * Binds the item_tab_mine_navigation layout, whose ConstraintLayout root is also exposed as
 * itemLayout. Three children are found by id: arrowView, tvDecs and tvTitle. Either inflate
 * overload builds the tree and calls bind, which throws an error naming the first absent child.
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

public final class ItemTabMineNavigationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View arrowView;

    /**
     * Same object that getRoot returns. bind takes it from the root cast, not from an id.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView tvDecs;

    @NonNull
    public final TextView tvTitle;

    /**
     * rootView and itemLayout arrive as one object, so changing one field's view also changes the
     * other.
     */
    private ItemTabMineNavigationBinding(@NonNull ConstraintLayout rootView,
            @NonNull View arrowView, @NonNull ConstraintLayout itemLayout,
            @NonNull TextView tvDecs, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.itemLayout = itemLayout;
        this.tvDecs = tvDecs;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabMineNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabMineNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the item root rather than the parent, and bind needs the
        // item root.
        View root = inflater.inflate(R.layout.item_tab_mine_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks arrow_view first, then casts the root, then checks tv_decs and tv_title.
     */
    @NonNull
    public static ItemTabMineNavigationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.arrow_view;
            View arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            // Because this cast comes after the arrow_view check, a layout lacking arrow_view
            // reports that id first. A wrong root type only shows up, as ClassCastException, once
            // arrow_view is found.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.tv_decs;
            TextView tvDecs = ViewBindings.findChildViewById(rootView, id);
            if (tvDecs == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemTabMineNavigationBinding((ConstraintLayout) rootView, arrowView,
                    itemLayout, tvDecs, tvTitle);
        }
        // For example, an absent tv_decs gives a message ending in ":id/tv_decs".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
