/*
 * Gives typed access to the item_buy_cloud_phone views. inflate creates the view tree, and bind
 * finds nine child views by ID and stores them, together with the RelativeLayout root, in final
 * fields. bind is the only place in this class where lookups happen, so a layout missing any of
 * the nine IDs fails when the object is created rather than when a field is first used. The two
 * inflate overloads differ only in whether a parent is given and whether the new tree is added to
 * it.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class ItemBuyCloudPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgZk;

  @NonNull
  public final TextView tvAveragePrice;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPromotion;

  /**
   * Because this field is declared as SuperTextView, the view at tv_recommend must be that class
   * or a subclass. A plain TextView there fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SuperTextView tvRecommend;

  @NonNull
  public final TextView tvSourcePrice;

  @NonNull
  public final View viewMiddle;

  private ItemBuyCloudPhoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgZk,
      @NonNull TextView tvAveragePrice, @NonNull TextView tvDayUnit, @NonNull TextView tvDays,
      @NonNull TextView tvPrice, @NonNull TextView tvPromotion, @NonNull SuperTextView tvRecommend,
      @NonNull TextView tvSourcePrice, @NonNull View viewMiddle) {
    this.rootView = rootView;
    this.imgZk = imgZk;
    this.tvAveragePrice = tvAveragePrice;
    this.tvDayUnit = tvDayUnit;
    this.tvDays = tvDays;
    this.tvPrice = tvPrice;
    this.tvPromotion = tvPromotion;
    this.tvRecommend = tvRecommend;
    this.tvSourcePrice = tvSourcePrice;
    this.viewMiddle = viewMiddle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params without
    // adding it yet; the addView below does the attaching, if asked.
    View root = inflater.inflate(R.layout.item_buy_cloud_phone, parent, false);
    if (attachToParent) {
      // parent must be non-null here. A null parent with attachToParent true throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyCloudPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming exactly the view that
    // was not found. The order below therefore decides which ID is reported when several are
    // missing.
    missingId: {
      id = R.id.img_zk;
      ImageView imgZk = ViewBindings.findChildViewById(rootView, id);
      if (imgZk == null) {
        break missingId;
      }

      id = R.id.tv_average_price;
      TextView tvAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      SuperTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_source_price;
      TextView tvSourcePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSourcePrice == null) {
        break missingId;
      }

      // view_middle is typed as a plain View, so a widget of any class satisfies this lookup.
      id = R.id.view_middle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      return new ItemBuyCloudPhoneBinding((RelativeLayout) rootView, imgZk, tvAveragePrice,
          tvDayUnit, tvDays, tvPrice, tvPromotion, tvRecommend, tvSourcePrice, viewMiddle);
    }
    // Turns the numeric id into its full resource name. For example, if tv_promotion is missing
    // after the first five lookups succeed, the message ends in id/tv_promotion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
