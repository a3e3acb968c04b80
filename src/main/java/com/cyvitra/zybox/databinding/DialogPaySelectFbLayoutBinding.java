/*
 * Turns dialog_pay_select_fb_layout into typed fields for its fb_layout and not_use_layout
 * containers, the iv_close image and the tv_fb_amount text. Each inflate overload builds the root
 * and passes it to bind(). bind() finds the four children in order and is the only caller of the
 * private constructor.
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
 * Holds typed references to the views of dialog_pay_select_fb_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogPaySelectFbLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root, as is notUseLayout. Both are found by id, while the
   * root itself is cast directly in bind().
   */
  @NonNull
  public final ConstraintLayout fbLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout notUseLayout;

  @NonNull
  public final TextView tvFbAmount;

  private DialogPaySelectFbLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fbLayout, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout notUseLayout, @NonNull TextView tvFbAmount) {
    this.rootView = rootView;
    this.fbLayout = fbLayout;
    this.ivClose = ivClose;
    this.notUseLayout = notUseLayout;
    this.tvFbAmount = tvFbAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySelectFbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySelectFbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. Attaching is a separate addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pay_select_fb_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySelectFbLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving id on the missing view. For example, with fb_layout
    // and iv_close found but not_use_layout absent, the message names not_use_layout and
    // tv_fb_amount is skipped.
    missingId: {
      id = R.id.fb_layout;
      ConstraintLayout fbLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.not_use_layout;
      ConstraintLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      id = R.id.tv_fb_amount;
      TextView tvFbAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFbAmount == null) {
        break missingId;
      }

      return new DialogPaySelectFbLayoutBinding((ConstraintLayout) rootView, fbLayout, ivClose,
          notUseLayout, tvFbAmount);
    }
    // Reached only after a break. getResourceName expands the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
