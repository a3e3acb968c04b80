/*
 * Binds the activity_login view tree, resolving a login button, a back image, two EditText inputs
 * and several TextViews into final fields. inflate creates the tree and hands it to bind, which
 * checks nine ids one after another and either builds the instance from all of them or throws a
 * NullPointerException naming the first id that was not found.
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

/**
 * Holds typed references to the views of activity_login.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLoginSwitch;

  @NonNull
  public final TextView tvLoginType;

  /**
   * Declared as EditText, so the view with tv_name must be an EditText or a subclass; a plain
   * TextView there would throw ClassCastException at the typed assignment in bind.
   */
  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final EditText tvPwd;

  @NonNull
  public final TextView tvQuickLogin;

  @NonNull
  public final TextView tvVerifyCode;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull ImageView ivBack, @NonNull TextView tvLoginSwitch, @NonNull TextView tvLoginType,
      @NonNull EditText tvName, @NonNull TextView tvPrivacy, @NonNull EditText tvPwd,
      @NonNull TextView tvQuickLogin, @NonNull TextView tvVerifyCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivBack = ivBack;
    this.tvLoginSwitch = tvLoginSwitch;
    this.tvLoginType = tvLoginType;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
    this.tvPwd = tvPwd;
    this.tvQuickLogin = tvQuickLogin;
    this.tvVerifyCode = tvVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and then added by hand, so the inflater still gets the parent for
    // layout params while attaching stays under the flag's control.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the missing one; if btn_login
    // and iv_back resolve but tv_login_switch does not, the message names tv_login_switch and the
    // last six ids are never searched.
    int id;
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_login_switch;
      TextView tvLoginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSwitch == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      EditText tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_quick_login;
      TextView tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogin == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      TextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, ivBack, tvLoginSwitch,
          tvLoginType, tvName, tvPrivacy, tvPwd, tvQuickLogin, tvVerifyCode);
    }
    // Turns the numeric id into its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
