/*
 * Binds the tab_mine_personal_info_layout layout into one holder of fifteen typed child views plus
 * its ConstraintLayout root. The children are nested ConstraintLayouts, ImageViews, TextViews, a
 * constraint Group and a SuperTextView. inflate builds the view tree and hands its root to bind,
 * which looks up every child by id in field order and passes them all to the private constructor.
 * The binding is all-or-nothing: if any one id is absent, bind throws and no holder is made, so
 * callers can use every public field without null checks.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

@SuppressWarnings("PMD")
public final class TabMinePersonalInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final ImageView ivCouponIcon;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivFcoinIcon;

  @NonNull
  public final ImageView ivOrderIcon;

  @NonNull
  public final ImageView ivPersonalPage;

  @NonNull
  public final ConstraintLayout llVip;

  @NonNull
  public final Group loginGroup;

  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final ConstraintLayout profitLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvFbTag;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final SuperTextView tvQuicklyUp;

  /**
   * Only bind calls this private constructor, and only after every argument has been found, so
   * each field holds a non-null view from the same inflated tree.
   */
  private TabMinePersonalInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout couponLayout, @NonNull ImageView ivCouponIcon,
      @NonNull ImageView ivCrown, @NonNull ImageView ivFcoinIcon, @NonNull ImageView ivOrderIcon,
      @NonNull ImageView ivPersonalPage, @NonNull ConstraintLayout llVip,
      @NonNull Group loginGroup, @NonNull ConstraintLayout orderLayout,
      @NonNull ConstraintLayout profitLayout, @NonNull TextView tvAccount,
      @NonNull TextView tvEquity, @NonNull TextView tvFbTag, @NonNull TextView tvNickname,
      @NonNull SuperTextView tvQuicklyUp) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.ivCouponIcon = ivCouponIcon;
    this.ivCrown = ivCrown;
    this.ivFcoinIcon = ivFcoinIcon;
    this.ivOrderIcon = ivOrderIcon;
    this.ivPersonalPage = ivPersonalPage;
    this.llVip = llVip;
    this.loginGroup = loginGroup;
    this.orderLayout = orderLayout;
    this.profitLayout = profitLayout;
    this.tvAccount = tvAccount;
    this.tvEquity = tvEquity;
    this.tvFbTag = tvFbTag;
    this.tvNickname = tvNickname;
    this.tvQuicklyUp = tvQuicklyUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMinePersonalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMinePersonalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind expects. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_mine_personal_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMinePersonalInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Lookups run in field order, and id is reassigned before each one, so on a break it names the
    // first missing view. For example, if the first ten views are found and tv_account is not, the
    // error names tv_account.
    missingId: {
      id = R.id.coupon_layout;
      ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.iv_coupon_icon;
      ImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_fcoin_icon;
      ImageView ivFcoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFcoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_order_icon;
      ImageView ivOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIcon == null) {
        break missingId;
      }

      id = R.id.iv_personal_page;
      ImageView ivPersonalPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalPage == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      ConstraintLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      // Group comes from the ConstraintLayout library; it is found and type-checked the same way
      // as the visible children, and its absence also fails the whole bind.
      id = R.id.login_group;
      Group loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.order_layout;
      ConstraintLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.profit_layout;
      ConstraintLayout profitLayout = ViewBindings.findChildViewById(rootView, id);
      if (profitLayout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_equity;
      TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tv_fb_tag;
      TextView tvFbTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFbTag == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_quickly_up;
      // The generic result is cast to the declared type on assignment, so a view with this id that
      // is not a SuperTextView throws ClassCastException rather than the missing-view error.
      SuperTextView tvQuicklyUp = ViewBindings.findChildViewById(rootView, id);
      if (tvQuicklyUp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of any other type fails
      // with ClassCastException after all fifteen lookups have succeeded.
      return new TabMinePersonalInfoLayoutBinding((ConstraintLayout) rootView, couponLayout,
          ivCouponIcon, ivCrown, ivFcoinIcon, ivOrderIcon, ivPersonalPage, llVip, loginGroup,
          orderLayout, profitLayout, tvAccount, tvEquity, tvFbTag, tvNickname, tvQuicklyUp);
    }
    // Reached only through a break. The message uses the resource name form package:id/entry, for
    // example ending in id/tv_nickname when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
