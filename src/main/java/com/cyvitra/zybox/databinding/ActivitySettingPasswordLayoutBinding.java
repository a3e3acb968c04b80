/*
 * Binds the password setting layout, activity_setting_password_layout, to six typed view
 * references under a ConstraintLayout root. inflate builds the tree without attaching it, adds it
 * to parent only on request, and hands the root to bind. bind looks up each id in order and builds
 * the binding only when all six are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ActivitySettingPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The EditText is exposed directly, so callers read and set its text through it. The binding
   * stores only the view reference.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvPassTitle;

  private ActivitySettingPasswordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPassword, @NonNull ImageView ivBack, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvConfirm, @NonNull TextView tvPass, @NonNull TextView tvPassTitle) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.topLayout = topLayout;
    this.tvConfirm = tvConfirm;
    this.tvPass = tvPass;
    this.tvPassTitle = tvPassTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and a non-null parent only supplies layout params for the
    // root. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_setting_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPasswordLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // et_password is checked first, so if it and any later id are both missing, the message
      // names et_password.
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_pass_title;
      TextView tvPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all six lookups, so a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new ActivitySettingPasswordLayoutBinding((ConstraintLayout) rootView, etPassword,
          ivBack, topLayout, tvConfirm, tvPass, tvPassTitle);
    }
    // The message ends with the full resource name, for example "com.cyvitra.zybox:id/et_password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
