/*
 * Holds typed references to the views of the item_gd_playother layout: a ConstraintLayout root, a
 * ZYRoundImageView and three TextViews. The inflate overloads inflate the layout and hand its root
 * to bind. bind looks up the four children by id in a fixed order, builds the object only when all
 * are present, and otherwise throws naming the first missing id, so no public field is null.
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
import com.cyvitra.zybox.ui.view.roundview.ZYRoundImageView;

public final class ItemGdPlayotherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZYRoundImageView imgIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPlaycount;

    @NonNull
    public final TextView tvTags;

    private ItemGdPlayotherBinding(@NonNull ConstraintLayout rootView, @NonNull ZYRoundImageView imgIcon,
            @NonNull TextView tvName, @NonNull TextView tvPlaycount, @NonNull TextView tvTags) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvName = tvName;
        this.tvPlaycount = tvPlaycount;
        this.tvTags = tvTags;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGdPlayotherBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params; the caller must attach the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGdPlayotherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; a non-null parent only provides layout params, and the
        // addView below attaches when requested and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_gd_playother, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGdPlayotherBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is written before each lookup so that after a break it still holds the id that
        // failed; for example, if img_icon and tv_name are found but tv_playcount is not, id is
        // R.id.tv_playcount and tv_tags is never checked.
        missingId: {
            id = R.id.img_icon;
            // The result is cast to ZYRoundImageView, so a view with this id of a different class
            // throws ClassCastException rather than the missing-view message.
            ZYRoundImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_playcount;
            TextView tvPlaycount = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaycount == null) {
                break missingId;
            }

            id = R.id.tv_tags;
            TextView tvTags = ViewBindings.findChildViewById(rootView, id);
            if (tvTags == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or
            // the cast throws.
            return new ItemGdPlayotherBinding((ConstraintLayout) rootView, imgIcon, tvName, tvPlaycount, tvTags);
        }
        // Runs only after a break; the failed id becomes its resource name in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
