/*
 * Binds the dialog_logout_account_layout layout into one object: a ConstraintLayout root with one
 * ImageView and four TextView children. Both inflate overloads end in bind, which can also be
 * called on a root inflated elsewhere. bind looks up the five ids in order, stops at the first one
 * missing, and throws NullPointerException naming it. Otherwise it passes all five views to the
 * private constructor, whose final fields are never reassigned.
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

public final class DialogLogoutAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path that creates a binding, and every argument reaches here
   * already checked for null.
   */
  private DialogLogoutAccountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWarn, @NonNull TextView tvCancel, @NonNull TextView tvSubmit,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivWarn = ivWarn;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. The returned root has no layout params from a
   * container until the caller adds it.
   */
  @NonNull
  public static DialogLogoutAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attachToRoot false builds parent-typed layout params for the
    // root without attaching it, and returns the root instead of parent.
    View root = inflater.inflate(R.layout.dialog_logout_account_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which also requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutAccountLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before looking it up, so a break leaves id naming the failed view.
    // Example: if iv_warn and tv_cancel are found but tv_submit is not, the third check breaks
    // with id equal to R.id.tv_submit.
    missingId: {
      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast needs the root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DialogLogoutAccountLayoutBinding((ConstraintLayout) rootView, ivWarn, tvCancel,
          tvSubmit, tvTips, tvTitle);
    }
    // Resolves the leftover id to its package:type/name form so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
