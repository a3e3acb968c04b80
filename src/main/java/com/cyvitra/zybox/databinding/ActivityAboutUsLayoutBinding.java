/*
 * Links the activity_about_us_layout layout to typed references. Both inflate overloads build the
 * view tree from the layout resource and pass it to bind. bind finds twelve required descendants
 * by id and hands them, with the root cast to ConstraintLayout, to the private constructor.
 * Because every path ends in bind, a root created elsewhere gets the same missing-view check. The
 * binding keeps final references only, so it reflects the tree as it was when bound.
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

public final class ActivityAboutUsLayoutBinding implements ViewBinding {
  /**
   * This is the root passed to bind. Callers reach it only through getRoot, while each child is a
   * public final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each child reference is set once in the constructor and never reassigned. Later changes to the
   * view tree are not reflected here.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogoText;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvAboutUsDes;

  @NonNull
  public final TextView tvBuildType;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRecordNumber;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * The constructor is private, so bind is the only way to create an instance. By then every
   * argument has already been checked for null.
   */
  private ActivityAboutUsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLogoText, @NonNull View lineView,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvAboutUsDes,
      @NonNull TextView tvBuildType, @NonNull TextView tvPrivacy, @NonNull TextView tvRecordNumber,
      @NonNull TextView tvSlogan, @NonNull TextView tvUserAgreement, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivLogoText = ivLogoText;
    this.lineView = lineView;
    this.topLayout = topLayout;
    this.tvAboutUsDes = tvAboutUsDes;
    this.tvBuildType = tvBuildType;
    this.tvPrivacy = tvPrivacy;
    this.tvRecordNumber = tvRecordNumber;
    this.tvSlogan = tvSlogan;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root is left detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the returned view is the layout's own root and
    // not the parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_about_us_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      // findChildViewById is generic, so assigning it to an ImageView inserts a cast. A view of
      // another class under iv_back would throw ClassCastException instead of taking the
      // missing-view path.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo_text;
      ImageView ivLogoText = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoText == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_about_us_des;
      TextView tvAboutUsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUsDes == null) {
        break missingId;
      }

      id = R.id.tv_build_type;
      TextView tvBuildType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildType == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_record_number;
      TextView tvRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNumber == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException, not with the missing-view message.
      return new ActivityAboutUsLayoutBinding((ConstraintLayout) rootView, ivBack, ivIcon,
          ivLogoText, lineView, topLayout, tvAboutUsDes, tvBuildType, tvPrivacy, tvRecordNumber,
          tvSlogan, tvUserAgreement, tvVersion);
    }
    // id still holds the id that was not found, because each step assigns it before its lookup.
    // For example, if only tv_slogan is absent, the nine earlier lookups succeed and the message
    // names tv_slogan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
