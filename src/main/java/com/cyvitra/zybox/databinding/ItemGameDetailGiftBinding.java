/*
 * Holds typed references to the views of the item_game_detail_gift layout: a ConstraintLayout root
 * and five TextViews. Both inflate overloads end in bind, and bind can also be called on a view
 * already inflated from this layout. bind looks up every child by id and builds the object only
 * when all five are found, so every public field is non-null once an instance exists.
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

public final class ItemGameDetailGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView giftNameTag;

    @NonNull
    public final TextView tvGiftContent;

    @NonNull
    public final TextView tvGiftContentTag;

    @NonNull
    public final TextView tvReceive;

    private ItemGameDetailGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView giftName,
            @NonNull TextView giftNameTag, @NonNull TextView tvGiftContent, @NonNull TextView tvGiftContentTag,
            @NonNull TextView tvReceive) {
        this.rootView = rootView;
        this.giftName = giftName;
        this.giftNameTag = giftNameTag;
        this.tvGiftContent = tvGiftContent;
        this.tvGiftContentTag = tvGiftContentTag;
        this.tvReceive = tvReceive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that was passed to bind; the five text fields were found below it, so
        // adding this view to a screen or list shows all of them.
        return rootView;
    }

    @NonNull
    public static ItemGameDetailGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root gets no layout params from a parent and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so a given parent only supplies layout params
        // here; attaching happens just below through addView. Passing true requires a non-null
        // parent, or parent.addView throws.
        View root = inflater.inflate(R.layout.item_game_detail_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailGiftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the id of the
        // view that was not found, and only the first missing one in this order is reported.
        missingId: {
            id = R.id.gift_name;
            TextView giftName = ViewBindings.findChildViewById(rootView, id);
            if (giftName == null) {
                break missingId;
            }

            id = R.id.gift_name_tag;
            TextView giftNameTag = ViewBindings.findChildViewById(rootView, id);
            if (giftNameTag == null) {
                break missingId;
            }

            id = R.id.tv_gift_content;
            TextView tvGiftContent = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftContent == null) {
                break missingId;
            }

            id = R.id.tv_gift_content_tag;
            TextView tvGiftContentTag = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftContentTag == null) {
                break missingId;
            }

            id = R.id.tv_receive;
            TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvReceive == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here instead of reaching the missing-id path.
            return new ItemGameDetailGiftBinding((ConstraintLayout) rootView, giftName, giftNameTag, tvGiftContent,
                    tvGiftContentTag, tvReceive);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view, such as tv_receive, rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
