/*
 * Wraps the float_back_app layout in an object with typed final fields: a RoundLinearLayout root
 * holding a RoundImageView, a close ImageView and a RoundTextView. Both inflate overloads funnel
 * into bind. bind resolves the three children by id and builds the holder, or throws a
 * NullPointerException naming the first missing id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

public final class FloatBackAppBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundImageView ivApp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundTextView tvBack;

  private FloatBackAppBinding(@NonNull RoundLinearLayout rootView, @NonNull RoundImageView ivApp,
      @NonNull ImageView ivClose, @NonNull RoundTextView tvBack) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.ivClose = ivClose;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatBackAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatBackAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_back_app, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatBackAppBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. After a break, it still identifies the view whose
    // lookup returned null, which the message below uses.
    missingId: {
      id = R.id.iv_app;
      RoundImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_back;
      RoundTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Casting the root to RoundLinearLayout fails with ClassCastException if bind is given some
      // other view type.
      return new FloatBackAppBinding((RoundLinearLayout) rootView, ivApp, ivClose, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
