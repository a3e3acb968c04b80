/*
 * Wraps item_coupon_layout, resolving five text views into fields: tv_amount, tv_amount_des,
 * tv_source, tv_time and tv_title. Each inflate overload builds the root and calls bind(). bind()
 * checks the five ids in order and is the only caller of the private constructor, and getRoot()
 * returns the root it was given.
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

/**
 * Holds typed references to the views of item_coupon_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountDes;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemCouponLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountDes, @NonNull TextView tvSource, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountDes = tvAmountDes;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned and the parent only shapes layout
    // params. Attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of the labeled block with id on that view. For example, if
    // tv_amount and tv_amount_des exist but tv_source is absent, the message names tv_source and
    // tv_time and tv_title are never searched.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_des;
      TextView tvAmountDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDes == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top element that is not a ConstraintLayout throws
      // ClassCastException here after all five children were found.
      return new ItemCouponLayoutBinding((ConstraintLayout) rootView, tvAmount, tvAmountDes,
          tvSource, tvTime, tvTitle);
    }
    // Reached only after a break. getResourceName converts id to its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
