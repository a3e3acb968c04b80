/*
 * Binds item_cloud_more_operation_layout, a ConstraintLayout row holding an icon and a name label.
 * inflate creates the root and passes it to bind, which casts the root and then looks up iv_icon
 * and tv_name in that order. bind either builds the instance or throws, naming the missing id.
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

public final class ItemCloudMoreOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: it is the same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemCloudMoreOperationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudMoreOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudMoreOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here by the inflater, so a true attachToParent needs a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.item_cloud_more_operation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudMoreOperationLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails here with
    // ClassCastException.
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCloudMoreOperationLayoutBinding((ConstraintLayout) rootView, itemLayout,
          ivIcon, tvName);
    }
    // Reports the id held when the block was left; if iv_icon is missing, tv_name is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
