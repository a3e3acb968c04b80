/*
 * Binds dialog_pay_select_coupon_layout and exposes its coupon_list recycler, iv_close image and
 * the tv_amount and tv_confirm text views as fields. Both inflate overloads end in bind(), which
 * resolves the four children in order and is the only place the private constructor runs.
 * getRoot() returns the root passed to bind().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of dialog_pay_select_coupon_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogPaySelectCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvConfirm;

  private DialogPaySelectCouponLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView couponList, @NonNull ImageView ivClose, @NonNull TextView tvAmount,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.couponList = couponList;
    this.ivClose = ivClose;
    this.tvAmount = tvAmount;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySelectCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySelectCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root even when a parent is given. The
    // parent supplies only layout params, and the following addView attaches it, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_pay_select_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySelectCouponLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id it is about to search. The first null result breaks out with that
    // id, so the exception reports exactly one view. For example, if coupon_list and iv_close
    // exist but tv_amount is absent, tv_amount is named and tv_confirm is not searched.
    missingId: {
      id = R.id.coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // All four children are known non-null here. The root is cast to ConstraintLayout, which
      // throws ClassCastException if the layout's top element is another class.
      return new DialogPaySelectCouponLayoutBinding((ConstraintLayout) rootView, couponList,
          ivClose, tvAmount, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
