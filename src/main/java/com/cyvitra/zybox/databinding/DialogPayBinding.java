/*
 * Binds the inflated payment dialog layout, exposing its ConstraintLayout root and ten children as
 * typed fields: containers, plain TextViews and SuperTextViews from an external library. The
 * inflate overloads create the view tree and hand it to bind. bind resolves the children in a
 * fixed order and builds the instance only when every one is present. Otherwise it reports the
 * first missing ID in a NullPointerException, so callers can read every field without null checks.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class DialogPayBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed ConstraintLayout because bind casts the inflated root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frmCoupon;

  @NonNull
  public final LinearLayoutCompat llExcType;

  @NonNull
  public final LinearLayout llPayPrice;

  @NonNull
  public final TextView tvAlipay;

  /**
   * The generic lookup result is cast to SuperTextView where it is assigned in bind, so a plain
   * TextView at tv_coupon would fail with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final SuperTextView tvCoupon;

  @NonNull
  public final TextView tvPaySelect;

  @NonNull
  public final SuperTextView tvPaySure;

  @NonNull
  public final SuperTextView tvTitle;

  @NonNull
  public final TextView tvTotalPay;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private: instances come only from bind, after every view has been checked.
   */
  private DialogPayBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frmCoupon,
      @NonNull LinearLayoutCompat llExcType, @NonNull LinearLayout llPayPrice,
      @NonNull TextView tvAlipay, @NonNull SuperTextView tvCoupon, @NonNull TextView tvPaySelect,
      @NonNull SuperTextView tvPaySure, @NonNull SuperTextView tvTitle,
      @NonNull TextView tvTotalPay, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.frmCoupon = frmCoupon;
    this.llExcType = llExcType;
    this.llPayPrice = llPayPrice;
    this.tvAlipay = tvAlipay;
    this.tvCoupon = tvCoupon;
    this.tvPaySelect = tvPaySelect;
    this.tvPaySure = tvPaySure;
    this.tvTitle = tvTitle;
    this.tvTotalPay = tvTotalPay;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is always this layout's root. Attaching is done below, and
    // it requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Children are checked in the order written. If both tv_alipay and tv_wechat are missing, the
    // error names tv_alipay.
    missingId: {
      id = R.id.frm_coupon;
      FrameLayout frmCoupon = ViewBindings.findChildViewById(rootView, id);
      if (frmCoupon == null) {
        break missingId;
      }

      id = R.id.ll_exc_type;
      LinearLayoutCompat llExcType = ViewBindings.findChildViewById(rootView, id);
      if (llExcType == null) {
        break missingId;
      }

      id = R.id.ll_pay_price;
      LinearLayout llPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      SuperTextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_pay_select;
      TextView tvPaySelect = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySelect == null) {
        break missingId;
      }

      id = R.id.tv_pay_sure;
      SuperTextView tvPaySure = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySure == null) {
        break missingId;
      }

      // R.id values are shared across the app, so tv_title is the same ID the try-play dialog
      // binding uses as a TextView. The lookup is scoped to this rootView, so each layout can bind
      // its own view type.
      id = R.id.tv_title;
      SuperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_pay;
      TextView tvTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPay == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. A missing tv_wechat alone still means nothing
      // is constructed, even though nine views were found.
      return new DialogPayBinding((ConstraintLayout) rootView, frmCoupon, llExcType, llPayPrice,
          tvAlipay, tvCoupon, tvPaySelect, tvPaySure, tvTitle, tvTotalPay, tvWechat);
    }
    // getResourceName turns the failing int ID back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
