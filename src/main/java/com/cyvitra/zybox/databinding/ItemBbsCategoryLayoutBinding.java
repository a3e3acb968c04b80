/*
 * Inflates or binds item_bbs_category_layout: a ConstraintLayout root that is also exposed as
 * itemLayout, plus an icon ImageView, an operate ImageView and a name TextView. bind takes
 * itemLayout straight from the root by cast, then looks up the three children by id and throws
 * naming the first one missing. inflate only produces the root and hands it to bind.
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

public final class ItemBbsCategoryLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView, because bind obtains it by casting the root instead of searching
     * for a child.
     */
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivOperate;
    @NonNull
    public final TextView tvName;

    private ItemBbsCategoryLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivIcon,
            @NonNull ImageView ivOperate, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivIcon = ivIcon;
        this.ivOperate = ivOperate;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBbsCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbsCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bbs_category_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbsCategoryLayoutBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before the child ids are checked.
        ConstraintLayout itemLayout = (ConstraintLayout) rootView;

        int id;
        // id tracks the lookup in progress; for example, if iv_icon is found and iv_operate is
        // not, the break leaves id as R.id.iv_operate and tv_name is never searched.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_operate;
            ImageView ivOperate = ViewBindings.findChildViewById(rootView, id);
            if (ivOperate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemBbsCategoryLayoutBinding((ConstraintLayout) rootView, itemLayout, ivIcon,
                    ivOperate, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
