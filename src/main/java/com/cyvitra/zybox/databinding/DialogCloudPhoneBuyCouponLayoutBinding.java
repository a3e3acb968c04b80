/*
 * Binds dialog_cloud_phone_buy_coupon_layout to a single RecyclerView under a ConstraintLayout
 * root. inflate creates the tree and calls bind, which resolves coupon_list and either builds the
 * instance or throws with that id's resource name.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of dialog_cloud_phone_buy_coupon_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogCloudPhoneBuyCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView couponList;

  private DialogCloudPhoneBuyCouponLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView couponList) {
    this.rootView = rootView;
    this.couponList = couponList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudPhoneBuyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudPhoneBuyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cloud_phone_buy_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudPhoneBuyCouponLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is kept even with one lookup, so a missing coupon_list takes the same
    // break-and-throw path as the bindings with many views.
    missingId: {
      id = R.id.coupon_list;
      // A view with this id that is not a RecyclerView throws ClassCastException at the typed
      // assignment, not the missing-view error.
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      return new DialogCloudPhoneBuyCouponLayoutBinding((ConstraintLayout) rootView, couponList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
