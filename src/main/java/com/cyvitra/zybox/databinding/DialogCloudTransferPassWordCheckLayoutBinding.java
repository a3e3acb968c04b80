/*
 * Binds dialog_cloud_transfer_pass_word_check_layout: a ConstraintLayout root with the etAccount
 * EditText, three ImageViews (ivBack, ivClose and ivEyes), and the tvConfirm and tvTitle text
 * views. Inflation through either inflate overload ends in bind, which can also wrap a root
 * inflated elsewhere. bind checks the six ids in a fixed order and hands the views to the private
 * constructor only when all are present. At the first absent id, it throws with that id's resource
 * name.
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
 * Holds typed references to the views of dialog_cloud_transfer_pass_word_check_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogCloudTransferPassWordCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEyes;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and bind is its only caller, so no field can be null.
   */
  private DialogCloudTransferPassWordCheckLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAccount, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ImageView ivEyes, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivEyes = ivEyes;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudTransferPassWordCheckLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudTransferPassWordCheckLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so inflate always returns the layout root. Attaching,
    // if requested, happens afterwards.
    View root = inflater.inflate(R.layout.dialog_cloud_transfer_pass_word_check_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudTransferPassWordCheckLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share this block, and id is updated before each one, so whichever fails first is
    // reported. For example, iv_back is reported when et_account exists but iv_back does not.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_eyes;
      ImageView ivEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached after all six lookups. The arguments must follow the constructor's parameter
      // order, because several share a type and a swap would still compile.
      return new DialogCloudTransferPassWordCheckLayoutBinding((ConstraintLayout) rootView,
          etAccount, ivBack, ivClose, ivEyes, tvConfirm, tvTitle);
    }
    // Only reached through a break, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
