/*
 * Holds typed references to the views of the item_game_preorder_recommend layout: a
 * ConstraintLayout root and eleven children, among them a DownloadBtn, a FrameLayout, three
 * ImageViews, a VideoPlayer, a CardView, a RecyclerView, a GameTagsView and two TextViews. The
 * inflate overloads inflate the layout and hand its root to bind. bind checks the eleven ids one
 * after another and builds the object only if all are present, so no public field is ever null.
 * When a view is missing, bind stops at it and throws an exception naming that id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;
import com.cyvitra.zybox.ui.view.VideoPlayer;

public final class ItemGamePreorderRecommendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DownloadBtn btnDownload;

    @NonNull
    public final FrameLayout fmlCover;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivFlagCloud;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final VideoPlayer player;

    @NonNull
    public final CardView playerBg;

    @NonNull
    public final RecyclerView recyclerHeads;

    @NonNull
    public final GameTagsView tags;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    private ItemGamePreorderRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull DownloadBtn btnDownload,
            @NonNull FrameLayout fmlCover, @NonNull ImageView ivCover, @NonNull ImageView ivFlagCloud,
            @NonNull ImageView ivIcon, @NonNull VideoPlayer player, @NonNull CardView playerBg,
            @NonNull RecyclerView recyclerHeads, @NonNull GameTagsView tags, @NonNull TextView tvDesc,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.fmlCover = fmlCover;
        this.ivCover = ivCover;
        this.ivFlagCloud = ivFlagCloud;
        this.ivIcon = ivIcon;
        this.player = player;
        this.playerBg = playerBg;
        this.recyclerHeads = recyclerHeads;
        this.tags = tags;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to bind; it contains every public view, including the
        // player and the RecyclerView.
        return rootView;
    }

    @NonNull
    public static ItemGamePreorderRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root has no parent-derived layout
        // params until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGamePreorderRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; a non-null parent only supplies layout params. Attachment
        // is done explicitly just below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_game_preorder_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGamePreorderRecommendBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every step writes its id into id before the lookup, so when a lookup returns null the
        // break leaves the failed id behind for the message; views after it in this order are not
        // checked.
        missingId: {
            id = R.id.btn_download;
            DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.fml_cover;
            // fml_cover is looked up as a plain FrameLayout; if the view with this id is another
            // class, the implicit cast throws ClassCastException instead of taking the missing-id
            // path.
            FrameLayout fmlCover = ViewBindings.findChildViewById(rootView, id);
            if (fmlCover == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_flag_cloud;
            ImageView ivFlagCloud = ViewBindings.findChildViewById(rootView, id);
            if (ivFlagCloud == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.player;
            // The lookup result is cast to VideoPlayer, so a view with this id but a different
            // class fails with ClassCastException, not the missing-view message.
            VideoPlayer player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.player_bg;
            CardView playerBg = ViewBindings.findChildViewById(rootView, id);
            if (playerBg == null) {
                break missingId;
            }

            id = R.id.recycler_heads;
            // The RecyclerView is only found here; its adapter and layout manager are not set by
            // this class and must be supplied by the caller.
            RecyclerView recyclerHeads = ViewBindings.findChildViewById(rootView, id);
            if (recyclerHeads == null) {
                break missingId;
            }

            id = R.id.tags;
            GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast requires the inflated root
            // to be a ConstraintLayout.
            return new ItemGamePreorderRecommendBinding((ConstraintLayout) rootView, btnDownload, fmlCover, ivCover,
                    ivFlagCloud, ivIcon, player, playerBg, recyclerHeads, tags, tvDesc, tvName);
        }
        // Reached only through a break. For example, if every view up to player is found but
        // player_bg is not, id equals R.id.player_bg and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
