/*
 * Exposes typed views of item_sign_in_dialog_layout: the root itself as itemLayout, plus an image
 * and two text views. bind() casts the root first, then searches for iv_title, tv_des and
 * tv_operation. It builds the binding only if all three exist and throws a NullPointerException
 * naming the missing id otherwise.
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

/**
 * Holds typed references to the views of item_sign_in_dialog_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemSignInDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind() sets it to the root view, so itemLayout and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvOperation;

  private ItemSignInDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivTitle, @NonNull TextView tvDes,
      @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivTitle = ivTitle;
    this.tvDes = tvDes;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a parentless inflate; the result is detached and has no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the parent is used for layout
    // params and addView attaches afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_sign_in_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-id exception.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      return new ItemSignInDialogLayoutBinding((ConstraintLayout) rootView, itemLayout, ivTitle,
          tvDes, tvOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
