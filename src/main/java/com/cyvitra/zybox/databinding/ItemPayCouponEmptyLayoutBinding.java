/*
 * Wraps the item_pay_coupon_empty_layout root without looking up any child views, so a binding
 * exposes only getRoot. inflate creates the tree, and bind just checks that the root is non-null
 * and stores it.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;

public final class ItemPayCouponEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemPayCouponEmptyLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayCouponEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayCouponEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_coupon_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayCouponEmptyLayoutBinding bind(@NonNull View rootView) {
    // With no ids to resolve, a null root is the only failure bind can detect. It is reported as a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPayCouponEmptyLayoutBinding(rootView);
  }
}
