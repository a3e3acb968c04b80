/*
 * Binds the coupon item layout item_pay_coupon_layout: a disable overlay view, a tag image, five
 * text views and a line view are looked up under a ConstraintLayout root. inflate creates the tree
 * and passes its root to bind, which fills all fields or throws naming the first absent id. The
 * itemLayout field is not a child but the root itself, so it and getRoot return the same object.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemPayCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View disableView;

  /**
   * Holds the same ConstraintLayout as rootView, so changes made through either reference act on
   * one view.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private ItemPayCouponLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View disableView, @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivTag,
      @NonNull TextView tvAmount, @NonNull TextView tvRule, @NonNull TextView tvSource,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.disableView = disableView;
    this.itemLayout = itemLayout;
    this.ivTag = ivTag;
    this.tvAmount = tvAmount;
    this.tvRule = tvRule;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only provides layout parameters. A
    // true attachToParent then adds the root by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_pay_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayCouponLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break exits with the id of the missing view for the
    // message below.
    missingId: {
      id = R.id.disable_view;
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      // itemLayout is taken by casting the root rather than searched for, so it can never trigger
      // the missing-id path. The cast runs after disable_view is found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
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

      // viewLine is a plain View, so a view of any type carrying this id is accepted.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemPayCouponLayoutBinding((ConstraintLayout) rootView, disableView, itemLayout,
          ivTag, tvAmount, tvRule, tvSource, tvTime, tvTitle, viewLine);
    }
    // The numeric id is turned into its resource name, so the NullPointerException names the
    // missing view, such as tv_rule, instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
