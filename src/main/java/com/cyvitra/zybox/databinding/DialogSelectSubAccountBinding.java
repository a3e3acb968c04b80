/*
 * Inflates dialog_select_sub_account and binds its ConstraintLayout root to six descendants: a
 * plain View, two LinearLayouts, a RecyclerView and two TextViews. Both inflate overloads feed the
 * new root into bind, which looks up each id once and throws naming the first id it cannot find,
 * so a constructed binding never holds a null field.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class DialogSelectSubAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View; callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View introduceTag;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llDeviceCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectSubAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull View introduceTag, @NonNull LinearLayout llBuy, @NonNull LinearLayout llDeviceCount,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.introduceTag = introduceTag;
    this.llBuy = llBuy;
    this.llDeviceCount = llDeviceCount;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_ attributes yield no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSubAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not forwarded because inflate with true returns parent, not the new root that
    // bind expects; parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_select_sub_account, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call searches the tree afresh; a successful return means all six fields came from
   * rootView's descendants.
   */
  @NonNull
  public static DialogSelectSubAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.introduce_tag;
      View introduceTag = ViewBindings.findChildViewById(rootView, id);
      if (introduceTag == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_device_count;
      LinearLayout llDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceCount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // rootView must itself be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DialogSelectSubAccountBinding((ConstraintLayout) rootView, introduceTag, llBuy,
          llDeviceCount, recyclerView, tvConfirm, tvTitle);
    }
    // For example, with ll_buy missing, introduce_tag has already passed, so the message names the
    // ll_buy resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
