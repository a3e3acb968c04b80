/*
 * Holds the views of dialog_more_operation_layout: a RecyclerView plus two TextViews under a
 * ConstraintLayout root. inflate creates the tree and always passes it to bind. Since bind is the
 * only path to the private constructor, each public field is set once and is never null.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class DialogMoreOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView operateList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTip;

  private DialogMoreOperationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView operateList, @NonNull TextView tvCancel, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.operateList = operateList;
    this.tvCancel = tvCancel;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_more_operation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreOperationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids are checked in declaration order and id keeps the last one tried. If several are
      // missing, only the first is reported, with operate_list checked before tv_cancel and
      // tv_cancel before tv_tip.
      id = R.id.operate_list;
      RecyclerView operateList = ViewBindings.findChildViewById(rootView, id);
      if (operateList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Binding any other view that
      // happens to contain these ids fails here with ClassCastException.
      return new DialogMoreOperationLayoutBinding((ConstraintLayout) rootView, operateList, tvCancel,
          tvTip);
    }
    // getResourceName turns the numeric id into package:type/name form, so a missing tv_cancel
    // gives a message ending in :id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
