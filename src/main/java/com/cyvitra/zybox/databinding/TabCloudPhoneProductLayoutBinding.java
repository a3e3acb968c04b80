/*
 * Binds a cloud-phone product tab layout: a ConstraintLayout root with an indicator image, a badge
 * text and a product text. inflate builds the tree from tab_cloud_phone_product_layout and passes
 * its root to bind. bind looks up iv_indicator, tv_badge and tv_product in that order and throws
 * on the first one absent. The private constructor stores the found views in final fields.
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

import com.cyvitra.zybox.R;

public final class TabCloudPhoneProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvProduct;

  private TabCloudPhoneProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull TextView tvBadge, @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvBadge = tvBadge;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCloudPhoneProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is built without parent layout params, and the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCloudPhoneProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_cloud_phone_product_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCloudPhoneProductLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      // All three lookups passed, but the root cast can still throw ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new TabCloudPhoneProductLayoutBinding((ConstraintLayout) rootView, ivIndicator, tvBadge,
          tvProduct);
    }
    // Example: with tv_badge absent, the message names tv_badge even when tv_product is also
    // absent, because the lookup order decides which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
