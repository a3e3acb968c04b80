/*
 * Binds item_cloud_quality_adjust_layout, a ConstraintLayout row with a selection icon and a name
 * label. The inflate overloads create the root and pass it to bind. bind casts the root, then
 * looks up iv_select and tv_name in order, returning a binding only if both exist.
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

public final class ItemCloudQualityAdjustLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  private ItemCloudQualityAdjustLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivSelect, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudQualityAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudQualityAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached; a true attachToParent then adds it, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_cloud_quality_adjust_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudQualityAdjustLayoutBinding bind(@NonNull View rootView) {
    // The cast happens before either lookup, so a root of another type fails here with
    // ClassCastException.
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCloudQualityAdjustLayoutBinding((ConstraintLayout) rootView, itemLayout,
          ivSelect, tvName);
    }
    // Names whichever id was being searched when the block was left; if iv_select is missing,
    // tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
