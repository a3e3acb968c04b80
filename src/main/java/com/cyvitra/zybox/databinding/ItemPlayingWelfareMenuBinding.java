/*
 * Wraps one inflated item_playing_welfare_menu layout and keeps typed references to its four named
 * child views plus the ConstraintLayout root. Either inflate overload creates the view tree and
 * hands it to bind. bind looks each child up by id and builds the instance only when all four are
 * found; otherwise it throws. Callers then read the public fields directly, so no id lookup is
 * repeated later.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemPlayingWelfareMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View viewIsnew;

    /**
     * Private, so bind is the only place an instance is built, and bind passes a found view for
     * every argument.
     */
    private ItemPlayingWelfareMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
            @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull View viewIsnew) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.viewIsnew = viewIsnew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayingWelfareMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayingWelfareMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding the view afterwards means the inflater uses parent only to
        // build layout parameters; when attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.item_playing_welfare_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayingWelfareMenuBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup that ran last, so after a break it names the first missing
        // view in the order iv_bg, iv_icon, tv_name, view_isnew; with iv_icon absent, the block
        // stops there and tv_name is never searched.
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view_isnew;
            View viewIsnew = ViewBindings.findChildViewById(rootView, id);
            if (viewIsnew == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the passed tree is not a
            // ConstraintLayout.
            return new ItemPlayingWelfareMenuBinding((ConstraintLayout) rootView, ivBg, ivIcon, tvName, viewIsnew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
