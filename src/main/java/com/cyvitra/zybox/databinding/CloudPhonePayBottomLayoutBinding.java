/*
 * Gives typed access to the children of the cloud_phone_pay_bottom_layout resource. These are the
 * etNum EditText, the ivAdd and ivReduce images, eight TextViews, and the countdownLayout and
 * timeLayout containers. Both inflate overloads finish in bind. bind resolves all thirteen
 * children by id before the private constructor stores them, so no instance exists with a missing
 * view. getRoot returns the ConstraintLayout the lookups ran under.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class CloudPhonePayBottomLayoutBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout only after every lookup succeeds, so a root of
   * another type yields ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout countdownLayout;

  /**
   * Typed EditText. bind's generic lookup infers this type, so a view of any other class under
   * et_num fails there with ClassCastException.
   */
  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tvCountdownDes;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvNumTag;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvSecond;

  private CloudPhonePayBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countdownLayout, @NonNull EditText etNum,
      @NonNull ImageView ivAdd, @NonNull ImageView ivReduce, @NonNull LinearLayout timeLayout,
      @NonNull TextView tvCountdownDes, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvNumTag, @NonNull TextView tvPay, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceTag, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.etNum = etNum;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.timeLayout = timeLayout;
    this.tvCountdownDes = tvCountdownDes;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvNumTag = tvNumTag;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudPhonePayBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then calls addView itself when attachToParent is true, so parent only
   * provides layout params during inflation. A null parent combined with attachToParent true fails
   * at addView with NullPointerException.
   */
  @NonNull
  public static CloudPhonePayBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_phone_pay_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudPhonePayBottomLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was missing.
    int id;
    // A null from any lookup leaves this labeled block at once. Checks run from countdown_layout
    // to tv_second, so only the first absent view in that order is reported.
    missingId: {
      id = R.id.countdown_layout;
      ConstraintLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_countdown_des;
      TextView tvCountdownDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDes == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_num_tag;
      TextView tvNumTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTag == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their view.
      return new CloudPhonePayBottomLayoutBinding((ConstraintLayout) rootView, countdownLayout,
          etNum, ivAdd, ivReduce, timeLayout, tvCountdownDes, tvHour, tvMinute, tvNumTag, tvPay,
          tvPrice, tvPriceTag, tvSecond);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
