/*
 * Binds the cloud_end_time_layout resource, which has a ConstraintLayout root and two TextViews,
 * tvBuy and tvEndTime. Both inflate overloads end in bind, which casts the root, looks up the two
 * children and throws an error that names the first missing id.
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

public final class CloudEndTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both; the child lookup
   * skips the root view itself.
   */
  @NonNull
  public final ConstraintLayout endTimeLayout;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvEndTime;

  private CloudEndTimeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout endTimeLayout, @NonNull TextView tvBuy,
      @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.endTimeLayout = endTimeLayout;
    this.tvBuy = tvBuy;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudEndTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudEndTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false only sets the root's LayoutParams; the view is attached through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_end_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException even when both ids are present.
   */
  @NonNull
  public static CloudEndTimeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the first missing id, which is then reported.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    int id;
    // If tv_buy is missing, the message names tv_buy and tv_end_time is never looked up.
    missingId: {
      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      return new CloudEndTimeLayoutBinding((ConstraintLayout) rootView, rootView_, tvBuy,
          tvEndTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
