/*
 * Wraps the views of the item_tab_home_welfare_guess_layout resource in typed fields, so callers
 * skip repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds all seventeen child views by id and builds the binding only when every one of
 * them is present. Seven views come in pairs numbered 1 and 2: download button, container, tags,
 * icon, second image, name and description. A title, a subtitle and introduceTag stand alone. All
 * fields are final, so a binding keeps the views it was built with.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;

public final class ItemTabHomeWelfareGuessLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree, reachable only through getRoot. bind casts the root to
     * LinearLayout, so a layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each numbered field has its own id, such as btn_download_1 here and btn_download_2 below, so
     * a slot-1 field and its slot-2 partner are looked up separately.
     */
    @NonNull
    public final DownloadBtn btnDownload1;

    @NonNull
    public final DownloadBtn btnDownload2;

    /**
     * This container is found by game1_layout, but its children such as ivIcon1 are looked up from
     * rootView on their own ids, not through this field.
     */
    @NonNull
    public final ConstraintLayout game1Layout;

    @NonNull
    public final ConstraintLayout game2Layout;

    @NonNull
    public final GameTagsView gameTags1;

    @NonNull
    public final GameTagsView gameTags2;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View introduceTag;

    @NonNull
    public final ImageView ivIcon1;

    @NonNull
    public final ImageView ivIcon2;

    @NonNull
    public final ImageView ivYunTag1;

    @NonNull
    public final ImageView ivYunTag2;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView tvDesc2;

    @NonNull
    public final TextView tvName1;

    @NonNull
    public final TextView tvName2;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, and bind is its only caller. bind passes a view for each parameter only after every
     * lookup succeeded, so no field of a binding is null.
     */
    private ItemTabHomeWelfareGuessLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull DownloadBtn btnDownload1, @NonNull DownloadBtn btnDownload2,
            @NonNull ConstraintLayout game1Layout, @NonNull ConstraintLayout game2Layout,
            @NonNull GameTagsView gameTags1, @NonNull GameTagsView gameTags2,
            @NonNull View introduceTag, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
            @NonNull ImageView ivYunTag1, @NonNull ImageView ivYunTag2, @NonNull TextView tvDesc1,
            @NonNull TextView tvDesc2, @NonNull TextView tvName1, @NonNull TextView tvName2,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDownload1 = btnDownload1;
        this.btnDownload2 = btnDownload2;
        this.game1Layout = game1Layout;
        this.game2Layout = game2Layout;
        this.gameTags1 = gameTags1;
        this.gameTags2 = gameTags2;
        this.introduceTag = introduceTag;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivYunTag1 = ivYunTag1;
        this.ivYunTag2 = ivYunTag2;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same LinearLayout that bind received. This is the view a caller attaches to a
     * parent when it inflated without attaching.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the XML root's layout_ attributes produce no LayoutParams, and the caller
     * attaches the result later.
     */
    @NonNull
    public static ItemTabHomeWelfareGuessLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabHomeWelfareGuessLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching. With true it would return the parent
        // instead of the item root, and bind needs the item root. The parent still lets the root's
        // layout_ attributes become LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.item_tab_home_welfare_guess_layout, parent, false);
        // Attaching with addView after inflation puts the root in as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are tried in alphabetical order of field name, so the first absent one in that order is
     * the one reported. For example, if tv_desc_1 and tv_name_1 are both absent, the error names
     * tv_desc_1.
     */
    @NonNull
    public static ItemTabHomeWelfareGuessLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block, skips the constructor, and falls
        // through to the throw with id still holding the id that failed. Views found before that
        // point are discarded.
        missingId: {
            id = R.id.btn_download_1;
            DownloadBtn btnDownload1 = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload1 == null) {
                break missingId;
            }

            id = R.id.btn_download_2;
            DownloadBtn btnDownload2 = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload2 == null) {
                break missingId;
            }

            id = R.id.game1_layout;
            ConstraintLayout game1Layout = ViewBindings.findChildViewById(rootView, id);
            if (game1Layout == null) {
                break missingId;
            }

            id = R.id.game2_layout;
            ConstraintLayout game2Layout = ViewBindings.findChildViewById(rootView, id);
            if (game2Layout == null) {
                break missingId;
            }

            id = R.id.game_tags_1;
            GameTagsView gameTags1 = ViewBindings.findChildViewById(rootView, id);
            if (gameTags1 == null) {
                break missingId;
            }

            id = R.id.game_tags_2;
            GameTagsView gameTags2 = ViewBindings.findChildViewById(rootView, id);
            if (gameTags2 == null) {
                break missingId;
            }

            id = R.id.introduce_tag;
            View introduceTag = ViewBindings.findChildViewById(rootView, id);
            if (introduceTag == null) {
                break missingId;
            }

            id = R.id.iv_icon_1;
            ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_icon_2;
            ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_yun_tag_1;
            ImageView ivYunTag1 = ViewBindings.findChildViewById(rootView, id);
            if (ivYunTag1 == null) {
                break missingId;
            }

            id = R.id.iv_yun_tag_2;
            ImageView ivYunTag2 = ViewBindings.findChildViewById(rootView, id);
            if (ivYunTag2 == null) {
                break missingId;
            }

            id = R.id.tv_desc_1;
            TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_desc_2;
            TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_name_1;
            TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvName1 == null) {
                break missingId;
            }

            id = R.id.tv_name_2;
            TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvName2 == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null views.
            return new ItemTabHomeWelfareGuessLayoutBinding((LinearLayout) rootView, btnDownload1,
                    btnDownload2, game1Layout, game2Layout, gameTags1, gameTags2, introduceTag,
                    ivIcon1, ivIcon2, ivYunTag1, ivYunTag2, tvDesc1, tvDesc2, tvName1, tvName2,
                    tvSubtitle, tvTitle);
        }
        // getResourceName returns the full package:type/entry name. An absent tv_title therefore
        // gives a message ending in ":id/tv_title" rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
