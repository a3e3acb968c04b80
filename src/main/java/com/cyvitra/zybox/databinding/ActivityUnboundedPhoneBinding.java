/*
 * Binds the activity_unbounded_phone layout, rooted at a LinearLayout, with two EditText fields, a
 * plain View and three TextViews. inflate reads the layout and passes the root to bind. bind
 * checks six ids in a fixed order and constructs the binding only when all of them resolve.
 * Otherwise it throws a NullPointerException carrying the first missing id's resource name, and no
 * partial binding is returned.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ActivityUnboundedPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvConfirmBind;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvService;

  private ActivityUnboundedPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull View lineView, @NonNull TextView tvConfirmBind,
      @NonNull TextView tvSendCode, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.lineView = lineView;
    this.tvConfirmBind = tvConfirmBind;
    this.tvSendCode = tvSendCode;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnboundedPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnboundedPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout params while leaving attachment to the explicit
    // addView. A true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_unbounded_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnboundedPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any null lookup breaks out with id set to the id
    // just tried.
    missingId: {
      // The check order decides which id is reported: if both et_code and tv_service are absent,
      // the message names et_code, because it is checked first and the rest are never tried.
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_confirm_bind;
      TextView tvConfirmBind = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBind == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root throws ClassCastException only after
      // all six ids have been found.
      return new ActivityUnboundedPhoneBinding((LinearLayout) rootView, etCode, etPhone, lineView,
          tvConfirmBind, tvSendCode, tvService);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
