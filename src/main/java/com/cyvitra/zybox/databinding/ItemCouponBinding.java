/*
 * Provides typed access to the item_coupon layout. A ConstraintLayout root holds one image, six
 * text views and a divider-style plain View. inflate creates the view tree and passes its root to
 * bind. bind resolves all eight children in a fixed order and stores them in final fields. If any
 * child is missing, bind stops at the first gap and throws NullPointerException with that view's
 * resource name, so a partial binding is never returned.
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

public final class ItemCouponBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It is cast in bind without a type check, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgbtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEnddate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLimit;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is typed as a plain View, so any widget class at view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgbtn,
      @NonNull TextView tvDesc, @NonNull TextView tvEnddate, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceLimit, @NonNull TextView tvPriceUnit, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgbtn = imgbtn;
    this.tvDesc = tvDesc;
    this.tvEnddate = tvEnddate;
    this.tvPrice = tvPrice;
    this.tvPriceLimit = tvPriceLimit;
    this.tvPriceUnit = tvPriceUnit;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params without
    // adding it; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block gives every lookup a single exit to the error path, with id recording
    // which lookup failed.
    missingId: {
      id = R.id.imgbtn;
      ImageView imgbtn = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_enddate;
      TextView tvEnddate = ViewBindings.findChildViewById(rootView, id);
      if (tvEnddate == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_limit;
      TextView tvPriceLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLimit == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup. A layout missing only view_line still fails here, after the seven
      // earlier lookups have succeeded.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reaching here means all eight lookups succeeded. The root cast is the final step and can
      // still fail for a root that is not a ConstraintLayout.
      return new ItemCouponBinding((ConstraintLayout) rootView, imgbtn, tvDesc, tvEnddate, tvPrice,
          tvPriceLimit, tvPriceUnit, tvTitle, viewLine);
    }
    // For example, if tv_price_limit is the first ID not found, id holds it and the message ends
    // in id/tv_price_limit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
