/*
 * Binds the item_my_order_record layout, a ConstraintLayout with a shapeable image and three text
 * views, to typed final fields. Inflation through either overload leads to bind. bind finds each
 * child by id in a fixed order and throws a NullPointerException naming the first one absent from
 * the tree.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMyOrderRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material ShapeableImageView, so the view under iv_icon must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderDes;

  @NonNull
  public final TextView tvTime;

  private ItemMyOrderRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull TextView tvOrderAmount,
      @NonNull TextView tvOrderDes, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderDes = tvOrderDes;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so no parent-based layout params reach the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the item root is returned; attaching is done by addView below,
    // which throws on a null parent.
    View root = inflater.inflate(R.layout.item_my_order_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrderRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // The result type comes from the assignment, so a view of another class under iv_icon causes
      // ClassCastException rather than the missing-view error.
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      TextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_des;
      TextView tvOrderDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemMyOrderRecordBinding((ConstraintLayout) rootView, ivIcon, tvOrderAmount,
          tvOrderDes, tvTime);
    }
    // Tracing a miss: if tv_order_des is absent, the block breaks with id equal to
    // R.id.tv_order_des, and getResourceName turns it into its package:id/tv_order_des form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
