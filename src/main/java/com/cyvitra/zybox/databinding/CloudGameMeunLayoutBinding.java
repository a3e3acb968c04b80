/*
 * Binds the cloud_game_meun_layout resource: a LinearLayout root and sixteen child views in final
 * fields. Seven are AppCompatTextView, five are TextView and four are containers. Both inflate
 * overloads end in bind, which looks up every child id in a fixed order. bind builds the binding
 * only when all are found and otherwise throws an error that names the first missing id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Only bind creates instances, so each public field refers to a view that was found under the
 * root.
 */
public final class CloudGameMeunLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view with this id must be that class or a subclass. A plain
   * TextView here makes the lookup in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView floatAddDesktop;

  @NonNull
  public final AppCompatTextView floatClear;

  @NonNull
  public final AppCompatTextView floatQuit;

  @NonNull
  public final AppCompatTextView floatService;

  @NonNull
  public final AppCompatTextView floatUploadLog;

  /**
   * The one LinearLayout child; its lookup uses the name_edit_layout id.
   */
  @NonNull
  public final LinearLayout nameEditLayout;

  /**
   * qualityLayout, rttLayout and sqCloudplayCtrlPanelLayoutMenuRoot are the ConstraintLayout
   * children.
   */
  @NonNull
  public final ConstraintLayout qualityLayout;

  @NonNull
  public final ConstraintLayout rttLayout;

  @NonNull
  public final AppCompatTextView sqCloudplayCtrlPanelBtnHoldstreaming;

  @NonNull
  public final AppCompatTextView sqCloudplayCtrlPanelBtnResolution;

  /**
   * Declared as plain TextView, unlike the two sqCloudplayCtrlPanelBtn fields before it, so any
   * TextView subclass with this id binds.
   */
  @NonNull
  public final TextView sqCloudplayCtrlPanelBtnShowrtt;

  @NonNull
  public final ConstraintLayout sqCloudplayCtrlPanelLayoutMenuRoot;

  @NonNull
  public final TextView tvCloudPhoneName;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvUserPhoneId;

  @NonNull
  public final TextView tvUserPhoneIdCopy;

  /**
   * Only stores references; bind has already checked each one for null.
   */
  private CloudGameMeunLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView floatAddDesktop, @NonNull AppCompatTextView floatClear,
      @NonNull AppCompatTextView floatQuit, @NonNull AppCompatTextView floatService,
      @NonNull AppCompatTextView floatUploadLog, @NonNull LinearLayout nameEditLayout,
      @NonNull ConstraintLayout qualityLayout, @NonNull ConstraintLayout rttLayout,
      @NonNull AppCompatTextView sqCloudplayCtrlPanelBtnHoldstreaming,
      @NonNull AppCompatTextView sqCloudplayCtrlPanelBtnResolution,
      @NonNull TextView sqCloudplayCtrlPanelBtnShowrtt,
      @NonNull ConstraintLayout sqCloudplayCtrlPanelLayoutMenuRoot,
      @NonNull TextView tvCloudPhoneName, @NonNull TextView tvQuality,
      @NonNull TextView tvUserPhoneId, @NonNull TextView tvUserPhoneIdCopy) {
    this.rootView = rootView;
    this.floatAddDesktop = floatAddDesktop;
    this.floatClear = floatClear;
    this.floatQuit = floatQuit;
    this.floatService = floatService;
    this.floatUploadLog = floatUploadLog;
    this.nameEditLayout = nameEditLayout;
    this.qualityLayout = qualityLayout;
    this.rttLayout = rttLayout;
    this.sqCloudplayCtrlPanelBtnHoldstreaming = sqCloudplayCtrlPanelBtnHoldstreaming;
    this.sqCloudplayCtrlPanelBtnResolution = sqCloudplayCtrlPanelBtnResolution;
    this.sqCloudplayCtrlPanelBtnShowrtt = sqCloudplayCtrlPanelBtnShowrtt;
    this.sqCloudplayCtrlPanelLayoutMenuRoot = sqCloudplayCtrlPanelLayoutMenuRoot;
    this.tvCloudPhoneName = tvCloudPhoneName;
    this.tvQuality = tvQuality;
    this.tvUserPhoneId = tvUserPhoneId;
    this.tvUserPhoneIdCopy = tvUserPhoneIdCopy;
  }

  /**
   * Returns LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given a container's
   * LayoutParams.
   */
  @NonNull
  public static CloudGameMeunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so parent only shapes LayoutParams; addView attaches the root,
   * and only when attachToParent is true. That case needs a non-null parent, or addView throws.
   */
  @NonNull
  public static CloudGameMeunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_game_meun_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout whose descendants include all sixteen ids, or the call throws.
   */
  @NonNull
  public static CloudGameMeunLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the first missing id, which is then reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id; the return
    // inside runs only after all sixteen succeed.
    missingId: {
      // Lookups run in a fixed order: if float_clear and tv_quality are both absent,
      // float_add_desktop succeeds, float_clear fails, and only float_clear is reported.
      id = R.id.float_add_desktop;
      AppCompatTextView floatAddDesktop = ViewBindings.findChildViewById(rootView, id);
      if (floatAddDesktop == null) {
        break missingId;
      }

      id = R.id.float_clear;
      AppCompatTextView floatClear = ViewBindings.findChildViewById(rootView, id);
      if (floatClear == null) {
        break missingId;
      }

      id = R.id.float_quit;
      AppCompatTextView floatQuit = ViewBindings.findChildViewById(rootView, id);
      if (floatQuit == null) {
        break missingId;
      }

      id = R.id.float_service;
      AppCompatTextView floatService = ViewBindings.findChildViewById(rootView, id);
      if (floatService == null) {
        break missingId;
      }

      id = R.id.float_upload_log;
      AppCompatTextView floatUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (floatUploadLog == null) {
        break missingId;
      }

      id = R.id.name_edit_layout;
      LinearLayout nameEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameEditLayout == null) {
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

      id = R.id.sq_cloudplay_ctrl_panel_btn_holdstreaming;
      AppCompatTextView sqCloudplayCtrlPanelBtnHoldstreaming = ViewBindings.findChildViewById(rootView, id);
      if (sqCloudplayCtrlPanelBtnHoldstreaming == null) {
        break missingId;
      }

      id = R.id.sq_cloudplay_ctrl_panel_btn_resolution;
      AppCompatTextView sqCloudplayCtrlPanelBtnResolution = ViewBindings.findChildViewById(rootView, id);
      if (sqCloudplayCtrlPanelBtnResolution == null) {
        break missingId;
      }

      id = R.id.sq_cloudplay_ctrl_panel_btn_showrtt;
      TextView sqCloudplayCtrlPanelBtnShowrtt = ViewBindings.findChildViewById(rootView, id);
      if (sqCloudplayCtrlPanelBtnShowrtt == null) {
        break missingId;
      }

      id = R.id.sq_cloudplay_ctrl_panel_layout_menu_root;
      ConstraintLayout sqCloudplayCtrlPanelLayoutMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (sqCloudplayCtrlPanelLayoutMenuRoot == null) {
        break missingId;
      }

      id = R.id.tv_cloud_phone_name;
      TextView tvCloudPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_user_phone_id;
      TextView tvUserPhoneId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhoneId == null) {
        break missingId;
      }

      id = R.id.tv_user_phone_id_copy;
      TextView tvUserPhoneIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhoneIdCopy == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A wrong root class that has all the ids
      // throws ClassCastException here, not the missing-view error.
      return new CloudGameMeunLayoutBinding((LinearLayout) rootView, floatAddDesktop, floatClear,
          floatQuit, floatService, floatUploadLog, nameEditLayout, qualityLayout, rttLayout,
          sqCloudplayCtrlPanelBtnHoldstreaming, sqCloudplayCtrlPanelBtnResolution,
          sqCloudplayCtrlPanelBtnShowrtt, sqCloudplayCtrlPanelLayoutMenuRoot, tvCloudPhoneName,
          tvQuality, tvUserPhoneId, tvUserPhoneIdCopy);
    }
    // Gives the failing id in package:type/entry form, for example <package>:id/float_clear, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
