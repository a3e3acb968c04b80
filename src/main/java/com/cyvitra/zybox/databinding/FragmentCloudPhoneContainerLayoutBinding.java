/*
 * Binds the views of the cloud phone container layout to typed fields, so callers reach them
 * without looking each one up again. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes a root it already has straight to bind.
 * bind finds ten required descendants of the root in a fixed order, null-checking each, and then
 * passes them with the root, cast to ConstraintLayout, to the private constructor. The first
 * absent view ends the lookup and is reported by its resource name in a NullPointerException. A
 * binding object therefore exists only with every field set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;
import com.youth.banner.Banner;

public final class FragmentCloudPhoneContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivIntroduce;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final Banner saleBanner;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCloudPhoneContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBuy, @NonNull ImageView ivIntroduce, @NonNull ImageView ivService,
      @NonNull ImageView ivSwitch, @NonNull PageRefreshLayout refreshLayout,
      @NonNull Banner saleBanner, @NonNull ConstraintLayout switchLayout,
      @NonNull DslTabLayout tabLayout, @NonNull TextView tvSwitch, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBuy = ivBuy;
    this.ivIntroduce = ivIntroduce;
    this.ivService = ivService;
    this.ivSwitch = ivSwitch;
    this.refreshLayout = refreshLayout;
    this.saleBanner = saleBanner;
    this.switchLayout = switchLayout;
    this.tabLayout = tabLayout;
    this.tvSwitch = tvSwitch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPhoneContainerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters are not built against any
    // container. attachToParent has to stay false here, because there is no parent to add the root
    // to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPhoneContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the inflater returns the layout's own root
    // rather than the parent. When a parent is given it still supplies the layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.fragment_cloud_phone_container_layout, parent, false);
    if (attachToParent) {
      // The parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPhoneContainerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_buy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_introduce;
      ImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sale_banner;
      Banner saleBanner = ViewBindings.findChildViewById(rootView, id);
      if (saleBanner == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast needs the layout's top view to be a ConstraintLayout. Any other root type throws
      // a ClassCastException, even after all ten children were found.
      return new FragmentCloudPhoneContainerLayoutBinding((ConstraintLayout) rootView, ivBuy,
          ivIntroduce, ivService, ivSwitch, refreshLayout, saleBanner, switchLayout, tabLayout,
          tvSwitch, viewPager);
    }
    // id still holds the resource of the first lookup that returned null. For example, if iv_buy
    // is found but iv_introduce is not, the later views are never checked and the message ends
    // with the name of iv_introduce, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
