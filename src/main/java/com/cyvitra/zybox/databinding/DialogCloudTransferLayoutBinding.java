/*
 * Binds dialog_cloud_transfer_layout: the ConstraintLayout root, the etAccount EditText, and four
 * text views, tvConfirm, tvDes, tvLink and tvRemainNumber. The inflate overloads inflate the tree
 * and delegate to bind, which callers may also use on a root they already have. bind resolves the
 * five children one after another. At the first one that is missing, it stops and throws a
 * NullPointerException naming its id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of dialog_cloud_transfer_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogCloudTransferLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view under et_account is not an EditText, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvRemainNumber;

  private DialogCloudTransferLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAccount, @NonNull TextView tvConfirm, @NonNull TextView tvDes,
      @NonNull TextView tvLink, @NonNull TextView tvRemainNumber) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
    this.tvLink = tvLink;
    this.tvRemainNumber = tvRemainNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudTransferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cloud_transfer_layout, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating, and a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudTransferLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order et_account, tv_confirm, tv_des, tv_link, tv_remain_number. If
    // both tv_des and tv_link are missing, only tv_des is reported.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_remain_number;
      TextView tvRemainNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainNumber == null) {
        break missingId;
      }

      // Reached once all five lookups succeed. The cast needs the layout root to be a
      // ConstraintLayout.
      return new DialogCloudTransferLayoutBinding((ConstraintLayout) rootView, etAccount, tvConfirm,
          tvDes, tvLink, tvRemainNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example one ending in
    // id/tv_link.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
