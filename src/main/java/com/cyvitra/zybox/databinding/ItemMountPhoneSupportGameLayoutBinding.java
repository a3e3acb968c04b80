/*
 * Binds the item_mount_phone_support_game_layout layout. inflate builds the view tree from that
 * resource and hands its root to bind. bind looks up the game icon image and the number text by id
 * and wraps them, with the root, in a holder whose fields never change. Callers then reach the
 * views through the public final fields instead of repeated findViewById calls.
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

public final class ItemMountPhoneSupportGameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivGameIcon;

  @NonNull
  public final TextView tvNum;

  private ItemMountPhoneSupportGameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivGameIcon, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMountPhoneSupportGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMountPhoneSupportGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root from the
    // parent's type. The view is attached by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mount_phone_support_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMountPhoneSupportGameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this labeled block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.iv_game_icon;
      ShapeableImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemMountPhoneSupportGameLayoutBinding((ConstraintLayout) rootView, ivGameIcon,
          tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
