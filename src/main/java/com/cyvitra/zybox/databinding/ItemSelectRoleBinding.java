/*
 * Binds item_select_role, whose root is a ConstraintLayout holding iv_select, tv_recently_used and
 * tv_zone_name_id. inflate builds the tree and hands it to bind, which first casts the root and
 * then looks up the three children in that order. bind returns a binding only when all three
 * exist, and otherwise throws a NullPointerException naming the first missing id.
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

public final class ItemSelectRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so a listener or property set through either field affects one and
   * the same view.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvRecentlyUsed;

  @NonNull
  public final TextView tvZoneNameId;

  private ItemSelectRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivSelect,
      @NonNull TextView tvRecentlyUsed, @NonNull TextView tvZoneNameId) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivSelect = ivSelect;
    this.tvRecentlyUsed = tvRecentlyUsed;
    this.tvZoneNameId = tvZoneNameId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectRoleBinding bind(@NonNull View rootView) {
    // The root view itself is the itemLayout view.
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    // The cast above happens before any lookup, so a root of the wrong class fails with
    // ClassCastException regardless of the children.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_recently_used;
      TextView tvRecentlyUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyUsed == null) {
        break missingId;
      }

      id = R.id.tv_zone_name_id;
      TextView tvZoneNameId = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneNameId == null) {
        break missingId;
      }

      // rootView is cast again here; since itemLayout already passed the same cast, this one
      // cannot fail.
      return new ItemSelectRoleBinding((ConstraintLayout) rootView, itemLayout, ivSelect,
          tvRecentlyUsed, tvZoneNameId);
    }
    // For example, with tv_recently_used absent, iv_select succeeds, the second lookup breaks, and
    // the message names tv_recently_used while tv_zone_name_id is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
