/*
 * Inflates dialog_reissue_fail_layout and holds typed references to its ConstraintLayout root and
 * six child views. Both inflate overloads end in bind, which resolves every child by id once and
 * either returns a complete binding or throws naming the first id it could not find.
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

public final class DialogReissueFailLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvEarnNow;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  private DialogReissueFailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFail, @NonNull TextView tvCancel, @NonNull TextView tvDes,
      @NonNull TextView tvEarnNow, @NonNull TextView tvRule, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFail = ivFail;
    this.tvCancel = tvCancel;
    this.tvDes = tvDes;
    this.tvEarnNow = tvEarnNow;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReissueFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root yield no layout params and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReissueFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with true would return the parent instead of
    // the new root that bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_reissue_fail_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when all six lookups succeed, so callers never get one with a missing
   * field.
   */
  @NonNull
  public static DialogReissueFailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_earn_now;
      TextView tvEarnNow = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnNow == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's root; another root type throws
      // ClassCastException.
      return new DialogReissueFailLayoutBinding((ConstraintLayout) rootView, ivFail, tvCancel,
          tvDes, tvEarnNow, tvRule, tvTitle);
    }
    // id still holds the lookup that failed: if tv_cancel is absent, iv_fail has already passed
    // and the message names the id/tv_cancel resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
