/*
 * Gives typed access to the root and seven child views of the bbs_game_header_info_layout
 * resource, so callers do not have to look each one up. Both inflate overloads end in bind. bind
 * resolves every child by id in a fixed order and builds the instance only when all of them are
 * found. A missing child aborts with an exception that names it, so a returned binding never holds
 * a null field.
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
import com.cyvitra.zybox.ui.view.DownloadBtn;

public final class BbsGameHeaderInfoLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserNum;

  private BbsGameHeaderInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull TextView tvDot, @NonNull TextView tvGameName,
      @NonNull TextView tvHotNum, @NonNull TextView tvRole, @NonNull TextView tvSign,
      @NonNull TextView tvUserNum) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.tvDot = tvDot;
    this.tvGameName = tvGameName;
    this.tvHotNum = tvHotNum;
    this.tvRole = tvRole;
    this.tvSign = tvSign;
    this.tvUserNum = tvUserNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsGameHeaderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot turn the root's layout_ attributes into
    // LayoutParams, so whoever adds this view must size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsGameHeaderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching inside
    // inflate would make it return the parent instead of the inflated root, so addView does the
    // attach afterwards. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bbs_game_header_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsGameHeaderInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break out of this labeled block leaves id naming the
    // first absent view. For example, if btn_download is found but tv_dot is not, the block exits
    // with id equal to R.id.tv_dot, and the later views are never searched.
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_user_num;
      TextView tvUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      // The cast expects the bound view itself to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even when every child was found.
      return new BbsGameHeaderInfoLayoutBinding((ConstraintLayout) rootView, btnDownload, tvDot,
          tvGameName, tvHotNum, tvRole, tvSign, tvUserNum);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name of the
    // form package:id/tv_dot for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
