/*
 * Holds typed references to the views of the item_game_preorder layout under a FrameLayout root: a
 * DownloadBtn, two ImageViews, a GameTagsView and three TextViews. The two inflate overloads
 * inflate the layout and pass its root to bind, which looks up all seven children by id in a fixed
 * order. The object is built only when every lookup succeeds; otherwise bind throws and names the
 * first missing id, so callers never see a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;

public final class ItemGamePreorderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DownloadBtn btnDownload;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivFlagCloud;

    @NonNull
    public final GameTagsView tags;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOnlineTime;

    private ItemGamePreorderBinding(@NonNull FrameLayout rootView, @NonNull DownloadBtn btnDownload,
            @NonNull ImageView ivCover, @NonNull ImageView ivFlagCloud, @NonNull GameTagsView tags,
            @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvOnlineTime) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.ivCover = ivCover;
        this.ivFlagCloud = ivFlagCloud;
        this.tags = tags;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvOnlineTime = tvOnlineTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout handed to bind; the seven public views were all found beneath
        // it.
        return rootView;
    }

    @NonNull
    public static ItemGamePreorderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent layout params, for callers that attach the
        // view themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGamePreorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attaching, so the parent only shapes the layout params, and
        // the explicit addView below does the attaching. attachToParent true with a null parent
        // makes addView throw.
        View root = inflater.inflate(R.layout.item_game_preorder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGamePreorderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before every lookup so that, after a break, it still holds the id that failed.
        // For example, if btn_download and iv_cover are found but iv_flag_cloud is not, the block
        // exits with id equal to R.id.iv_flag_cloud and later lookups are skipped.
        missingId: {
            id = R.id.btn_download;
            DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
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

            id = R.id.tags;
            // The lookup result is cast to the declared type, so a view with this id but a class
            // other than GameTagsView throws ClassCastException rather than being reported as
            // missing.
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

            id = R.id.tv_online_time;
            TextView tvOnlineTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineTime == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view; the root must be a FrameLayout
            // or the cast throws.
            return new ItemGamePreorderBinding((FrameLayout) rootView, btnDownload, ivCover, ivFlagCloud, tags, tvDesc,
                    tvName, tvOnlineTime);
        }
        // Runs only after a break; the resource name of the failed id goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
