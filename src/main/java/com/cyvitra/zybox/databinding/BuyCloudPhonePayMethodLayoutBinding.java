/*
 * Binds the buy_cloud_phone_pay_method_layout resource: a LinearLayout root with ten children,
 * three RelativeLayouts, six ImageViews and one TextView, as final public fields. Each inflate
 * overload inflates the layout and calls bind. bind searches the ten ids in alphabetical order of
 * their names and passes them to the private constructor only if none is absent. A failed search
 * ends in an exception naming that id. bind is therefore the sole route to an instance, and every
 * field of one is non-null.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class BuyCloudPhonePayMethodLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout alipayLayout;

  @NonNull
  public final RelativeLayout couponLayout;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivAlipayTag;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatTag;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final RelativeLayout wechatLayout;

  private BuyCloudPhonePayMethodLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout alipayLayout, @NonNull RelativeLayout couponLayout,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivAlipayTag, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCoupon, @NonNull ImageView ivWechat, @NonNull ImageView ivWechatTag,
      @NonNull TextView tvCoupon, @NonNull RelativeLayout wechatLayout) {
    this.rootView = rootView;
    this.alipayLayout = alipayLayout;
    this.couponLayout = couponLayout;
    this.ivAlipay = ivAlipay;
    this.ivAlipayTag = ivAlipayTag;
    this.ivArrow = ivArrow;
    this.ivCoupon = ivCoupon;
    this.ivWechat = ivWechat;
    this.ivWechatTag = ivWechatTag;
    this.tvCoupon = tvCoupon;
    this.wechatLayout = wechatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCloudPhonePayMethodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes are not turned into LayoutParams, and
    // the caller must provide sizing when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyCloudPhonePayMethodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the inflated root rather than the parent.
    // The parent here only shapes LayoutParams, and addView below performs any attach.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.buy_cloud_phone_pay_method_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyCloudPhonePayMethodLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so a break leaves id naming the earliest absent view in
    // search order. For example, if all nine lookups before wechat_layout succeed but it is
    // absent, id equals R.id.wechat_layout. If iv_arrow is absent, the searches for iv_coupon
    // through wechat_layout never run.
    missingId: {
      id = R.id.alipay_layout;
      // The generic lookup casts to RelativeLayout. A view of another class under alipay_layout
      // throws ClassCastException at this assignment instead of taking the break.
      RelativeLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      RelativeLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_alipay_tag;
      ImageView ivAlipayTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayTag == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechat_tag;
      ImageView ivWechatTag = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatTag == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.wechat_layout;
      RelativeLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast then requires the bound view
      // to be a LinearLayout, or ClassCastException is thrown.
      return new BuyCloudPhonePayMethodLayoutBinding((LinearLayout) rootView, alipayLayout,
          couponLayout, ivAlipay, ivAlipayTag, ivArrow, ivCoupon, ivWechat, ivWechatTag, tvCoupon,
          wechatLayout);
    }
    // Reached only through a break. The int id is turned into its package:id/name form so the
    // message identifies which of the ten views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
