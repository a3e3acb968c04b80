/*
 * Binds item_cloud_phone_price_layout, a ConstraintLayout row with five TextViews: price, tag,
 * time, underline price and unit price. The inflate overloads inflate the layout and pass its root
 * to bind. bind first casts the root, then finds the five labels by id in that order. It builds
 * the instance only when all five are present; otherwise it throws, naming the first missing one.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemCloudPhonePriceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; it is exposed twice, once as a field and once through getRoot.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnderlinePrice;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Reached only from bind after every lookup succeeded, so all fields are non-null.
   */
  private ItemCloudPhonePriceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView tvPrice, @NonNull TextView tvTag,
      @NonNull TextView tvTime, @NonNull TextView tvUnderlinePrice,
      @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvUnderlinePrice = tvUnderlinePrice;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPhonePriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPhonePriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; parent only supplies layout params, and the view is added
    // below only on request.
    View root = inflater.inflate(R.layout.item_cloud_phone_price_layout, parent, false);
    // A caller asking to attach must pass a real parent, since addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPhonePriceLayoutBinding bind(@NonNull View rootView) {
    // This cast comes before the lookups, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child is searched.
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_underline_price;
      TextView tvUnderlinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderlinePrice == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      return new ItemCloudPhonePriceLayoutBinding((ConstraintLayout) rootView, itemLayout, tvPrice,
          tvTag, tvTime, tvUnderlinePrice, tvUnitPrice);
    }
    // For example, if tv_tag is missing, id still holds R.id.tv_tag when the block exits, the
    // lookups for tv_time, tv_underline_price and tv_unit_price are skipped, and the message
    // carries the full resource name for tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
