/*
 * Binds the item_bbs_recommend_hot_topic_layout tree to typed fields: a RecyclerView of topics,
 * two labels, and a plain view called giftTag2. Both inflate overloads produce the root and pass
 * it to bind. bind checks the four ids in order and builds the binding only when all are found. A
 * missing view raises a NullPointerException naming its resource.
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

public final class ItemBbsRecommendHotTopicLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout, cast to ConstraintLayout when the binding is constructed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View giftTag2;

    @NonNull
    public final RecyclerView topicList;

    @NonNull
    public final TextView tvSeeMore;

    @NonNull
    public final TextView tvTopicTitle;

    private ItemBbsRecommendHotTopicLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull View giftTag2, @NonNull RecyclerView topicList, @NonNull TextView tvSeeMore,
            @NonNull TextView tvTopicTitle) {
        this.rootView = rootView;
        this.giftTag2 = giftTag2;
        this.topicList = topicList;
        this.tvSeeMore = tvSeeMore;
        this.tvTopicTitle = tvTopicTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBbsRecommendHotTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout_ attributes are not applied at inflate time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbsRecommendHotTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching gives the root LayoutParams matched to the parent,
        // while the return value stays the layout root.
        View root = inflater.inflate(R.layout.item_bbs_recommend_hot_topic_layout, parent, false);
        // A null parent here with attachToParent set to true throws a NullPointerException from
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbsRecommendHotTopicLayoutBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view not found.
        int id;
        missingId: {
            id = R.id.gift_tag_2;
            View giftTag2 = ViewBindings.findChildViewById(rootView, id);
            if (giftTag2 == null) {
                break missingId;
            }

            id = R.id.topic_list;
            // The RecyclerView is only located here; no adapter or layout manager is set.
            RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
            if (topicList == null) {
                break missingId;
            }

            id = R.id.tv_see_more;
            TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeMore == null) {
                break missingId;
            }

            id = R.id.tv_topic_title;
            TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicTitle == null) {
                break missingId;
            }

            // Runs when all four lookups found their views. The root cast happens only at this
            // point, so missing ids are reported before any ClassCastException.
            return new ItemBbsRecommendHotTopicLayoutBinding((ConstraintLayout) rootView, giftTag2,
                    topicList, tvSeeMore, tvTopicTitle);
        }
        // id is the id being looked up at the break; for example, a missing tv_see_more leaves
        // R.id.tv_see_more.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
