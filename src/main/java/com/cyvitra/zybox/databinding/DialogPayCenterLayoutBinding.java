/*
 * Binds eighteen child views of dialog_pay_center_layout, held with the LinearLayout root in final
 * fields: three ConstraintLayouts, five ImageViews, a DslTabLayout and nine TextViews. inflate
 * creates the view tree and always defers to bind. bind finds each child by id under the root,
 * stops at the first one absent and otherwise calls the private constructor. Because bind is the
 * sole caller of that constructor, every field is set exactly once and none is null in a returned
 * binding.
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

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

public final class DialogPayCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final ConstraintLayout fbLayout;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCouponArrow;

  @NonNull
  public final ImageView ivFbArrow;

  @NonNull
  public final ImageView ivWechat;

  /**
   * The only view type here from outside the platform and AndroidX. Its class must match the view
   * declared under tab_layout.
   */
  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponText;

  @NonNull
  public final TextView tvFbAmount;

  @NonNull
  public final TextView tvFbText;

  @NonNull
  public final TextView tvOriginalAmount;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvSaleAmount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are positional and mostly share types, nine TextViews among them, so their order
   * must match the argument list in bind exactly. A swap still compiles but puts the wrong view in
   * a field.
   */
  private DialogPayCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout couponLayout, @NonNull ConstraintLayout fbLayout,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivClose, @NonNull ImageView ivCouponArrow,
      @NonNull ImageView ivFbArrow, @NonNull ImageView ivWechat, @NonNull DslTabLayout tabLayout,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvCouponAmount,
      @NonNull TextView tvCouponText, @NonNull TextView tvFbAmount, @NonNull TextView tvFbText,
      @NonNull TextView tvOriginalAmount, @NonNull TextView tvPay, @NonNull TextView tvPayAmount,
      @NonNull TextView tvSaleAmount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.fbLayout = fbLayout;
    this.ivAlipay = ivAlipay;
    this.ivClose = ivClose;
    this.ivCouponArrow = ivCouponArrow;
    this.ivFbArrow = ivFbArrow;
    this.ivWechat = ivWechat;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponText = tvCouponText;
    this.tvFbAmount = tvFbAmount;
    this.tvFbText = tvFbText;
    this.tvOriginalAmount = tvOriginalAmount;
    this.tvPay = tvPay;
    this.tvPayAmount = tvPayAmount;
    this.tvSaleAmount = tvSaleAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance bind received; every child field is a descendant of
    // it.
    return rootView;
  }

  @NonNull
  public static DialogPayCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container, so the inflater drops the root's layout_
    // attributes. The returned tree is also not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the LinearLayout root rather than parent, which
    // bind then casts. Attaching is done separately below and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayCenterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks follow the constructor order, and id is reassigned before each lookup so that on a
      // break it names the failed view. For example, with fb_layout missing, the first check
      // passes and id is R.id.fb_layout when the block exits.
      id = R.id.coupon_layout;
      ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.fb_layout;
      ConstraintLayout fbLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbLayout == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coupon_arrow;
      ImageView ivCouponArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponArrow == null) {
        break missingId;
      }

      id = R.id.iv_fb_arrow;
      ImageView ivFbArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFbArrow == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The lookup's generic return is inferred as DslTabLayout here, so a view of another class
      // under tab_layout throws ClassCastException instead of leaving the block.
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_amount;
      TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_text;
      TextView tvCouponText = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponText == null) {
        break missingId;
      }

      id = R.id.tv_fb_amount;
      TextView tvFbAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFbAmount == null) {
        break missingId;
      }

      id = R.id.tv_fb_text;
      TextView tvFbText = ViewBindings.findChildViewById(rootView, id);
      if (tvFbText == null) {
        break missingId;
      }

      id = R.id.tv_original_amount;
      TextView tvOriginalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_sale_amount;
      TextView tvSaleAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all eighteen lookups succeed. The cast requires the bound view to be
      // this layout's LinearLayout root.
      return new DialogPayCenterLayoutBinding((LinearLayout) rootView, couponLayout, fbLayout,
          ivAlipay, ivClose, ivCouponArrow, ivFbArrow, ivWechat, tabLayout, topLayout,
          tvCouponAmount, tvCouponText, tvFbAmount, tvFbText, tvOriginalAmount, tvPay, tvPayAmount,
          tvSaleAmount, tvTitle);
    }
    // getResourceName gives the full resource name, so a missing tv_pay_amount yields a message
    // like Missing required view with ID: package:id/tv_pay_amount, thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
