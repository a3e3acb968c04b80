/*
 * Gives typed access to the activity_buy_cloud_phone_layout views: twelve public fields under a
 * ConstraintLayout root, five of which are nested bindings for included layouts, alongside a
 * scroll view, a price RecyclerView and a DslTabLayout. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, and then hand the root to bind. bind
 * resolves each child in a fixed order and binds each include as soon as it is found. It returns
 * an instance only if every lookup succeeds; otherwise it throws, naming the first id that is
 * absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

public final class ActivityBuyCloudPhoneLayoutBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrowed ConstraintLayout return type, so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested bindings like this one wrap an included layout; for example, compareLayout.getRoot() is
   * the include's root view found under compare_layout.
   */
  @NonNull
  public final BuyCloudPhoneCompareLayoutBinding compareLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView contentScrollLayout;

  @NonNull
  public final BuyCloudPhoneDesLayoutBinding desLayout;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final CloudPhonePayBottomLayoutBinding payLayout;

  @NonNull
  public final BuyCloudPhonePayMethodLayoutBinding payMethodLayout;

  @NonNull
  public final RecyclerView priceList;

  @NonNull
  public final LinearLayout tabBgLayout;

  /**
   * The lookup in bind assigns its result into this type, so a layout declaring another class
   * under tab_layout fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final BuyCloudPhoneTopLayoutBinding topLayout;

  @NonNull
  public final TextView tvSaleTips;

  private ActivityBuyCloudPhoneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuyCloudPhoneCompareLayoutBinding compareLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ScrollView contentScrollLayout,
      @NonNull BuyCloudPhoneDesLayoutBinding desLayout, @NonNull ImageView ivBgTop,
      @NonNull CloudPhonePayBottomLayoutBinding payLayout,
      @NonNull BuyCloudPhonePayMethodLayoutBinding payMethodLayout,
      @NonNull RecyclerView priceList, @NonNull LinearLayout tabBgLayout,
      @NonNull DslTabLayout tabLayout, @NonNull BuyCloudPhoneTopLayoutBinding topLayout,
      @NonNull TextView tvSaleTips) {
    this.rootView = rootView;
    this.compareLayout = compareLayout;
    this.contentLayout = contentLayout;
    this.contentScrollLayout = contentScrollLayout;
    this.desLayout = desLayout;
    this.ivBgTop = ivBgTop;
    this.payLayout = payLayout;
    this.payMethodLayout = payMethodLayout;
    this.priceList = priceList;
    this.tabBgLayout = tabBgLayout;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.tvSaleTips = tvSaleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyCloudPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the returned root has no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCloudPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot must stay false so that inflate returns the layout root, not the parent, for
    // bind to search.
    View root = inflater.inflate(R.layout.activity_buy_cloud_phone_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and a null parent, addView is called
      // on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyCloudPhoneLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Example: if des_layout is absent, compare_layout has already been found and bound,
    // content_layout and content_scroll_layout have been found, id holds R.id.des_layout at the
    // break, and the thrown message names des_layout.
    missingId: {
      id = R.id.compare_layout;
      View compareLayout = ViewBindings.findChildViewById(rootView, id);
      if (compareLayout == null) {
        break missingId;
      }
      // Bound as soon as it is found, so a view missing inside the compare include surfaces from
      // that nested bind before content_layout is even checked.
      BuyCloudPhoneCompareLayoutBinding binding_compareLayout = BuyCloudPhoneCompareLayoutBinding.bind(compareLayout);

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll_layout;
      ScrollView contentScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollLayout == null) {
        break missingId;
      }

      id = R.id.des_layout;
      View desLayout = ViewBindings.findChildViewById(rootView, id);
      if (desLayout == null) {
        break missingId;
      }
      BuyCloudPhoneDesLayoutBinding binding_desLayout = BuyCloudPhoneDesLayoutBinding.bind(desLayout);

      id = R.id.iv_bg_top;
      ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      View payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }
      CloudPhonePayBottomLayoutBinding binding_payLayout = CloudPhonePayBottomLayoutBinding.bind(payLayout);

      id = R.id.pay_method_layout;
      View payMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (payMethodLayout == null) {
        break missingId;
      }
      BuyCloudPhonePayMethodLayoutBinding binding_payMethodLayout = BuyCloudPhonePayMethodLayoutBinding.bind(payMethodLayout);

      id = R.id.price_list;
      RecyclerView priceList = ViewBindings.findChildViewById(rootView, id);
      if (priceList == null) {
        break missingId;
      }

      id = R.id.tab_bg_layout;
      LinearLayout tabBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabBgLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Here top_layout is an include bound through BuyCloudPhoneTopLayoutBinding, unlike
      // ActivityBindPhoneBinding, where the same id names a ConstraintLayout looked up directly.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      BuyCloudPhoneTopLayoutBinding binding_topLayout = BuyCloudPhoneTopLayoutBinding.bind(topLayout);

      id = R.id.tv_sale_tips;
      TextView tvSaleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTips == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several parameters share a type
      // (two ConstraintLayout, for instance), so a swap would still compile.
      return new ActivityBuyCloudPhoneLayoutBinding((ConstraintLayout) rootView, binding_compareLayout,
          contentLayout, contentScrollLayout, binding_desLayout, ivBgTop, binding_payLayout,
          binding_payMethodLayout, priceList, tabBgLayout, tabLayout, binding_topLayout,
          tvSaleTips);
    }
    // getResourceName gives the full "package:id/name" form, for example
    // "com.cyvitra.zybox:id/tv_sale_tips".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because the block otherwise returns, so id always names a
    // lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
