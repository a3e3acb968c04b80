/*
 * Holds typed references to the views of the item_game_rank layout: a ConstraintLayout root, a
 * DownloadBtn, two ImageViews, a GameTagsView and three TextViews. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the seven children by id, builds the object
 * only when all are found, and throws naming the first missing id. The root is exposed twice,
 * through getRoot and through the public viewRoot field, and both refer to the same view.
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
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;

public final class ItemGameRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DownloadBtn btnDownload;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSort;

    @NonNull
    public final TextView middle;

    @NonNull
    public final GameTagsView tags;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvSort;

    @NonNull
    public final ConstraintLayout viewRoot;

    private ItemGameRankBinding(@NonNull ConstraintLayout rootView, @NonNull DownloadBtn btnDownload,
            @NonNull ImageView ivIcon, @NonNull ImageView ivSort, @NonNull TextView middle,
            @NonNull GameTagsView tags, @NonNull TextView tvNick, @NonNull TextView tvSort,
            @NonNull ConstraintLayout viewRoot) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.ivIcon = ivIcon;
        this.ivSort = ivSort;
        this.middle = middle;
        this.tags = tags;
        this.tvNick = tvNick;
        this.tvSort = tvSort;
        this.viewRoot = viewRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that viewRoot holds.
        return rootView;
    }

    @NonNull
    public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params; the caller attaches the root later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only provides layout params;
        // addView below attaches when asked and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_game_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameRankBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each lookup means a break leaves the failed id in place; for example,
        // if iv_sort is missing, id is R.id.iv_sort and the lookups for middle and later ids never
        // run.
        missingId: {
            id = R.id.btn_download;
            DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.middle;
            TextView middle = ViewBindings.findChildViewById(rootView, id);
            if (middle == null) {
                break missingId;
            }

            id = R.id.tags;
            // The result is cast to GameTagsView, so a view with this id but a different class
            // throws ClassCastException rather than the missing-view message.
            GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_sort;
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            // viewRoot is not looked up by id; it is the root itself, cast to ConstraintLayout, so
            // it is never missing but throws ClassCastException if the root has a different type.
            ConstraintLayout viewRoot = (ConstraintLayout) rootView;

            // Reached only after all seven lookups succeeded; the root is passed both as rootView
            // and as viewRoot.
            return new ItemGameRankBinding((ConstraintLayout) rootView, btnDownload, ivIcon, ivSort, middle, tags,
                    tvNick, tvSort, viewRoot);
        }
        // Runs only after a break; the id left from the failed step is turned into its resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
