/*
 * Binds the item_bbs_recommend_happening_layout tree to typed fields: two Banner widgets, a title
 * label, and a plain view called giftTag3. Both inflate overloads build the tree and pass its root
 * to bind. bind looks up the four ids in order and constructs the binding only if all are present.
 * The first missing id produces a NullPointerException with its resource name.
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
import com.youth.banner.Banner;

public final class ItemBbsRecommendHappeningLayoutBinding implements ViewBinding {
    /**
     * The inflated root, cast from the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Banner bannerLayout;

    @NonNull
    public final View giftTag3;

    @NonNull
    public final Banner happenList;

    @NonNull
    public final TextView tvHappenTitle;

    private ItemBbsRecommendHappeningLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Banner bannerLayout, @NonNull View giftTag3, @NonNull Banner happenList,
            @NonNull TextView tvHappenTitle) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.giftTag3 = giftTag3;
        this.happenList = happenList;
        this.tvHappenTitle = tvHappenTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBbsRecommendHappeningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root receives no container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbsRecommendHappeningLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that LayoutParams are generated for its type, with attach left
        // false so the returned view is this layout's root.
        View root = inflater.inflate(R.layout.item_bbs_recommend_happening_layout, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbsRecommendHappeningLayoutBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view not found.
        int id;
        missingId: {
            id = R.id.banner_layout;
            // Both bannerLayout and happenList are Banner instances, each found under its own id.
            Banner bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.gift_tag_3;
            View giftTag3 = ViewBindings.findChildViewById(rootView, id);
            if (giftTag3 == null) {
                break missingId;
            }

            id = R.id.happen_list;
            Banner happenList = ViewBindings.findChildViewById(rootView, id);
            if (happenList == null) {
                break missingId;
            }

            id = R.id.tv_happen_title;
            TextView tvHappenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHappenTitle == null) {
                break missingId;
            }

            // Only reached if all four lookups succeeded. A root that is not a ConstraintLayout
            // fails here with ClassCastException, after the id checks.
            return new ItemBbsRecommendHappeningLayoutBinding((ConstraintLayout) rootView,
                    bannerLayout, giftTag3, happenList, tvHappenTitle);
        }
        // id names the first lookup that failed, for example R.id.happen_list when that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
