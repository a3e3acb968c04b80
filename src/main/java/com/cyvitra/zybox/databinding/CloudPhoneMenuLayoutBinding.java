/*
 * Holds typed references to the children of the cloud_phone_menu_layout resource, so callers need
 * no findViewById calls of their own. Both inflate overloads end in bind. bind looks up each of
 * the nineteen required children by id in a fixed order and passes them to the private
 * constructor. An instance therefore exists only when every child was found. Each field is final
 * and set once, and getRoot returns the LinearLayout the lookups ran under.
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

public final class CloudPhoneMenuLayoutBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout. bind casts its argument to this type only after all child
   * lookups succeed, so a root of another type gives ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView floatAddDesktop;

  @NonNull
  public final AppCompatTextView floatClear;

  @NonNull
  public final AppCompatTextView floatService;

  @NonNull
  public final AppCompatTextView floatUploadLog;

  @NonNull
  public final LinearLayout nameEditLayout;

  @NonNull
  public final ConstraintLayout qualityLayout;

  @NonNull
  public final ConstraintLayout rttLayout;

  @NonNull
  public final AppCompatTextView sqCloudplayCtrlPanelBtnDesktop;

  @NonNull
  public final AppCompatTextView sqCloudplayCtrlPanelBtnHoldstreaming;

  @NonNull
  public final AppCompatTextView sqCloudplayCtrlPanelBtnReboot;

  @NonNull
  public final AppCompatTextView sqCloudplayCtrlPanelBtnResolution;

  /**
   * Declared as a plain TextView, while its sibling buttons are AppCompatTextView. The lookup in
   * bind is generic and takes this declared type, so the layout element only has to be some
   * TextView; anything else throws ClassCastException in bind.
   */
  @NonNull
  public final TextView sqCloudplayCtrlPanelBtnShowrtt;

  @NonNull
  public final AppCompatTextView sqCloudplayCtrlPanelBtnSysNavBar;

  @NonNull
  public final AppCompatTextView sqCloudplayCtrlPanelBtnUpload;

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
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it just stores the references.
   */
  private CloudPhoneMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView floatAddDesktop, @NonNull AppCompatTextView floatClear,
      @NonNull AppCompatTextView floatService, @NonNull AppCompatTextView floatUploadLog,
      @NonNull LinearLayout nameEditLayout, @NonNull ConstraintLayout qualityLayout,
      @NonNull ConstraintLayout rttLayout, @NonNull AppCompatTextView sqCloudplayCtrlPanelBtnDesktop,
      @NonNull AppCompatTextView sqCloudplayCtrlPanelBtnHoldstreaming,
      @NonNull AppCompatTextView sqCloudplayCtrlPanelBtnReboot,
      @NonNull AppCompatTextView sqCloudplayCtrlPanelBtnResolution,
      @NonNull TextView sqCloudplayCtrlPanelBtnShowrtt,
      @NonNull AppCompatTextView sqCloudplayCtrlPanelBtnSysNavBar,
      @NonNull AppCompatTextView sqCloudplayCtrlPanelBtnUpload,
      @NonNull ConstraintLayout sqCloudplayCtrlPanelLayoutMenuRoot,
      @NonNull TextView tvCloudPhoneName, @NonNull TextView tvQuality,
      @NonNull TextView tvUserPhoneId, @NonNull TextView tvUserPhoneIdCopy) {
    this.rootView = rootView;
    this.floatAddDesktop = floatAddDesktop;
    this.floatClear = floatClear;
    this.floatService = floatService;
    this.floatUploadLog = floatUploadLog;
    this.nameEditLayout = nameEditLayout;
    this.qualityLayout = qualityLayout;
    this.rttLayout = rttLayout;
    this.sqCloudplayCtrlPanelBtnDesktop = sqCloudplayCtrlPanelBtnDesktop;
    this.sqCloudplayCtrlPanelBtnHoldstreaming = sqCloudplayCtrlPanelBtnHoldstreaming;
    this.sqCloudplayCtrlPanelBtnReboot = sqCloudplayCtrlPanelBtnReboot;
    this.sqCloudplayCtrlPanelBtnResolution = sqCloudplayCtrlPanelBtnResolution;
    this.sqCloudplayCtrlPanelBtnShowrtt = sqCloudplayCtrlPanelBtnShowrtt;
    this.sqCloudplayCtrlPanelBtnSysNavBar = sqCloudplayCtrlPanelBtnSysNavBar;
    this.sqCloudplayCtrlPanelBtnUpload = sqCloudplayCtrlPanelBtnUpload;
    this.sqCloudplayCtrlPanelLayoutMenuRoot = sqCloudplayCtrlPanelLayoutMenuRoot;
    this.tvCloudPhoneName = tvCloudPhoneName;
    this.tvQuality = tvQuality;
    this.tvUserPhoneId = tvUserPhoneId;
    this.tvUserPhoneIdCopy = tvUserPhoneIdCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * the caller adds getRoot to a hierarchy itself.
   */
  @NonNull
  public static CloudPhoneMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then calls addView itself, so parent only supplies
   * layout params at inflation. Example: inflate(inflater, container, true) appends the root as
   * the last child of container and then binds it. With attachToParent true, a null parent fails
   * at addView with NullPointerException.
   */
  @NonNull
  public static CloudPhoneMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_phone_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view already inflated from this layout elsewhere. Lookups run beneath
   * rootView, so passing the wrong subtree fails on the first id it lacks.
   */
  @NonNull
  public static CloudPhoneMenuLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the constructor call and falls
    // through to the exception. Checks run in the listed order, starting with float_add_desktop,
    // so when several views are absent only the first is reported.
    missingId: {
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

      id = R.id.sq_cloudplay_ctrl_panel_btn_desktop;
      AppCompatTextView sqCloudplayCtrlPanelBtnDesktop = ViewBindings.findChildViewById(rootView, id);
      if (sqCloudplayCtrlPanelBtnDesktop == null) {
        break missingId;
      }

      id = R.id.sq_cloudplay_ctrl_panel_btn_holdstreaming;
      AppCompatTextView sqCloudplayCtrlPanelBtnHoldstreaming = ViewBindings.findChildViewById(rootView, id);
      if (sqCloudplayCtrlPanelBtnHoldstreaming == null) {
        break missingId;
      }

      id = R.id.sq_cloudplay_ctrl_panel_btn_reboot;
      AppCompatTextView sqCloudplayCtrlPanelBtnReboot = ViewBindings.findChildViewById(rootView, id);
      if (sqCloudplayCtrlPanelBtnReboot == null) {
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

      id = R.id.sq_cloudplay_ctrl_panel_btn_sys_nav_bar;
      AppCompatTextView sqCloudplayCtrlPanelBtnSysNavBar = ViewBindings.findChildViewById(rootView, id);
      if (sqCloudplayCtrlPanelBtnSysNavBar == null) {
        break missingId;
      }

      id = R.id.sq_cloudplay_ctrl_panel_btn_upload;
      AppCompatTextView sqCloudplayCtrlPanelBtnUpload = ViewBindings.findChildViewById(rootView, id);
      if (sqCloudplayCtrlPanelBtnUpload == null) {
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

      // Reached only when all nineteen lookups returned a view.
      return new CloudPhoneMenuLayoutBinding((LinearLayout) rootView, floatAddDesktop, floatClear,
          floatService, floatUploadLog, nameEditLayout, qualityLayout, rttLayout,
          sqCloudplayCtrlPanelBtnDesktop, sqCloudplayCtrlPanelBtnHoldstreaming,
          sqCloudplayCtrlPanelBtnReboot, sqCloudplayCtrlPanelBtnResolution,
          sqCloudplayCtrlPanelBtnShowrtt, sqCloudplayCtrlPanelBtnSysNavBar,
          sqCloudplayCtrlPanelBtnUpload, sqCloudplayCtrlPanelLayoutMenuRoot, tvCloudPhoneName,
          tvQuality, tvUserPhoneId, tvUserPhoneIdCopy);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message.
    // Reusing the label's name for this local is legal, because labels and variables are in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
