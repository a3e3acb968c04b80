/*
 * Wraps one inflated copy of the cloud_app_float_ball_layout resource: a LinearLayout root and
 * nineteen child views, each held in a final field. Both inflate overloads end in bind. bind looks
 * up each child id under the root in a fixed order. It then either builds the binding through the
 * private constructor or throws on the first id it cannot find. Instances share no state, and each
 * call makes a new binding over the views it was given.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Instances are created only through bind, which returns only after every lookup succeeded, so
 * every public field refers to a view found under the root and can be read without a null check.
 */
public final class CloudAppFloatBallLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field: the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floatAddDesktop;

  @NonNull
  public final TextView floatBack;

  @NonNull
  public final TextView floatClear;

  @NonNull
  public final TextView floatDownloadPackage;

  /**
   * floatMenuContainer, floatMenuLayout, qualityLayout and rttLayout are the ConstraintLayout
   * children. If a view with one of these ids has another class, its lookup line in bind throws
   * ClassCastException instead of reaching the missing-id path.
   */
  @NonNull
  public final ConstraintLayout floatMenuContainer;

  @NonNull
  public final ConstraintLayout floatMenuLayout;

  @NonNull
  public final TextView floatNavigation;

  @NonNull
  public final TextView floatQuality;

  @NonNull
  public final TextView floatQuit;

  @NonNull
  public final TextView floatRatio;

  @NonNull
  public final TextView floatReboot;

  @NonNull
  public final TextView floatRtt;

  @NonNull
  public final TextView floatService;

  @NonNull
  public final TextView floatUploadLog;

  /**
   * ivSpeed is the only ImageView; apart from the four containers, every other child is a
   * TextView.
   */
  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ConstraintLayout qualityLayout;

  @NonNull
  public final ConstraintLayout rttLayout;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Only stores references; bind has already confirmed each one is non-null.
   */
  private CloudAppFloatBallLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView floatAddDesktop, @NonNull TextView floatBack, @NonNull TextView floatClear,
      @NonNull TextView floatDownloadPackage, @NonNull ConstraintLayout floatMenuContainer,
      @NonNull ConstraintLayout floatMenuLayout, @NonNull TextView floatNavigation,
      @NonNull TextView floatQuality, @NonNull TextView floatQuit, @NonNull TextView floatRatio,
      @NonNull TextView floatReboot, @NonNull TextView floatRtt, @NonNull TextView floatService,
      @NonNull TextView floatUploadLog, @NonNull ImageView ivSpeed,
      @NonNull ConstraintLayout qualityLayout, @NonNull ConstraintLayout rttLayout,
      @NonNull TextView tvPhoneName, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.floatAddDesktop = floatAddDesktop;
    this.floatBack = floatBack;
    this.floatClear = floatClear;
    this.floatDownloadPackage = floatDownloadPackage;
    this.floatMenuContainer = floatMenuContainer;
    this.floatMenuLayout = floatMenuLayout;
    this.floatNavigation = floatNavigation;
    this.floatQuality = floatQuality;
    this.floatQuit = floatQuit;
    this.floatRatio = floatRatio;
    this.floatReboot = floatReboot;
    this.floatRtt = floatRtt;
    this.floatService = floatService;
    this.floatUploadLog = floatUploadLog;
    this.ivSpeed = ivSpeed;
    this.qualityLayout = qualityLayout;
    this.rttLayout = rttLayout;
    this.tvPhoneName = tvPhoneName;
    this.tvSpeed = tvSpeed;
  }

  /**
   * Returns LinearLayout rather than plain View, so callers can use LinearLayout methods without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container and is not attached; the caller
   * must add getRoot() to a container to show it.
   */
  @NonNull
  public static CloudAppFloatBallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so parent only supplies LayoutParams for the root; attaching
   * happens through addView, and only when attachToParent is true. A true flag with a null parent
   * fails at addView.
   */
  @NonNull
  public static CloudAppFloatBallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_app_float_ball_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudAppFloatBallLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the first missing id, which is then reported.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the
    // failing id; the return inside is reached only when all nineteen lookups succeed.
    missingId: {
      // The order only affects reporting: if float_back and tv_speed are both absent,
      // float_add_desktop succeeds, float_back fails, and only float_back is named.
      id = R.id.float_add_desktop;
      TextView floatAddDesktop = ViewBindings.findChildViewById(rootView, id);
      if (floatAddDesktop == null) {
        break missingId;
      }

      id = R.id.float_back;
      TextView floatBack = ViewBindings.findChildViewById(rootView, id);
      if (floatBack == null) {
        break missingId;
      }

      id = R.id.float_clear;
      TextView floatClear = ViewBindings.findChildViewById(rootView, id);
      if (floatClear == null) {
        break missingId;
      }

      id = R.id.float_download_package;
      TextView floatDownloadPackage = ViewBindings.findChildViewById(rootView, id);
      if (floatDownloadPackage == null) {
        break missingId;
      }

      id = R.id.float_menu_container;
      ConstraintLayout floatMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatMenuContainer == null) {
        break missingId;
      }

      id = R.id.float_menu_layout;
      ConstraintLayout floatMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatMenuLayout == null) {
        break missingId;
      }

      id = R.id.float_navigation;
      TextView floatNavigation = ViewBindings.findChildViewById(rootView, id);
      if (floatNavigation == null) {
        break missingId;
      }

      id = R.id.float_quality;
      TextView floatQuality = ViewBindings.findChildViewById(rootView, id);
      if (floatQuality == null) {
        break missingId;
      }

      id = R.id.float_quit;
      TextView floatQuit = ViewBindings.findChildViewById(rootView, id);
      if (floatQuit == null) {
        break missingId;
      }

      id = R.id.float_ratio;
      TextView floatRatio = ViewBindings.findChildViewById(rootView, id);
      if (floatRatio == null) {
        break missingId;
      }

      id = R.id.float_reboot;
      TextView floatReboot = ViewBindings.findChildViewById(rootView, id);
      if (floatReboot == null) {
        break missingId;
      }

      id = R.id.float_rtt;
      TextView floatRtt = ViewBindings.findChildViewById(rootView, id);
      if (floatRtt == null) {
        break missingId;
      }

      id = R.id.float_service;
      TextView floatService = ViewBindings.findChildViewById(rootView, id);
      if (floatService == null) {
        break missingId;
      }

      id = R.id.float_upload_log;
      TextView floatUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (floatUploadLog == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.quality_layout;
      ConstraintLayout qualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityLayout == null) {
        break missingId;
      }

      id = R.id.rtt_layout;
      ConstraintLayout rttLayout = ViewBindings.findChildViewById(rootView, id);
      if (rttLayout == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A non-LinearLayout root that has every id
      // therefore throws ClassCastException here, not the missing-view error.
      return new CloudAppFloatBallLayoutBinding((LinearLayout) rootView, floatAddDesktop, floatBack,
          floatClear, floatDownloadPackage, floatMenuContainer, floatMenuLayout, floatNavigation,
          floatQuality, floatQuit, floatRatio, floatReboot, floatRtt, floatService, floatUploadLog,
          ivSpeed, qualityLayout, rttLayout, tvPhoneName, tvSpeed);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example
    // <package>:id/float_back, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
