/*
 * Binds the item_bbs_mine_publish_layout tree to typed fields. One of those fields, layoutSource,
 * is itself a nested binding over an included sub-layout. Both inflate overloads produce the root
 * and pass it to bind. bind finds each required id in a fixed order, casts the root for itemLayout
 * after the first two lookups, and delegates the layout_source subtree to
 * LayoutSourceThreadBinding.bind. The binding is built only when every lookup succeeds. Otherwise
 * the first absent id is reported through a NullPointerException carrying its resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.ThreadPicsContainer;

public final class ItemBbsMinePublishLayoutBinding implements ViewBinding {
    /**
     * Same object as itemLayout; the root view is stored twice under two names.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frmContent;

    @NonNull
    public final ThreadPicsContainer imageList;

    @NonNull
    public final ConstraintLayout itemLayout;

    /**
     * A binding object rather than a view; its root is the view found under layout_source.
     */
    @NonNull
    public final LayoutSourceThreadBinding layoutSource;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final ImageView tvMore;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SuperTextView tvTransferTag;

    private ItemBbsMinePublishLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frmContent, @NonNull ThreadPicsContainer imageList,
            @NonNull ConstraintLayout itemLayout, @NonNull LayoutSourceThreadBinding layoutSource,
            @NonNull TextView tvCategory, @NonNull TextView tvContent, @NonNull TextView tvLike,
            @NonNull TextView tvMessage, @NonNull ImageView tvMore, @NonNull TextView tvShare,
            @NonNull TextView tvTitle, @NonNull SuperTextView tvTransferTag) {
        this.rootView = rootView;
        this.frmContent = frmContent;
        this.imageList = imageList;
        this.itemLayout = itemLayout;
        this.layoutSource = layoutSource;
        this.tvCategory = tvCategory;
        this.tvContent = tvContent;
        this.tvLike = tvLike;
        this.tvMessage = tvMessage;
        this.tvMore = tvMore;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
        this.tvTransferTag = tvTransferTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBbsMinePublishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root without LayoutParams from a container until the
        // caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbsMinePublishLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching nothing gives the root LayoutParams suited to the parent,
        // and keeps the root, not the parent, as the return value.
        View root = inflater.inflate(R.layout.item_bbs_mine_publish_layout, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbsMinePublishLayoutBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view not found.
        int id;
        missingId: {
            id = R.id.frm_content;
            FrameLayout frmContent = ViewBindings.findChildViewById(rootView, id);
            if (frmContent == null) {
                break missingId;
            }

            id = R.id.image_list;
            ThreadPicsContainer imageList = ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }

            // The cast sits after the frm_content and image_list lookups, so a missing view there
            // is reported before a root of the wrong type can fail with ClassCastException.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.layout_source;
            // Only the presence of the included view is checked here; its inner views are checked
            // by the nested bind on the next step.
            View layoutSource = ViewBindings.findChildViewById(rootView, id);
            if (layoutSource == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates directly and does not pass
            // through the missingId reporting below.
            LayoutSourceThreadBinding binding_layoutSource = LayoutSourceThreadBinding.bind(layoutSource);

            id = R.id.tv_category;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_more;
            ImageView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_transfer_tag;
            SuperTextView tvTransferTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferTag == null) {
                break missingId;
            }

            // Reached only after all eleven id lookups succeed and the nested binding has been
            // built.
            return new ItemBbsMinePublishLayoutBinding((ConstraintLayout) rootView, frmContent,
                    imageList, itemLayout, binding_layoutSource, tvCategory, tvContent, tvLike,
                    tvMessage, tvMore, tvShare, tvTitle, tvTransferTag);
        }
        // id holds whichever id was being looked up at the break. For example, a missing tv_like
        // leaves id equal to R.id.tv_like, and that resource is named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
