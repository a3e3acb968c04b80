/*
 * Binds the coupon list layout, whose top view is itself a PageRefreshLayout wrapping a
 * RecyclerView. bind looks up only coupon_list and treats the root as the refresh layout. As a
 * result, getRoot and refreshLayout return the same object.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;

public final class FragmentCouponListLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  private FragmentCouponListLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull RecyclerView couponList, @NonNull PageRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.couponList = couponList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the PageRefreshLayout root. Attaching,
    // when asked, is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coupon_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponListLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block; a missing coupon_list throws right away
    // with its resource name.
    RecyclerView couponList = ViewBindings.findChildViewById(rootView, R.id.coupon_list);
    if (couponList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.coupon_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root itself serves as refreshLayout, since the lookup searches only descendants. A root
    // that is not a PageRefreshLayout throws a ClassCastException here.
    PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

    // Both the root and refreshLayout receive the same instance, so changes through either field
    // affect one view.
    return new FragmentCouponListLayoutBinding((PageRefreshLayout) rootView, couponList,
        refreshLayout);
  }
}
