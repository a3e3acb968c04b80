/*
 * Gives typed access to the dialog_cloud_play_tip layout: the ConstraintLayout root and the
 * btnBuy, btnManage and tvTip text views. inflate builds the tree and hands its root to bind. bind
 * checks btn_buy, btn_manage and tv_tip in that order. A gap at any step ends the search and
 * throws an exception naming that id.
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

/**
 * Holds typed references to the views of dialog_cloud_play_tip.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogCloudPlayTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnManage;

  @NonNull
  public final TextView tvTip;

  private DialogCloudPlayTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBuy,
      @NonNull TextView btnManage, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnManage = btnManage;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudPlayTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudPlayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is false whatever attachToParent is, so the result is always the inflated root,
    // attached or not.
    View root = inflater.inflate(R.layout.dialog_cloud_play_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudPlayTipBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btn_manage is missing, id equals R.id.btn_manage at the break. tv_tip is never
    // searched, and the message names btn_manage.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_manage;
      TextView btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogCloudPlayTipBinding((ConstraintLayout) rootView, btnBuy, btnManage, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
