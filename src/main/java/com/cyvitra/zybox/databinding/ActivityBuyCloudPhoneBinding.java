/*
 * Wraps the activity_buy_cloud_phone layout in an object whose fields point straight at its root
 * and fifteen named views. Both inflate overloads end in bind(). bind() looks each id up in a
 * fixed order and reaches the private constructor only once every view has been found. The first
 * absent id stops the search and is named in a NullPointerException, so a caller gets either a
 * fully populated binding or an exception.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of activity_buy_cloud_phone.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ActivityBuyCloudPhoneBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot() returns; bind() casts the view it is given to
   * ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgBgTop;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgSpecial;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBuyCount;

  @NonNull
  public final DslTabLayout tabs;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvBuyRule;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvPaySure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalPay;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityBuyCloudPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAdd, @NonNull ImageView imgBgTop, @NonNull ImageView imgMinus,
      @NonNull ImageView imgSpecial, @NonNull ImageView ivBack, @NonNull LinearLayout llBuyCount,
      @NonNull DslTabLayout tabs, @NonNull TextView tvBuyCount, @NonNull TextView tvBuyRule,
      @NonNull TextView tvKefu, @NonNull TextView tvPaySure, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTotalPay, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgBgTop = imgBgTop;
    this.imgMinus = imgMinus;
    this.imgSpecial = imgSpecial;
    this.ivBack = ivBack;
    this.llBuyCount = llBuyCount;
    this.tabs = tabs;
    this.tvBuyCount = tvBuyCount;
    this.tvBuyRule = tvBuyRule;
    this.tvKefu = tvKefu;
    this.tvPaySure = tvPaySure;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalPay = tvTotalPay;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the layout root itself is returned for
    // bind(); with true, inflate would return the parent instead. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_buy_cloud_phone, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyCloudPhoneBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the view that was not
    // found.
    int id;
    // Every break out of this labeled block skips the constructor call and lands on the exception
    // below.
    missingId: {
      id = R.id.img_add;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no view carries the id.
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_bg_top;
      ImageView imgBgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgBgTop == null) {
        break missingId;
      }

      id = R.id.img_minus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.img_special;
      ImageView imgSpecial = ViewBindings.findChildViewById(rootView, id);
      if (imgSpecial == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_buy_count;
      LinearLayout llBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (llBuyCount == null) {
        break missingId;
      }

      id = R.id.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_buy_count;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_buy_rule;
      TextView tvBuyRule = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyRule == null) {
        break missingId;
      }

      id = R.id.tv_kefu;
      TextView tvKefu = ViewBindings.findChildViewById(rootView, id);
      if (tvKefu == null) {
        break missingId;
      }

      id = R.id.tv_pay_sure;
      TextView tvPaySure = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_pay;
      TextView tvTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPay == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The last lookup; because the order is fixed, a layout missing both tabs and view_pager
      // reports tabs.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast throws ClassCastException if
      // the view passed in is not a ConstraintLayout.
      return new ActivityBuyCloudPhoneBinding((ConstraintLayout) rootView, imgAdd, imgBgTop,
          imgMinus, imgSpecial, ivBack, llBuyCount, tabs, tvBuyCount, tvBuyRule, tvKefu, tvPaySure,
          tvTitle, tvTotalCount, tvTotalPay, viewPager);
    }
    // getResourceName gives the full name, a package prefix followed by ":id/tv_total_pay" when
    // that view is missing, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
