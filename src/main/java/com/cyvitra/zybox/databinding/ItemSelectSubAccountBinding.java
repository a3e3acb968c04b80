/*
 * Wraps a selectable sub-account row and exposes its root container, selection image, a tags view,
 * and name and role-info texts. inflate loads item_select_sub_account and delegates to bind. bind
 * casts the root and then checks four child ids in order, throwing on the first that is absent. A
 * returned binding therefore holds every view, fixed for its lifetime.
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
import com.cyvitra.zybox.ui.view.GameTagsView;

/**
 * Holds typed references to the views of item_select_sub_account.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemSelectSubAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed as GameTagsView, so the assignment in bind throws ClassCastException if the view with id
   * tags is of another class.
   */
  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoleInfo;

  private ItemSelectSubAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivSelect, @NonNull GameTagsView tags,
      @NonNull TextView tvName, @NonNull TextView tvRoleInfo) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivSelect = ivSelect;
    this.tags = tags;
    this.tvName = tvName;
    this.tvRoleInfo = tvRoleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSubAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater does not attach the view. attachToParent triggers addView
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_sub_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSubAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, since findChildViewById searches only below it. A
      // root of another class throws ClassCastException.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tags;
      GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role_info;
      TextView tvRoleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleInfo == null) {
        break missingId;
      }

      return new ItemSelectSubAccountBinding((ConstraintLayout) rootView, itemLayout, ivSelect,
          tags, tvName, tvRoleInfo);
    }
    // Example: if iv_select and tags are found but tv_name is not, id is R.id.tv_name, the message
    // names it, and tv_role_info is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
