/*
 * Holds typed references to the views of the item_game_rank_new layout under a LinearLayout root:
 * a DownloadBtn, three ImageViews, a GameTagsView and four TextViews. The inflate overloads
 * inflate the layout and pass its root to bind, which looks up the nine children in a fixed order.
 * The object is built only when every lookup succeeds; otherwise bind throws with the first
 * missing id's name. The root is reachable both through getRoot and through the public viewRoot
 * field, which hold the same view.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;

public final class ItemGameRankNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DownloadBtn btnDownload;

    @NonNull
    public final ImageView ivGameHotIcon;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSort;

    @NonNull
    public final TextView middle;

    @NonNull
    public final GameTagsView tags;

    @NonNull
    public final TextView tvGameHotDownload;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvSort;

    @NonNull
    public final LinearLayout viewRoot;

    private ItemGameRankNewBinding(@NonNull LinearLayout rootView, @NonNull DownloadBtn btnDownload,
            @NonNull ImageView ivGameHotIcon, @NonNull ImageView ivIcon, @NonNull ImageView ivSort,
            @NonNull TextView middle, @NonNull GameTagsView tags, @NonNull TextView tvGameHotDownload,
            @NonNull TextView tvNick, @NonNull TextView tvSort, @NonNull LinearLayout viewRoot) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.ivGameHotIcon = ivGameHotIcon;
        this.ivIcon = ivIcon;
        this.ivSort = ivSort;
        this.middle = middle;
        this.tags = tags;
        this.tvGameHotDownload = tvGameHotDownload;
        this.tvNick = tvNick;
        this.tvSort = tvSort;
        this.viewRoot = viewRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that viewRoot refers to.
        return rootView;
    }

    @NonNull
    public static ItemGameRankNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameRankNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed to the inflater, so a non-null parent only shapes layout params;
        // the addView below attaches and throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.item_game_rank_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameRankNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step records its id before looking it up, so a null result leaves that id behind
        // after the break; for example, if btn_download and iv_game_hot_icon are found but iv_icon
        // is not, id is R.id.iv_icon and the remaining six lookups are skipped.
        missingId: {
            id = R.id.btn_download;
            DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.iv_game_hot_icon;
            ImageView ivGameHotIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGameHotIcon == null) {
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
            // The result is cast to GameTagsView, so a view with this id of another class throws
            // ClassCastException instead of being reported as missing.
            GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }

            id = R.id.tv_game_hot_download;
            TextView tvGameHotDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvGameHotDownload == null) {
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

            // viewRoot is the root itself, not a child found by id; the cast fails with
            // ClassCastException if the inflated root is not a LinearLayout.
            LinearLayout viewRoot = (LinearLayout) rootView;

            // Reached only after all nine lookups succeed; the root is passed twice, as rootView
            // and as viewRoot.
            return new ItemGameRankNewBinding((LinearLayout) rootView, btnDownload, ivGameHotIcon, ivIcon, ivSort,
                    middle, tags, tvGameHotDownload, tvNick, tvSort, viewRoot);
        }
        // Runs only through a break, turning the failed id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
