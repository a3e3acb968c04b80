/*
 * Wraps the dialog_cloud_phone_try_play_pay_layout view tree in an object that exposes its
 * ConstraintLayout root and the tvCancel and tvPay text views. Both inflate overloads end in bind,
 * and callers can also call bind directly on a root they inflated themselves. bind looks up the
 * views in a fixed order. It either builds the instance or throws an exception naming the first id
 * it could not find.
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

/**
 * Holds typed references to the views of dialog_cloud_phone_try_play_pay_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogCloudPhoneTryPlayPayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPay;

  private DialogCloudPhoneTryPlayPayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudPhoneTryPlayPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudPhoneTryPlayPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it. The false flag makes inflate
    // return the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_cloud_phone_try_play_pay_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudPhoneTryPlayPayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it pointing at the missing view. If tv_cancel
    // is absent, tv_pay is never looked up.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogCloudPhoneTryPlayPayLayoutBinding((ConstraintLayout) rootView, tvCancel,
          tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
