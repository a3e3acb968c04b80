/*
 * Binds the item_bbs_recommend_three_image_layout tree to typed fields: three shaped images, a
 * RecyclerView list, two labels, and a plain view called giftTag. Both inflate overloads create
 * the tree and pass its root to bind. bind resolves the seven ids in a fixed order and builds the
 * binding only when every one is present. The first absent id ends binding with a
 * NullPointerException that carries its resource name, so the lookup order decides which id is
 * reported when several are missing.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBbsRecommendThreeImageLayoutBinding implements ViewBinding {
    /**
     * The inflated root, cast to ConstraintLayout only after every child id is found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View giftTag;

    @NonNull
    public final ShapeableImageView ivBig;

    @NonNull
    public final ShapeableImageView ivSmall1;

    @NonNull
    public final ShapeableImageView ivSmall2;

    @NonNull
    public final RecyclerView popularPosterList;

    @NonNull
    public final TextView tvPostersTitle;

    @NonNull
    public final TextView tvSeeMore;

    private ItemBbsRecommendThreeImageLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull View giftTag, @NonNull ShapeableImageView ivBig,
            @NonNull ShapeableImageView ivSmall1, @NonNull ShapeableImageView ivSmall2,
            @NonNull RecyclerView popularPosterList, @NonNull TextView tvPostersTitle,
            @NonNull TextView tvSeeMore) {
        this.rootView = rootView;
        this.giftTag = giftTag;
        this.ivBig = ivBig;
        this.ivSmall1 = ivSmall1;
        this.ivSmall2 = ivSmall2;
        this.popularPosterList = popularPosterList;
        this.tvPostersTitle = tvPostersTitle;
        this.tvSeeMore = tvSeeMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBbsRecommendThreeImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbsRecommendThreeImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies the type for generated LayoutParams, while attach stays false so
        // that the layout root, not the parent, comes back.
        View root = inflater.inflate(R.layout.item_bbs_recommend_three_image_layout, parent, false);
        // attachToParent set to true requires a non-null parent; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbsRecommendThreeImageLayoutBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view not found.
        int id;
        missingId: {
            id = R.id.gift_tag;
            View giftTag = ViewBindings.findChildViewById(rootView, id);
            if (giftTag == null) {
                break missingId;
            }

            id = R.id.iv_big;
            // ivBig, ivSmall1 and ivSmall2 are three separate ShapeableImageView lookups under
            // distinct ids.
            ShapeableImageView ivBig = ViewBindings.findChildViewById(rootView, id);
            if (ivBig == null) {
                break missingId;
            }

            id = R.id.iv_small_1;
            ShapeableImageView ivSmall1 = ViewBindings.findChildViewById(rootView, id);
            if (ivSmall1 == null) {
                break missingId;
            }

            id = R.id.iv_small_2;
            ShapeableImageView ivSmall2 = ViewBindings.findChildViewById(rootView, id);
            if (ivSmall2 == null) {
                break missingId;
            }

            id = R.id.popular_poster_list;
            // Only the view is found here; it gets no adapter or layout manager in this class.
            RecyclerView popularPosterList = ViewBindings.findChildViewById(rootView, id);
            if (popularPosterList == null) {
                break missingId;
            }

            id = R.id.tv_posters_title;
            TextView tvPostersTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPostersTitle == null) {
                break missingId;
            }

            id = R.id.tv_see_more;
            TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeMore == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. A root of another type fails here with
            // ClassCastException, after every id has been checked.
            return new ItemBbsRecommendThreeImageLayoutBinding((ConstraintLayout) rootView, giftTag,
                    ivBig, ivSmall1, ivSmall2, popularPosterList, tvPostersTitle, tvSeeMore);
        }
        // If both iv_small_1 and tv_see_more are missing, id equals R.id.iv_small_1, because that
        // lookup comes first and breaks out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
