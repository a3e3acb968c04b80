/*
 * Binds dialog_bbs_thread_menu to a close image and two TextViews under a ConstraintLayout root.
 * inflate produces the tree and calls bind, which resolves iv_close, tv_inform and tv_hate in that
 * order and throws with the name of the first missing id rather than returning a partial object.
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

/**
 * Holds typed references to the views of dialog_bbs_thread_menu.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogBbsThreadMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvInform;

  @NonNull
  public final TextView tvHate;

  /**
   * Private, so instances come only from bind, after all three views were found.
   */
  private DialogBbsThreadMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvInform, @NonNull TextView tvHate) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvInform = tvInform;
    this.tvHate = tvHate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBbsThreadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBbsThreadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done afterwards by hand, which keeps the parent-based layout
    // params while leaving attaching to attachToParent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bbs_thread_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBbsThreadMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before searching, so if tv_inform is missing the error names tv_inform
    // and tv_hate is never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_inform;
      TextView tvInform = ViewBindings.findChildViewById(rootView, id);
      if (tvInform == null) {
        break missingId;
      }

      id = R.id.tv_hate;
      TextView tvHate = ViewBindings.findChildViewById(rootView, id);
      if (tvHate == null) {
        break missingId;
      }

      // The cast assumes the dialog root is a ConstraintLayout.
      return new DialogBbsThreadMenuBinding((ConstraintLayout) rootView, ivClose, tvInform, tvHate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
